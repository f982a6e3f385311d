/*
 * Binds the six views of ReportContentActivity and routes clicks on five of them to onViewClicked
 * with the clicked view. The clickable views are also held in fields here, so unbind can remove
 * their listeners after it has nulled the activity's references. Lookups start from the given
 * source view, and a missing id stops binding with an exception.
 */
package com.talbetix.xiaolingtong.tool.data.activity.huanxin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class ReportContentActivity_ViewBinding implements Unbinder {
  private ReportContentActivity target;

  /**
   * One field per clickable view, each set in the constructor and nulled in unbind.
   */
  private View clickCancelView;

  private View clickSqView;

  private View clickZzView;

  private View clickBlView;

  private View clickQtView;

  @UiThread
  public ReportContentActivity_ViewBinding(ReportContentActivity target) {
    // Convenience form rooted at the window's decor view, which needs the activity's content set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportContentActivity_ViewBinding(final ReportContentActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, so a missing-view error points at what
    // needs that view.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookup, since no listener is attached to the title.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_sq, "field 'clickSq' and method 'onViewClicked'");
    target.clickSq = Utils.castView(view, R.id.click_sq, "field 'clickSq'", TextView.class);
    clickSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_zz, "field 'clickZz' and method 'onViewClicked'");
    target.clickZz = Utils.castView(view, R.id.click_zz, "field 'clickZz'", TextView.class);
    clickZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_bl, "field 'clickBl' and method 'onViewClicked'");
    target.clickBl = Utils.castView(view, R.id.click_bl, "field 'clickBl'", TextView.class);
    clickBlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_qt, "field 'clickQt' and method 'onViewClicked'");
    target.clickQt = Utils.castView(view, R.id.click_qt, "field 'clickQt'", TextView.class);
    clickQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportContentActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickCancel = null;
    target.txtTitle = null;
    target.clickSq = null;
    target.clickZz = null;
    target.clickBl = null;
    target.clickQt = null;

    // The five view fields are each set by the time the constructor returns, so these removals
    // find them non-null on the first unbind.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickSqView.setOnClickListener(null);
    clickSqView = null;
    clickZzView.setOnClickListener(null);
    clickZzView = null;
    clickBlView.setOnClickListener(null);
    clickBlView = null;
    clickQtView.setOnClickListener(null);
    clickQtView = null;
  }
}
