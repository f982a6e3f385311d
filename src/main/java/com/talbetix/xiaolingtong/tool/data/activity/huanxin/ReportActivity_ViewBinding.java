/*
 * Binds the six views of ReportActivity, five of them clickable, with every click routed to
 * onViewClicked along with the clicked view. Each clickable view is also kept in its own field
 * here, so unbind can detach its listener after the activity's fields are cleared. Binding fails
 * on the first id missing from the layout, and unbind throws if run a second time.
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * These five references outlive the activity's fields, which unbind nulls first.
   */
  private View clickCancelView;

  private View clickNrView;

  private View clickZpView;

  private View clickWfView;

  private View clickQtView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Roots the lookups at the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id in turn, and is copied into its matching field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open two report screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no click handler, so a typed lookup is enough.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_nr, "field 'clickNr' and method 'onViewClicked'");
    target.clickNr = Utils.castView(view, R.id.click_nr, "field 'clickNr'", TextView.class);
    clickNrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_zp, "field 'clickZp' and method 'onViewClicked'");
    target.clickZp = Utils.castView(view, R.id.click_zp, "field 'clickZp'", TextView.class);
    clickZpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_wf, "field 'clickWf' and method 'onViewClicked'");
    target.clickWf = Utils.castView(view, R.id.click_wf, "field 'clickWf'", TextView.class);
    clickWfView = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.clickCancel = null;
    target.txtTitle = null;
    target.clickNr = null;
    target.clickZp = null;
    target.clickWf = null;
    target.clickQt = null;

    // Listeners are removed through the views held in this class, since the activity's own fields
    // were nulled just above.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickNrView.setOnClickListener(null);
    clickNrView = null;
    clickZpView.setOnClickListener(null);
    clickZpView = null;
    clickWfView.setOnClickListener(null);
    clickWfView = null;
    clickQtView.setOnClickListener(null);
    clickQtView = null;
  }
}
