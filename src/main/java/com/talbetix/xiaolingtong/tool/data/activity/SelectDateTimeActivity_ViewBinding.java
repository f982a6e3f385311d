/*
 * Looks up the activity's views by id and stores them in its fields, then sends clicks on the
 * cancel and commit views to onViewClicked through debouncing listeners. unbind reverses all of
 * this.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class SelectDateTimeActivity_ViewBinding implements Unbinder {
  private SelectDateTimeActivity target;

  private View view2131296499;

  private View view2131296506;

  public SelectDateTimeActivity_ViewBinding(SelectDateTimeActivity target) {
    // This form uses the window's decor view as the root, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateTimeActivity_ViewBinding(final SelectDateTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", TextView.class);
    // Kept so that unbind can detach the listener.
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_commit, "field 'clickCommit' and method 'onViewClicked'");
    target.clickCommit = Utils.castView(view, R.id.click_commit, "field 'clickCommit'", TextView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", TextView.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.recyTimes = Utils.findRequiredViewAsType(source, R.id.recy_times, "field 'recyTimes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDateTimeActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that repeat calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickCancel = null;
    target.clickCommit = null;
    target.selectDate = null;
    target.selectTime = null;
    target.recyDate = null;
    target.recyTimes = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
