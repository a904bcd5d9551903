// Stand-in for MPAndroidChart's PieChart (com.github.mikephil:MPAndroidChart, not served here):
// a ring of slices sized by value, in the data set's colours, around a hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getData() == null) return;
        PieDataSet set = getData().getDataSet();
        float total = 0;
        for (PieEntry e : set.getEntries()) total += e.getY();
        if (total <= 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2, cy = getPaddingTop() + height / 2;
        float radius = Math.min(width, height) / 2;
        // Each slice is an arc stroked as wide as the ring, so the hole stays see-through.
        float ring = radius * (1 - holeRadius / 100f);
        float mid = radius - ring / 2;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        // The hole is left see-through with no translucent ring around it, unlike MPAndroidChart,
        // whose default hole is filled white.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        text.setTextAlign(Paint.Align.CENTER);
        float angle = 270;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float value = set.getEntries().get(i).getY();
            float sweep = 360 * value / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, paint);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                double a = Math.toRadians(angle + sweep / 2);
                canvas.drawText(formatter.getFormattedValue(value), cx + mid * (float) Math.cos(a),
                        cy + mid * (float) Math.sin(a) + text.getTextSize() / 3, text);
            }
            angle += sweep;
        }
    }
}
