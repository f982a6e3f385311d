/*
 * Wires AccountRemoveActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, defaulting to the window's decor view, and stores it in
 * the matching target field. Both clickable views get debouncing listeners that call
 * onViewClicked. unbind reverses this once: it nulls the fields and removes the listeners.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AccountRemoveActivity_ViewBinding implements Unbinder {
  private AccountRemoveActivity target;

  /**
   * Kept so unbind can detach this listener after the target's fields are cleared.
   */
  private View clickCancelView;

  private View clickDestroyView;

  @UiThread
  public AccountRemoveActivity_ViewBinding(AccountRemoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRemoveActivity_ViewBinding(final AccountRemoveActivity target, View source) {
    this.target = target;

    // The findRequired lookups fail when the id is absent from the layout, naming the field in the
    // description string.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup serves both the clickCancel field and the listener, so the two stay the same
    // view.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_destroy, "field 'clickDestroy' and method 'onViewClicked'");
    target.clickDestroy = Utils.castView(view, R.id.click_destroy, "field 'clickDestroy'", TextView.class);
    clickDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRemoveActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.txtContent = null;
    target.clickDestroy = null;

    // Removing the listeners drops their captured references to the activity.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickDestroyView.setOnClickListener(null);
    clickDestroyView = null;
  }
}
