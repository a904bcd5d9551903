// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil:MPAndroidChart, not served
// here): what a LineChart reads from each of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    int getColor();
    boolean isDrawValuesEnabled();
    YAxis.AxisDependency getAxisDependency();
    LineDataSet.Mode getMode();
    Drawable getFillDrawable();
    float getLineWidth();
    boolean isDrawFilledEnabled();
    boolean isDrawCirclesEnabled();
}
