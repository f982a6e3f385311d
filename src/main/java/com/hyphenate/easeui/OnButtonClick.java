/*
 * Callback that receives the text label of the option a user picked.
 */
package com.hyphenate.easeui;

public interface OnButtonClick {
    void onName(String name);
}
