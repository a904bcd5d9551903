// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil:MPAndroidChart, not served here):
// one slice, its value held as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0, value);
    }
}
