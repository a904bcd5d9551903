// Stand-in for takusemba Spotlight (com.takusemba:spotlight, not served here): a tutorial overlay
// over the whole activity that shows its targets one at a time. Each target's shape is cut out of
// the overlay at its point and its description is written at its overlay point. When closed on
// touched outside, a tap moves to the next target; after the last the overlay goes away.
package com.takusemba.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.takusemba.spotlight.target.SimpleTarget;

public class Spotlight {

    private final Activity activity;
    private int overlayColor = 0xCC000000;
    private boolean closedOnTouchedOutside;
    private SimpleTarget[] targets = new SimpleTarget[0];
    private OnSpotlightStateChangedListener listener;
    private FrameLayout overlay;
    private TextView descriptionView;
    private int current;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    /** Takes a colour resource id. */
    public Spotlight setOverlayColor(int colorRes) {
        overlayColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closed) {
        closedOnTouchedOutside = closed;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        this.targets = targets;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final Paint cut = new Paint(Paint.ANTI_ALIAS_FLAG);
        cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlay = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (current < targets.length) {
                    int layer = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null);
                    canvas.drawColor(overlayColor);
                    targets[current].shape.draw(canvas, targets[current].point, cut);
                    canvas.restoreToCount(layer);
                }
                super.dispatchDraw(canvas);
            }
        };
        descriptionView = new TextView(activity);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setTextSize(16);
        overlay.addView(descriptionView);
        // The overlay takes every tap, so nothing under it is touched while it shows.
        overlay.setOnClickListener(v -> {
            if (closedOnTouchedOutside) show(current + 1);
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onStarted();
        show(0);
    }

    private void show(int index) {
        current = index;
        if (index >= targets.length) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (listener != null) listener.onEnded();
            return;
        }
        SimpleTarget target = targets[index];
        descriptionView.setText(target.description);
        // The same margin on both sides keeps long texts inside the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = (int) target.overlayPoint.x;
        params.topMargin = (int) target.overlayPoint.y;
        descriptionView.setLayoutParams(params);
        overlay.invalidate();
    }
}
