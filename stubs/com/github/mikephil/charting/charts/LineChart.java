// Stand-in for MPAndroidChart's LineChart (not served by any registry), with only the members the
// equalizer calls: it draws its data set's points as a line, x spread over the width and y between
// the left axis bounds. Touch, drag and zoom are not offered, so their switches only store nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase xAxis = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    /**
     * These setters ignore their argument in this stub. In MPAndroidChart they set the
     * description, grid background, borders, auto-scaling and touch, drag and zoom handling.
     */
    public void setDescription(Description description) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            // This stub takes entry x values to run from 0 to size−1. MPAndroidChart instead
            // scales x between the data's minimum and maximum.
            float x = entries.size() > 1 ? getWidth() * entries.get(i).getX() / (entries.size() - 1) : 0;
            float y = getHeight() * (axisLeft.getAxisMaximum() - entries.get(i).getY()) / range;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
