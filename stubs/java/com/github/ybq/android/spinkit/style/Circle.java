package com.github.ybq.android.spinkit.style;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the SpinKit library's circle drawable: a plain drawable in the colour that
 * setColor gives it.
 */
public class Circle extends ColorDrawable {
}
