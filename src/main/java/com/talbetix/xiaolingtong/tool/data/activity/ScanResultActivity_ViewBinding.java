/*
 * Connects ScanResultActivity's bound fields and its click method to the views in its layout. The
 * constructor finds each id under the source view, casts it to the field's type, and gives the
 * three clickable views debouncing listeners that forward to onViewClicked. unbind nulls the
 * fields, removes those listeners, and refuses to run a second time.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private ScanResultActivity target;

  /**
   * These three views are kept so that unbind can remove the click listeners set on them.
   */
  private View clickCancelView;
  private View windowsLoginView;
  private View cancelLoginView;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // By default the views are looked up under the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A missing click_cancel view makes findRequiredView fail; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.conTop = Utils.findRequiredViewAsType(source, R.id.con_top, "field 'conTop'", ConstraintLayout.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.linNum = Utils.findRequiredViewAsType(source, R.id.lin_num, "field 'linNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_windows_login, "field 'clickWindowsLogin' and method 'onViewClicked'");
    target.clickWindowsLogin = Utils.castView(view, R.id.click_windows_login, "field 'clickWindowsLogin'", TextView.class);
    windowsLoginView = view;
    // Both login buttons go to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancel_login, "field 'clickCancelLogin' and method 'onViewClicked'");
    target.clickCancelLogin = Utils.castView(view, R.id.click_cancel_login, "field 'clickCancelLogin'", TextView.class);
    cancelLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This panel has no listener; initData shows it only for the "weblogin" title.
    target.linWindowLoginLayout = Utils.findRequiredViewAsType(source, R.id.lin_window_login_layout, "field 'linWindowLoginLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // Guards against a second call, which would otherwise run on references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.content = null;
    target.conTop = null;
    target.txtNum = null;
    target.linNum = null;
    target.clickWindowsLogin = null;
    target.clickCancelLogin = null;
    target.linWindowLoginLayout = null;

    // Removing the listeners means the views no longer hold listeners that reference the activity.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    windowsLoginView.setOnClickListener(null);
    windowsLoginView = null;
    cancelLoginView.setOnClickListener(null);
    cancelLoginView = null;
  }
}
