/*
 * Holds only a starting alpha, which the constructor fixes at 0.
 */
package com.chad.library.adapter.base.animation;

public class AlphaInAnimation {

    public final float mFrom;

    public AlphaInAnimation() {
        mFrom = 0;
    }
}
