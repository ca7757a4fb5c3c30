package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in for the fragment animation library (not in the registries here): a slide towards the
 * direction (1 up, 2 down, 3 left, 4 right). The entering view slides in from the opposite side,
 * the leaving view slides out.
 */
public class PushPullAnimation {
    public static Animation create(int direction, boolean enter, long duration) {
        float x = direction == 3 ? -1f : direction == 4 ? 1f : 0f;
        float y = direction == 1 ? -1f : direction == 2 ? 1f : 0f;
        float from = enter ? -1f : 0f;
        float to = enter ? 0f : 1f;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from * x, Animation.RELATIVE_TO_SELF, to * x,
                Animation.RELATIVE_TO_SELF, from * y, Animation.RELATIVE_TO_SELF, to * y);
        animation.setDuration(duration);
        return animation;
    }
}
