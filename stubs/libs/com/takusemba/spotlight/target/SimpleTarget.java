// Stand-in for takusemba Spotlight's SimpleTarget (com.takusemba:spotlight, not served here): one
// step of a Spotlight, a shape at a point and a description at the overlay point. Coordinates are
// in pixels of the activity's window and may be given as any number.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;

import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

public class SimpleTarget {

    public final PointF point;
    public final PointF overlayPoint;
    public final Shape shape;
    public final CharSequence description;

    private SimpleTarget(Builder builder) {
        point = builder.point;
        overlayPoint = builder.overlayPoint;
        shape = builder.shape;
        description = builder.description;
    }

    public static class Builder {

        private PointF point = new PointF();
        private PointF overlayPoint = new PointF();
        private Shape shape = new Circle(100f);
        private CharSequence description = "";

        public Builder(Activity activity) {
        }

        public Builder setPoint(Number x, Number y) {
            point = new PointF(x.floatValue(), y.floatValue());
            return this;
        }

        public Builder setOverlayPoint(Number x, Number y) {
            overlayPoint = new PointF(x.floatValue(), y.floatValue());
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
