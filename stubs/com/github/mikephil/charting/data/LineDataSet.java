// Stand-in for MPAndroidChart's LineDataSet: keeps the caller's entry list itself, so entries the
// caller replaces are drawn on the next invalidate. b(int) sets the line colour and b(float) its
// width in dp; this stand-in draws no circles, values or fill, so a(), b() and c() with a boolean
// (turning those off) change nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private int color = 0xFF000000;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** This stand-in draws straight segments in every mode. */
    public void setMode(Mode mode) {
    }

    public void b(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void b(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void a(boolean drawValues) {
    }

    public void b(boolean drawFilled) {
    }

    public void c(boolean drawCircles) {
    }
}
