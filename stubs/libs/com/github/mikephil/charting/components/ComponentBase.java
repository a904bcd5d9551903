// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil:MPAndroidChart, not served
// here): the on/off switch shared by chart parts. A chart's legend is one of these.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
