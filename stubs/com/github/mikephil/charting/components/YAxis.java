// Stand-in for MPAndroidChart's YAxis: a(float) and b(float) set its minimum and maximum, the
// bounds between which LineChart draws the values.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float minimum = 0f;
    private float maximum = 100f;

    public void a(float minimum) {
        this.minimum = minimum;
    }

    public void b(float maximum) {
        this.maximum = maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }
}
