// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. A View that keeps its BarData and draws each bar as a plain coloured rectangle from
// the bottom, scaled to the largest value, with the value above it. The look-and-feel settings the
// app makes are accepted and not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateY(int durationMillis) {
    }

    /**
     * The x range always spans the bars with half a bar to spare on each side.
     */
    public void setFitBars(boolean enabled) {
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Bars at x 0..6 with width 0.9 map x -0.45..6.45 onto the width; a value of half the largest
     * reaches half way up below the label row.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX() - half);
                maxX = Math.max(maxX, e.getX() + half);
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop() + paint.getTextSize() * 1.5f;
        float scaleX = (getWidth() - getPaddingLeft() - getPaddingRight()) / (maxX - minX);
        float scaleY = maxY > 0 ? (bottom - top) / maxY : 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = getPaddingLeft() + (e.getX() - half - minX) * scaleX;
                float right = left + data.getBarWidth() * scaleX;
                float barTop = bottom - e.getY() * scaleY;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, barTop, right, bottom, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf((int) e.getY()), (left + right) / 2, barTop - paint.getTextSize() / 2, paint);
            }
        }
    }
}
