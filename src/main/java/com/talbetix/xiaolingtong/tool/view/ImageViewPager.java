/*
 * A ViewPager subclass with only the constructor that layout inflation calls, adding no behavior
 * of its own.
 */
package com.talbetix.xiaolingtong.tool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of full-screen photos.
 */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
