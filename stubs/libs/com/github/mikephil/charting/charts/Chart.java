// Stand-in for MPAndroidChart's Chart (com.github.mikephil:MPAndroidChart, not served here): the
// view part shared by PieChart and LineChart. Values are never highlighted or animated.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class Chart<T> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected final ValueFormatter formatter = new ValueFormatter();
    private boolean touchEnabled = true;
    private Description description = new Description();
    private final ComponentBase legend = new ComponentBase();
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        text.setColor(Color.DKGRAY);
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** With touch off, touches on the chart go on to its parent. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** Only its on/off switch exists; no legend is drawn. */
    public ComponentBase getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }
}
