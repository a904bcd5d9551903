// Stand-in for MPAndroidChart's Description (com.github.mikephil:MPAndroidChart, not served here).
// The app only switches it off; it carries no text, so charts draw none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
