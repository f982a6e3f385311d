/*
 * Stores the position of every touch in onTouchEvent. When the standard click fires, it maps the
 * drawable's bounds through the image matrix to decide whether that touch fell on the picture or
 * beside it, and calls the photo or view tap listener to match.
 */
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Full-screen photo page: the picture fitted to the view, reporting taps on the picture and beside
 * it.
 */
public class EasePhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    /**
     * Last touch position in view coordinates. onTouchEvent stores it before super handles the
     * event, so it is current when the click fires.
     */
    private float touchX, touchY;

    public EasePhotoView(Context context) {
        super(context);
        // The whole picture stays visible, scaled to fit and centred.
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    private void onTap() {
        Drawable d = getDrawable();
        if (d != null && photoTapListener != null) {
            // The drawable bounds, mapped by the image matrix and shifted by padding, give the
            // picture's rectangle on screen. Example: a 100×50 drawable in a 200×300 view scales
            // by 2 to (0,100)-(200,200), so a touch at (50,150) reports 0.25, 0.5.
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            if (r.contains(touchX, touchY)) {
                photoTapListener.onPhotoTap(this, (touchX - r.left) / r.width(), (touchY - r.top) / r.height());
                return;
            }
        }
        // Reached when there is no drawable, no photo listener, or the touch fell outside the
        // picture.
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, touchX, touchY);
        }
    }
}
