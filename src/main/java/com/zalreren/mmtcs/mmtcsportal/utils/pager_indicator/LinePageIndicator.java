/*
 * Registers itself as the page change listener of the pager given to setViewPager and redraws
 * whenever onPageSelected or setCurrentItem changes currentPage. The number of lines is read from
 * the pager's adapter at each draw, so it follows adapter changes on the next redraw. Scroll
 * callbacks are ignored, so the highlight jumps on selection rather than sliding. setCurrentItem
 * needs setViewPager to have been called first. Height comes from the stroke width plus padding,
 * and width is left to the parent.
 */
package com.zalreren.mmtcs.mmtcsportal.utils.pager_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one line per page of a ViewPager, centred in a row, the current page's line darker. It
 * follows the pager's page changes.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Length of each line in pixels.
     */
    private float lineWidth = 30;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintUnselected.setColor(Color.LTGRAY);
        paintSelected.setColor(Color.DKGRAY);
        // Default stroke of 3 px on both paints, which also sets the measured height.
        setStrokeWidth(3);
    }

    public void setViewPager(ViewPager view) {
        // Unhooks the previous pager, so it no longer moves this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page, not from 0.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        paintUnselected.setStrokeWidth(strokeWidth);
        paintSelected.setStrokeWidth(strokeWidth);
        // Layout is requested because onMeasure's height depends on the stroke width.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. stroke 3 with 4 px padding top and bottom gives 11. resolveSize keeps it unless the
        // spec is exact, or at-most with a smaller limit.
        int height = (int) Math.ceil(paintSelected.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Lines are lineWidth long with a gap of a fifth of that between them, e.g. 3 pages of 50 take
     * 170 pixels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = lineWidth / 5;
        // Centres the row. E.g. width 300 with 3 pages of 30 gives a gap of 6, a row of 102, and a
        // first line at x = 99. With 0 pages the loop draws nothing.
        float x = (getWidth() - (count * lineWidth + (count - 1) * gap)) / 2;
        // Middle of the area inside the vertical padding.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // A currentPage outside 0..count-1 leaves every line grey.
            canvas.drawLine(x, y, x + lineWidth, y, i == currentPage ? paintSelected : paintUnselected);
            x += lineWidth + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
