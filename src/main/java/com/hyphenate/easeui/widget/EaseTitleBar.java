/*
 * Inflates ease_widget_title_bar into itself, keeps its title text view, and turns taps on the
 * left_layout area into an OnBackPressListener call.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Title bar: a back arrow on the left and a centred title.
 */
public class EaseTitleBar extends LinearLayout {
    private final TextView titleView;
    private OnBackPressListener backPressListener;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaching to this makes the layout's views children of the bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        titleView = findViewById(R.id.title);
        findViewById(R.id.left_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the back area does nothing. The field is read at tap time, so
                // the listener can be set after construction.
                if (backPressListener != null) {
                    backPressListener.onBackPress(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backPressListener = listener;
    }

    public interface OnBackPressListener {
        void onBackPress(View view);
    }
}
