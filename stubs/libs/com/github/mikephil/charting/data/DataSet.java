// Stand-in for MPAndroidChart's DataSet (com.github.mikephil:MPAndroidChart, not served here):
// entries with a label, colours and whether their values are written on the chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    protected List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(74, 144, 217)));
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return colors.get(0);
    }

    /** Colour of entry i; the colours repeat when there are fewer than entries. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
