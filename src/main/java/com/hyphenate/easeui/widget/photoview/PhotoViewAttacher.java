package com.hyphenate.easeui.widget.photoview;

import android.view.View;

/**
 * Tap listeners of EasePhotoView.
 */
public class PhotoViewAttacher {

    /** A tap on the picture; x and y are fractions (0..1) of the shown picture. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap beside the picture; x and y are view coordinates. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
