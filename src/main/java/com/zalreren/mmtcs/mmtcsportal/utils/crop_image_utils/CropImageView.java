/*
 * Keeps its own reference to the bitmap given to setImageBitmap, so that onDraw and
 * getCroppedImage both work from the same square. onDraw maps the bitmap's bounds through the
 * ImageView's image matrix to find where the picture sits on screen, then outlines the centred
 * square of that. getCroppedImage cuts the matching square out in bitmap pixels. It must only be
 * called after setImageBitmap has set a bitmap.
 */
package com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a centred square crop area on it, the largest square the
 * bitmap holds. With Guidelines.ON the area is split into thirds.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        ON
    }

    /**
     * One stroke paint serves the outline (4 px) and the guidelines (1 px), so the width is set
     * again before each kind of line.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Guidelines guidelines;

    public CropImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * The centred square of the bitmap, e.g. 400x300 gives the 300x300 square from x = 50.
     */
    public Bitmap getCroppedImage() {
        // For a 300x400 bitmap the square starts at y = 50. Integer division rounds an odd margin
        // down, e.g. 301x300 starts at x = 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix places the drawable inside the padded content area, so the padding
        // offset below is needed to line up with what ImageView drew.
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        // E.g. a picture shown 600x450 gives half = 225, a 450x450 outline centred on it.
        float half = Math.min(shown.width(), shown.height()) / 2;
        RectF area = new RectF(shown.centerX() - half, shown.centerY() - half,
                shown.centerX() + half, shown.centerY() + half);

        paint.setStrokeWidth(4);
        canvas.drawRect(area, paint);
        if (guidelines == Guidelines.ON) {
            paint.setStrokeWidth(1);
            // i = 1 and 2 give two lines each way. For a 450 square with its left edge at 75, they
            // fall at x = 225 and 375.
            for (int i = 1; i < 3; i++) {
                float x = area.left + area.width() * i / 3;
                float y = area.top + area.height() * i / 3;
                canvas.drawLine(x, area.top, x, area.bottom, paint);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
        }
    }
}
