/*
 * Links AboutXiaolingtongFragment to its inflated view: the constructor finds each annotated view
 * by id, assigns it to the matching field and gives each of the five clickable views a listener.
 * Each listener forwards the clicked view to the single onViewClicked, so that method's switch on
 * the view id chooses the action. Each listener view is also kept in its own field so that unbind
 * can remove it. unbind may run once; it clears every field and every listener.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AboutXiaolingtongFragment_ViewBinding implements Unbinder {
  private AboutXiaolingtongFragment target;

  /**
   * Kept only so unbind can remove the listener; no other code here reads these five views.
   */
  private View cancelClick;

  private View aboutUsClick;

  private View versionUpdateClick;

  private View privacyClick;

  private View userClick;

  @UiThread
  public AboutXiaolingtongFragment_ViewBinding(final AboutXiaolingtongFragment target,
      View source) {
    this.target = target;

    // Every lookup here is required, so a layout missing any of these ids fails during binding,
    // not later in the fragment.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // click_cancel is both a field and a click target, so one lookup fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    cancelClick = view;
    // The debouncing listener drops rapid repeat taps, so, for example, the update dialog is not
    // opened twice by one double tap on version_update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view p0, not the bound field, because onViewClicked works out the
        // action from p0's id.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_about_us, "field 'clickAboutUs' and method 'onViewClicked'");
    target.clickAboutUs = Utils.castView(view, R.id.click_about_us, "field 'clickAboutUs'", TextView.class);
    aboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update, "field 'versionUpdate' and method 'onViewClicked'");
    target.versionUpdate = Utils.castView(view, R.id.version_update, "field 'versionUpdate'", RelativeLayout.class);
    versionUpdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    target.versionImg = Utils.findRequiredViewAsType(source, R.id.version_img, "field 'versionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_privacy, "field 'clickPrivacy' and method 'onViewClicked'");
    target.clickPrivacy = Utils.castView(view, R.id.click_privacy, "field 'clickPrivacy'", TextView.class);
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    // click_user has no field on the fragment, only a click handler, so unbind removes its
    // listener but has no field to clear.
    view = Utils.findRequiredView(source, R.id.click_user, "method 'onViewClicked'");
    userClick = view;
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
    AboutXiaolingtongFragment target = this.target;
    // Guards against a second unbind, since target and the five listener views are already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.logoImg = null;
    target.clickAboutUs = null;
    target.versionUpdate = null;
    target.versionCode = null;
    target.versionImg = null;
    target.clickPrivacy = null;
    target.txtYear = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the fragment alive.
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    aboutUsClick.setOnClickListener(null);
    aboutUsClick = null;
    versionUpdateClick.setOnClickListener(null);
    versionUpdateClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    userClick.setOnClickListener(null);
    userClick = null;
  }
}
