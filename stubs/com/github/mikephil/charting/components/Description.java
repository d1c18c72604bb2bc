// Stand-in for MPAndroidChart's chart description text; this stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }
}
