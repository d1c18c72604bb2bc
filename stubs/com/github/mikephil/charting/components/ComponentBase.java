// Stand-in for MPAndroidChart's chart component (axis, legend): a(boolean) turns it on or off.
// This stand-in draws no axis or legend, so only the left axis bounds (YAxis) are used.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public void a(boolean enabled) {
    }
}
