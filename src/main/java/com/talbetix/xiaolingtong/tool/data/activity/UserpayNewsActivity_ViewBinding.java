/*
 * Binds the views of a UserpayNewsActivity layout to that activity's fields and wires the cancel
 * button to its no-argument onViewClicked. The constructor looks each id up under a source view,
 * so the activity's content must already be set when binding happens; unbind then clears the
 * fields and the listener, and can succeed only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class UserpayNewsActivity_ViewBinding implements Unbinder {
  private UserpayNewsActivity target;

  /**
   * Kept separately from the activity's clickCancel field so unbind can still detach the listener
   * after that field has been nulled.
   */
  private View clickCancelView;

  @UiThread
  public UserpayNewsActivity_ViewBinding(UserpayNewsActivity target) {
    // Uses the window's decor view as the lookup root, so any id inside the activity's content
    // view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserpayNewsActivity_ViewBinding(final UserpayNewsActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings here, the handler takes no argument, so the clicked view is
        // not passed on.
        target.onViewClicked();
      }
    });
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserpayNewsActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.recyList = null;
    target.refreshlayout = null;

    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
  }
}
