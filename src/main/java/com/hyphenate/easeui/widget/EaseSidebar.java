package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Side strip of a contact list, next to it in the layout.
 */
public class EaseSidebar extends View {
    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
