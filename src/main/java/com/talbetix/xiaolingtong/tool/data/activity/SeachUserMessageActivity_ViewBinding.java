/*
 * Binds SeachUserMessageActivity's title and list fields to views found under a root view, and
 * routes taps on the cancel view to onViewClicked, which finishes the activity.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class SeachUserMessageActivity_ViewBinding implements Unbinder {
  private SeachUserMessageActivity target;

  private View view7f0900f3;

  public SeachUserMessageActivity_ViewBinding(SeachUserMessageActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SeachUserMessageActivity_ViewBinding(final SeachUserMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    // The cancel view has no field; only its click is bound, and the view is kept solely so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "method 'onViewClicked'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeachUserMessageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyList = null;

    // Removing the listener drops its reference to the activity.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
