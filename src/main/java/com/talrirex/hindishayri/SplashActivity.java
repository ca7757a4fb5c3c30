package com.talrirex.hindishayri;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: loads the font that the lists and readers use, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansDevanagari-Regular.ttf");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
