/*
 * Links AboutUsFragment to its inflated view: the constructor finds txt_title and click_cancel,
 * assigns them to the fragment's fields and makes the cancel view call onViewClicked. unbind
 * undoes this exactly once, clearing the fields and removing the listener so the view holds no
 * reference to the fragment.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View cancelClick;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // A required lookup: if the layout has no click_cancel view, binding fails at once with an
    // exception naming the field and method.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    cancelClick = view;
    // A DebouncingOnClickListener ignores taps that come in quick succession, so a double tap
    // cannot call onBackPress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target and the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;

    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
