/*
 * Connects SetIndexActivity's annotated fields to views found by id in a view tree. It gives eight
 * of those views click listeners, each of which calls onViewClicked with the clicked view. Each
 * clickable view is also kept in a field of its own so that unbind can later detach its listener.
 * unbind clears every field it set on the activity and every listener it attached, and it may run
 * only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class SetIndexActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private SetIndexActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners.
   */
  private View clickCancelView;
  private View itemUserView;
  private View linPhoneView;
  private View linWxView;
  private View linCacheView;
  private View clickAboutusView;
  private View linCloseView;
  private View btnLogoutView;

  public SetIndexActivity_ViewBinding(SetIndexActivity target) {
    // This form binds against the window's decor view, so every id must be present in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public SetIndexActivity_ViewBinding(final SetIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, and castView throws when the view has another
    // type, so a layout that lacks any bound id fails here rather than at first use.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Clickable views are found once and cast separately, so the same View object fills the field
    // and also holds the listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset it posts after the
    // previous click has run. This keeps rapid taps from opening two dialogs or sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user, "field 'itemUser' and method 'onViewClicked'");
    target.itemUser = Utils.castView(view, R.id.item_user, "field 'itemUser'", TextView.class);
    itemUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'linPhone' and method 'onViewClicked'");
    target.linPhone = Utils.castView(view, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wxView is bound as a plain View, with no cast and no listener.
    target.wxView = Utils.findRequiredView(source, R.id.wx_view, "field 'wxView'");
    target.userwx = Utils.findRequiredViewAsType(source, R.id.userwx, "field 'userwx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usercache = Utils.findRequiredViewAsType(source, R.id.usercache, "field 'usercache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_cache, "field 'linCache' and method 'onViewClicked'");
    target.linCache = Utils.castView(view, R.id.lin_cache, "field 'linCache'", LinearLayout.class);
    linCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_aboutus, "field 'clickAboutus' and method 'onViewClicked'");
    target.clickAboutus = Utils.castView(view, R.id.click_aboutus, "field 'clickAboutus'", TextView.class);
    clickAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_close, "field 'linClose' and method 'onViewClicked'");
    target.linClose = Utils.castView(view, R.id.lin_close, "field 'linClose'", LinearLayout.class);
    linCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetIndexActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so any later call sees the cleared state.
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.itemUser = null;
    target.userphone = null;
    target.linPhone = null;
    target.wxView = null;
    target.userwx = null;
    target.linWx = null;
    target.usercache = null;
    target.linCache = null;
    target.clickAboutus = null;
    target.linClose = null;
    target.btnLogout = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    itemUserView.setOnClickListener(null);
    itemUserView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
    linCacheView.setOnClickListener(null);
    linCacheView = null;
    clickAboutusView.setOnClickListener(null);
    clickAboutusView = null;
    linCloseView.setOnClickListener(null);
    linCloseView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
