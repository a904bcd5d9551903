// Stand-in for MPAndroidChart's XAxis (com.github.mikephil:MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Draws the axis along the top or bottom edge of the plot area r, labels outside it. */
    public void draw(Canvas canvas, RectF r, Paint line, Paint text) {
        if (!isEnabled()) return;
        boolean top = position == XAxisPosition.TOP;
        float y = top ? r.top : r.bottom;
        if (drawAxisLine) canvas.drawLine(r.left, y, r.right, y, line);
        text.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labelCount; i++) {
            float x = toPixel(labelValue(i), r.left, r.right);
            if (drawGridLines) canvas.drawLine(x, r.top, x, r.bottom, line);
            if (drawLabels) {
                canvas.drawText(label(i), x, top ? y - text.getTextSize() / 2 : y + text.getTextSize() * 1.3f, text);
            }
        }
    }
}
