/*
 * Stores paging, text size, notification and dialog flags and several string settings in the
 * private "pagedata" preferences file. That file is separate from the one Prefs uses, so equally
 * named keys in the two do not collide. Each setter writes one key and commits before returning.
 * The string getters fall back to built-in defaults, and the set getters fall back to null.
 */
package com.talrirex.hindishayri;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class utill {
    SharedPreferences prefs;

    public utill(Context c){
        prefs = c.getSharedPreferences("pagedata",Context.MODE_PRIVATE);
    }

    public void addPage(int page,String groupName){

        SharedPreferences.Editor e = prefs.edit();
        // groupName is the key itself, so each group keeps one page number, which is 0 until first
        // saved.
        e.putInt(groupName,page);
        e.commit();
    }

    public int getPage(String groupName){
        return(prefs.getInt(groupName,0));
    }

    public void setAds1(String key,Set<String> values){
        SharedPreferences.Editor e = prefs.edit();
        // Replaces any set already stored under this key.
        e.putStringSet(key,values);
        e.commit();
    }

    public Set<String> getAds1(String key){

        // Returns null when the key is absent, so callers must check for it. setAds2 and getAds2
        // do exactly the same, so either pair can read what the other wrote under one key.
        return(prefs.getStringSet(key,null));
    }

    public void setAds2(String key,Set<String> values){
        SharedPreferences.Editor e = prefs.edit();
        e.putStringSet(key,values);
        e.commit();
    }

    public Set<String> getAds2(String key){

        return(prefs.getStringSet(key,null));
    }

    public void setTxtSize(int txtsize){

        SharedPreferences.Editor e = prefs.edit();
        e.putInt("txtsize",txtsize);
        e.commit();
    }

    public Integer getTxtSize(){

        return (prefs.getInt("txtsize",16));
    }

    public void setNoti(boolean flag){

        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("noti",flag);
        e.commit();
    }

    public boolean getNoti(){

        // Notifications count as on until setNoti(false) is stored.
        return (prefs.getBoolean("noti",true));
    }

    public void setIsDialogShow(boolean flag){

        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("dialog",flag);
        e.commit();
    }

    public boolean getIsDialogShow(){

        // Likewise defaults to true, so the dialog counts as due to show until the flag is
        // cleared.
        return (prefs.getBoolean("dialog",true));
    }

    public void setBaseU(String baseu){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("baseu",baseu);
        e.commit();
    }

    public String getBaseU(){

        // Returned unchanged when setBaseU was never called; getBaseD and getBaseI follow the same
        // pattern with their own literals.
        return (prefs.getString("baseu","J1YgH3vipumNXXyiuPcwtp8XpQtFJC7+9AGl//qsOS8="));
    }

    public void setBaseD(String based){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("based",based);
        e.commit();
    }

    public String getBaseD(){

        return (prefs.getString("based","J1YgH3vipumNXXyiuPcwtl17AYkCR46cRPjE/en9n9c="));
    }

    public void setBaseI(String baseI){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("basei",baseI);
        e.commit();
    }

    public String getBaseI(){

        return (prefs.getString("basei","J1YgH3vipumNXXyiuPcwthKDS/k49LsTM96QR5PHHYmmwUQU2Hv0AqCQw8Jc0uXJ"));
    }

    public void setImageU(String imageU){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("imageu",imageU);
        e.commit();
    }

    public String getImageU(){

        // The picture list URL, read through MyApplication.decValues like getBaseU.
        return (prefs.getString("imageu","ajgl/TFlk7bZKtmfHsqE7F/96cEcM0d3NM/+GB9iB/seVLbGAd10sy5YHTOFBEe3"));
    }

    public void setCheckU(String checkU){

        SharedPreferences.Editor e = prefs.edit();
        e.putString("checku",checkU);
        e.commit();
    }

    public String getCheckU(){

        // The URL that CheckNetMainFrag asks before a network screen opens.
        return (prefs.getString("checku","http://www.google.com/"));
    }

    public void setAdsG(){

        SharedPreferences.Editor e = prefs.edit();
        // Writes the same literal getAdsG returns as its default, so after this call getAdsG
        // returns that default literal.
        e.putString("adsg","trejOzvmqvktOZXIqrKFWLDWERA1Ad2k80OFWWGTXyOoBML1NnMvqeo+hQCnY0LP");
        e.commit();
    }

    public String getAdsG(){

        return (prefs.getString("adsg","trejOzvmqvktOZXIqrKFWLDWERA1Ad2k80OFWWGTXyOoBML1NnMvqeo+hQCnY0LP"));
    }
}
