// Stand-in for MPAndroidChart's LineChart (com.github.mikephil:MPAndroidChart, not served here):
// each data set as a line over the x axis and its y axis, optionally filled below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean drawBorders;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Values are never highlighted here, so there are no markers to draw either way. */
    public void setDrawMarkers(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which writes its no-data
        // text in the view.
        if (getData() == null) return;
        List<ILineDataSet> sets = getData().getDataSets();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        xAxis.calculate(minX, maxX);
        axisLeft.calculate(minY, maxY);
        axisRight.calculate(minY, maxY);

        float labelHeight = xAxis.isEnabled() ? text.getTextSize() * 1.6f : 0;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        RectF r = new RectF(getPaddingLeft() + axisLeft.labelWidth(text),
                getPaddingTop() + (xOnTop ? labelHeight : text.getTextSize() / 2),
                getWidth() - getPaddingRight() - axisRight.labelWidth(text),
                getHeight() - getPaddingBottom() - (xOnTop ? text.getTextSize() / 2 : labelHeight));
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        if (drawBorders) canvas.drawRect(r, paint);
        xAxis.draw(canvas, r, paint, text);
        axisLeft.draw(canvas, r, paint, text);
        axisRight.draw(canvas, r, paint, text);

        text.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : sets) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            Path line = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = xAxis.toPixel(entries.get(i).getX(), r.left, r.right);
                float y = axis.toPixel(entries.get(i).getY(), r.bottom, r.top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the horizontal midpoint between the two points,
                    // so the curve's shape differs from MPAndroidChart, whose cubic curves take
                    // their control points from neighbouring points and the set's cubic intensity.
                    line.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(px, r.bottom);
                area.lineTo(xAxis.toPixel(entries.get(0).getX(), r.left, r.right), r.bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = xAxis.toPixel(e.getX(), r.left, r.right), y = axis.toPixel(e.getY(), r.bottom, r.top);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, 4 * density, paint);
                if (set.isDrawValuesEnabled()) canvas.drawText(formatter.getFormattedValue(e.getY()), x, y - 6 * density, text);
            }
        }
    }
}
