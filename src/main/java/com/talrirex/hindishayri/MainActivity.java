package com.talrirex.hindishayri;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrirex.hindishayri.fregment.MainFragment;
import com.talrirex.hindishayri.handler.Color;

import java.util.ArrayList;

/**
 * Hosts every screen in content_main, starting with the home screen. Back pops the screens that
 * CheckNetMainFrag added to the back stack.
 */
public class MainActivity extends AppCompatActivity {
    // The online texts last loaded by RochakPaheli, paged by PagerAdapterOnline.
    public static ArrayList<Color> colors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_main, new MainFragment()).commit();
        }
    }
}
