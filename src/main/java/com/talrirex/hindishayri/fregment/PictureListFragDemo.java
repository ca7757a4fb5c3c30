package com.talrirex.hindishayri.fregment;

import android.os.Bundle;

/**
 * A full-screen picture list of one Cat. Nothing reads the name (the list's own label): the
 * screen's title comes from CheckNetMainFrag.
 */
public class PictureListFragDemo extends LatestJokesPictureFrag {

    public static PictureListFragDemo newInstance(String cat, String name) {
        Bundle args = new Bundle();
        args.putString("MessageText", cat);
        PictureListFragDemo fragment = new PictureListFragDemo();
        fragment.setArguments(args);
        return fragment;
    }
}
