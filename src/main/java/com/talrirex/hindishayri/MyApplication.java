package com.talrirex.hindishayri;

import android.app.Application;

/**
 * App-wide constants: the status lists and the table that holds each one.
 */
public class MyApplication extends Application {
    // Password of the hidden link file, which this code base doesn't hold.
    public static String mainV0 = "";

    // Titles of the status lists; tblList[i] is the table of statusLanguage[i].
    public static String[] statusLanguage = {"प्यार स्टेटस", "दोस्ती स्टेटस", "दर्द भरे स्टेटस", "एटीट्यूड स्टेटस"};
    public static String[] tblList = {"love_status", "dosti_status", "sad_status", "attitude_status"};

    /**
     * Ad ids and server addresses are stored encrypted. Their decoder is not part of this code
     * base, so the value is returned as stored: a setting in utill or Prefs holds a plain value.
     */
    public static String decValues(String value) {
        return value;
    }
}
