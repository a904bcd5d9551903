// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil:MPAndroidChart, not served here):
// an axis range, its evenly spread labels, grid lines and axis line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    float min;
    float max;
    private boolean minSet;
    private boolean maxSet;
    int labelCount = 6;
    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public float getAxisMinimum() {
        return min;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
        minSet = true;
    }

    public float getAxisMaximum() {
        return max;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
        maxSet = true;
    }

    /** Labels are always spread evenly over the whole range, so force changes nothing here. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Takes the data's range for each end the app did not set. */
    public void calculate(float dataMin, float dataMax) {
        if (!minSet) min = dataMin;
        if (!maxSet) max = dataMax;
    }

    /** Maps a value in min..max to from..to (pixels). */
    public float toPixel(float value, float from, float to) {
        float range = max - min == 0 ? 1 : max - min;
        return from + (value - min) / range * (to - from);
    }

    /** The value of label i of labelCount, from min up to max. */
    float labelValue(int i) {
        return labelCount < 2 ? min : min + i * (max - min) / (labelCount - 1);
    }

    String label(int i) {
        return valueFormatter.getAxisLabel(labelValue(i), this);
    }
}
