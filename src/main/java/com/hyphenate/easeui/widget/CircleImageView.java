package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar: an EaseImageView fixed to the circle shape.
 */
public class CircleImageView extends EaseImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeType(SHAPE_CIRCLE);
    }
}
