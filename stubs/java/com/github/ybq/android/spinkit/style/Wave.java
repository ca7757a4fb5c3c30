package com.github.ybq.android.spinkit.style;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the SpinKit library's wave drawable: a plain drawable in the colour that
 * setColor gives it.
 */
public class Wave extends ColorDrawable {
}
