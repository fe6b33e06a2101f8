/*
 * Holds a snapshot of zoom scale, center point and orientation. The center is copied into two
 * float fields, so every field is a primitive and the object can be serialized.
 */
package app.imaging.decode;

import android.graphics.PointF;

import java.io.Serializable;

public class ViewState implements Serializable {

    public float scale;

    public float centerX;

    public float centerY;

    public int orientation;

    public ViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }
}
