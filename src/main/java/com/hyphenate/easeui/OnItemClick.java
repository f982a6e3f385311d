/*
 * Callback that delivers a selected item as an untyped Object.
 */
package com.hyphenate.easeui;

public interface OnItemClick {
    void onObject(Object object);
}
