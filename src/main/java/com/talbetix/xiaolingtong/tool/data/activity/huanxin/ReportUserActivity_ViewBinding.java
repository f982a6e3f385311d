/*
 * Binds ReportUserActivity's annotated view fields to views found by id, and routes taps on the
 * cancel and report views to onViewClicked. unbind undoes this by nulling the fields and removing
 * both listeners, and it may run only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity.huanxin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

/**
 * Keeps the target and the two clickable views so unbind can detach their listeners.
 */
public class ReportUserActivity_ViewBinding implements Unbinder {
  private ReportUserActivity target;

  private View clickCancelView;

  private View clickReportView;

  public ReportUserActivity_ViewBinding(ReportUserActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportUserActivity_ViewBinding(final ReportUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener drops a second tap that arrives before the first one's handling is
    // done, so a quick double tap on report starts only one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.recyImage = Utils.findRequiredViewAsType(source, R.id.recy_image, "field 'recyImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_report, "field 'clickReport' and method 'onViewClicked'");
    target.clickReport = Utils.castView(view, R.id.click_report, "field 'clickReport'", TextView.class);
    clickReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportUserActivity target = this.target;
    // A second unbind throws instead of failing silently on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.editContent = null;
    target.recyImage = null;
    target.clickReport = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickReportView.setOnClickListener(null);
    clickReportView = null;
  }
}
