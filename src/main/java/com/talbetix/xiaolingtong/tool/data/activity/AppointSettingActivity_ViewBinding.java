/*
 * Connects sixteen fields of AppointSettingActivity to views in its layout: text inputs, a switch,
 * a list and six clickable views. Taps on all six clickable views go to the activity's
 * onViewClicked. The constructor resolves every view under the given root and keeps each clickable
 * one in a field of its own, so that unbind can detach its listener later. After unbind the
 * activity's fields are null, and a second unbind throws.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointSettingActivity_ViewBinding implements Unbinder {
  private AppointSettingActivity target;

  /**
   * Each of these six fields holds one clickable view set in the constructor. unbind reads them to
   * clear their listeners, so they must stay set until then.
   */
  private View view7f0900f3;

  private View view7f0900fa;

  private View view7f0903d5;

  private View view7f090464;

  private View view7f0900fd;

  private View view7f0900ec;

  public AppointSettingActivity_ViewBinding(AppointSettingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AppointSettingActivity_ViewBinding(final AppointSettingActivity target, View source) {
    this.target = target;

    View view;
    // clickCancel is cast to TextView here. castView throws if the layout gives this id another
    // widget type, and findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", TextView.class);
    view7f0900f3 = view;
    // Further clicks are ignored until a re-enable task posted on the view runs, so a fast double
    // tap on any of the six views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_commit, "field 'clickCommit' and method 'onViewClicked'");
    target.clickCommit = Utils.castView(view, R.id.click_commit, "field 'clickCommit'", TextView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener are only assigned, and the activity reads them itself.
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ta_address, "field 'taAddress' and method 'onViewClicked'");
    target.taAddress = Utils.castView(view, R.id.ta_address, "field 'taAddress'", TextView.class);
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_date, "field 'clickDate' and method 'onViewClicked'");
    target.clickDate = Utils.castView(view, R.id.click_date, "field 'clickDate'", TextView.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edMinute = Utils.findRequiredViewAsType(source, R.id.ed_minute, "field 'edMinute'", EditText.class);
    target.edMan = Utils.findRequiredViewAsType(source, R.id.ed_man, "field 'edMan'", EditText.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    // clickAdd is the only one of the six clickable views that is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.click_add, "field 'clickAdd' and method 'onViewClicked'");
    target.clickAdd = Utils.castView(view, R.id.click_add, "field 'clickAdd'", ImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    target.edCancelminute = Utils.findRequiredViewAsType(source, R.id.ed_cancelminute, "field 'edCancelminute'", EditText.class);
    target.edMaxdays = Utils.findRequiredViewAsType(source, R.id.ed_maxdays, "field 'edMaxdays'", EditText.class);
  }

  @Override
  public void unbind() {
    AppointSettingActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.clickCancel = null;
    target.clickCommit = null;
    target.switchDefault = null;
    target.edName = null;
    target.edPhone = null;
    target.taAddress = null;
    target.txtLocation = null;
    target.edAddress = null;
    target.clickDate = null;
    target.edMinute = null;
    target.edMan = null;
    target.recyDate = null;
    target.clickAdd = null;
    target.edNote = null;
    target.edCancelminute = null;
    target.edMaxdays = null;

    // The listeners are removed through this object's own fields, which still hold the views after
    // the activity's fields are cleared.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
