// Stand-in for takusemba Spotlight's Shape (com.takusemba:spotlight, not served here): the
// outline a Spotlight cuts out of its overlay around a target.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    void draw(Canvas canvas, PointF point, Paint paint);
}
