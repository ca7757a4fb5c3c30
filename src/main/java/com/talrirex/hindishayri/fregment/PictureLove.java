package com.talrirex.hindishayri.fregment;

import android.os.Bundle;

/**
 * One tab of PictureFrag: the server's pictures of one Cat.
 */
public class PictureLove extends LatestJokesPictureFrag {

    public static PictureLove newInstance(String cat) {
        Bundle args = new Bundle();
        args.putString("MessageText", cat);
        PictureLove fragment = new PictureLove();
        fragment.setArguments(args);
        return fragment;
    }
}
