/*
 * A ViewPager whose swiping can be switched off: while the flag set by disableScroll is true, both
 * touch callbacks return false, so no page drag starts or continues.
 */
package com.talrirex.hindishayri.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Starts false, so paging works until disableScroll(true) is called.
     */
    private Boolean disable = false;


        public CustomViewPager(Context context) {
            super(context);
        }

        public CustomViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return disable ? false : super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return this.disable ? false : super.onTouchEvent(event);
        }

        /**
         * A null argument is stored as is and throws on unboxing at the next touch event.
         */
        public void disableScroll(Boolean disable) {
            this.disable = disable;
        }


}
