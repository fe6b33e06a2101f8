package com.chad.library.adapter.base.animation;

public class AlphaInAnimation {

    public final float a;

    public AlphaInAnimation() {
        a = 0;
    }
}
