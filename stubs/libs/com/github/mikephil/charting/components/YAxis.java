// Stand-in for MPAndroidChart's YAxis (com.github.mikephil:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;
    private boolean drawTopLabel = true;
    /**
     * The zero line is on by default here, unlike MPAndroidChart, where it starts off until
     * setDrawZeroLine(true).
     */
    private boolean drawZeroLine = true;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopLabel = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    /** Width the labels need beside the plot area. */
    public float labelWidth(Paint text) {
        if (!isEnabled() || !drawLabels) return 0;
        float width = 0;
        for (int i = 0; i < labelCount; i++) width = Math.max(width, text.measureText(label(i)));
        return width + text.getTextSize() / 2;
    }

    /** Draws the axis along its side of the plot area r, labels outside it. */
    public void draw(Canvas canvas, RectF r, Paint line, Paint text) {
        if (!isEnabled()) return;
        boolean left = side == AxisDependency.LEFT;
        float x = left ? r.left : r.right;
        if (drawAxisLine) canvas.drawLine(x, r.top, x, r.bottom, line);
        if (drawZeroLine && min <= 0 && max >= 0) {
            float y = toPixel(0, r.bottom, r.top);
            canvas.drawLine(r.left, y, r.right, y, line);
        }
        text.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = text.getTextSize() / 4;
        for (int i = 0; i < labelCount; i++) {
            float y = toPixel(labelValue(i), r.bottom, r.top);
            if (drawGridLines) canvas.drawLine(r.left, y, r.right, y, line);
            if (drawLabels && (drawTopLabel || i < labelCount - 1)) {
                canvas.drawText(label(i), left ? x - gap : x + gap, y + text.getTextSize() / 3, text);
            }
        }
    }
}
