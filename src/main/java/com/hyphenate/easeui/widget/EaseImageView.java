/*
 * Draws the image through a clip path built on each onDraw from the current size: a centred circle
 * for SHAPE_CIRCLE, a rounded rectangle for SHAPE_ROUND, and plain ImageView drawing for any other
 * value, including the default 0.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips its picture to a shape: SHAPE_CIRCLE, SHAPE_ROUND (rounded corners) or
 * none (0).
 */
public class EaseImageView extends ImageView {
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND = 2;

    /**
     * Reused across draws and reset each time, so onDraw does not allocate a new path.
     */
    private final Path path = new Path();
    private int shapeType;

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType != SHAPE_CIRCLE && shapeType != SHAPE_ROUND) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth(), h = getHeight();
        path.reset();
        if (shapeType == SHAPE_CIRCLE) {
            // The diameter is the shorter side. A 200×100 view gets a radius-50 circle centred at
            // (100,50), which crops the sides.
            path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        } else {
            // The corner radius is an eighth of the shorter side, so 120×80 gives 10.
            float r = Math.min(w, h) / 8;
            path.addRoundRect(0, 0, w, h, r, r, Path.Direction.CW);
        }
        // save and restore keep the clip to this draw only, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
