/*
 * Wraps the private "appdata" preferences file with typed getters and setters, each setter writing
 * a single key and committing it before returning. Several pairs take the key from the caller, so
 * page numbers, credits and the string values of addStart, addDay, addFirst and addCopy all share
 * one key space. A getter falls back to its own default when its key was never written.
 */
package com.talrirex.hindishayri.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    SharedPreferences prefs;

    public Prefs(Context c){
        // Every Prefs instance opens the same named file, so values written through one instance
        // are read by any other.
        prefs = c.getSharedPreferences("appdata",Context.MODE_PRIVATE);
    }

    public void addPage(int page,String groupName){

        SharedPreferences.Editor e = prefs.edit();
        e.putInt(groupName,page);
        // commit writes to disk on the calling thread and blocks until done; every setter in this
        // class does the same.
        e.commit();
    }

    public int getPage(String groupName){
        return(prefs.getInt(groupName,0));
    }

    public void addAppCount(int count){

        SharedPreferences.Editor e = prefs.edit();
        e.putInt("launch",count);
        e.commit();
    }

    public int getAppCount(){
        return(prefs.getInt("launch",0));
    }

    public void addCredit(String groupName,int count){

        SharedPreferences.Editor e = prefs.edit();
        // Uses the same key as addPage, so addPage(3, g) followed by addCredit(g, 5) leaves
        // getPage(g) returning 5.
        e.putInt(groupName,count);
        e.commit();
    }

    public int getCredit(String groupName){
        return(prefs.getInt(groupName,0));
    }

    public void addUserMail(String usermail){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("usermail",usermail);
        e.commit();
    }

    public String getUserMail(){
        // Returns "nomail" when no address has been stored.
        return(prefs.getString("usermail","nomail"));
    }

    public void addStart(String year,String month){

        SharedPreferences.Editor e = prefs.edit();
        e.putString(year,month);
        e.commit();
    }

    public String getStart(String year){

        return(prefs.getString(year,"0"));
    }

    public void addDay(String day, String month){

        SharedPreferences.Editor e = prefs.edit();
        e.putString(day,month);
        e.commit();
    }

    public String getDay(String day){

        return(prefs.getString(day,"0"));
    }

    public void addFirst(String launch,String time){

        SharedPreferences.Editor e = prefs.edit();
        e.putString(launch,time);
        e.commit();
    }

    public String getFirst(String launch){

        return(prefs.getString(launch,"first"));
    }

    public void addCopy(String alreadyAdded,String added){

        SharedPreferences.Editor e = prefs.edit();
        e.putString(alreadyAdded,added);
        e.commit();
    }

    public String getCopy(String alreadyAdded){

        return(prefs.getString(alreadyAdded,"a"));
    }

    public void setAds1(){

        SharedPreferences.Editor e = prefs.edit();
        // Stores the same literal that getAds1 returns as its default, so the getter gives that
        // value whether or not this ran; setAds2 and setAdsTest pair with their getters the same
        // way.
        e.putString("ads1","x4MCLiMXGv2MdQRrlF4UGwrn/Jr6BKFxwvyHIjsVedDUmpuJkdOiOl9CXuxfVyLM");
        e.commit();
    }

    public String getAds1(){

        return (prefs.getString("ads1","x4MCLiMXGv2MdQRrlF4UGwrn/Jr6BKFxwvyHIjsVedDUmpuJkdOiOl9CXuxfVyLM"));
    }

    public void setAds2(){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("ads2","x4MCLiMXGv2MdQRrlF4UG4MsH/Dvslk1vAYn70T7B9p7/thB/Lu3b8dSbSpNIwoz");
        e.commit();
    }

    public String getAds2(){

        return (prefs.getString("ads2","x4MCLiMXGv2MdQRrlF4UG4MsH/Dvslk1vAYn70T7B9p7/thB/Lu3b8dSbSpNIwoz"));
    }

    public void setAdsTest(){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("adstest","OnPLw2CEaQikMpmc2Z84z7nHpFnNreDUAkRvlGYuIcU3o66LVDsaxSPAm4HLRJrC");
        e.commit();
    }

    public String getAdsTest(){

        return (prefs.getString("adstest","OnPLw2CEaQikMpmc2Z84z7nHpFnNreDUAkRvlGYuIcU3o66LVDsaxSPAm4HLRJrC"));
    }

    public void setTxtSize(int txtsize){

        SharedPreferences.Editor e = prefs.edit();
        e.putInt("txtsize",txtsize);
        e.commit();
    }

    /**
     * Defaults to 16 when unset; the int is boxed into an Integer.
     */
    public Integer getTxtSize(){

        return (prefs.getInt("txtsize",16));
    }
}
