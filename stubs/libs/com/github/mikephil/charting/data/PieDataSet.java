// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil:MPAndroidChart, not served here).
package com.github.mikephil.charting.data;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Takes colour resource ids, one per slice in entry order. */
    public void setColors(int[] colorRes, Context context) {
        colors = new ArrayList<>();
        for (int res : colorRes) colors.add(ContextCompat.getColor(context, res));
    }
}
