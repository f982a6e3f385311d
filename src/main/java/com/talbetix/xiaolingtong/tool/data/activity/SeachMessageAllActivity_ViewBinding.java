/*
 * Binds SeachMessageAllActivity's annotated fields to views found under a root view, and routes
 * taps on the back icon to onViewClicked, which finishes the activity.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;

public class SeachMessageAllActivity_ViewBinding implements Unbinder {
  private SeachMessageAllActivity target;

  private View view7f090433;

  public SeachMessageAllActivity_ViewBinding(SeachMessageAllActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SeachMessageAllActivity_ViewBinding(final SeachMessageAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method so the error message can identify them.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener later.
    view7f090433 = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contentSeach = Utils.findRequiredViewAsType(source, R.id.content_seach, "field 'contentSeach'", AutoCompleteTextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.seachResult = Utils.findRequiredViewAsType(source, R.id.seach_result, "field 'seachResult'", FlowLayout.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachMessageAllActivity target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.contentSeach = null;
    target.recyList = null;
    target.seachResult = null;
    target.txtNodata = null;

    // Removing the listener drops its reference to the activity.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
