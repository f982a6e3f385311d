/*
 * Connects AppointDetailsActivity's fields to views in its layout and sends clicks on three of
 * those views to the activity's onViewClicked. The constructor looks up each view by id under the
 * source view and assigns it to the matching field. For the three clickable views it also keeps
 * the view here, so unbind can detach the listener after clearing the activity's fields. unbind
 * may run only once, after binding.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that was already released.
   */
  private AppointDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's clickCancel field is cleared
   * separately.
   */
  private View clickCancelView;

private View clickDaohangView;

  private View clickAppointView;

  @UiThread
  public AppointDetailsActivity_ViewBinding(AppointDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointDetailsActivity_ViewBinding(final AppointDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing under source or
    // the view has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // calls onViewClicked once. All three listeners go to the same method, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_daohang, "field 'clickDaohang' and method 'onViewClicked'");
    target.clickDaohang = Utils.castView(view, R.id.click_daohang, "field 'clickDaohang'", ImageView.class);
    clickDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linLocation = Utils.findRequiredViewAsType(source, R.id.lin_location, "field 'linLocation'", LinearLayout.class);
    target.txtCancelminute = Utils.findRequiredViewAsType(source, R.id.txt_cancelminute, "field 'txtCancelminute'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_appoint, "field 'clickAppoint' and method 'onViewClicked'");
    target.clickAppoint = Utils.castView(view, R.id.click_appoint, "field 'clickAppoint'", TextView.class);
    clickAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointDetailsActivity target = this.target;
    // A second call throws here before touching any field, since the stored views were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.edName = null;
    target.edPhone = null;
    target.txtLocation = null;
    target.clickDaohang = null;
    target.linLocation = null;
    target.txtCancelminute = null;
    target.txtReason = null;
    target.clickAppoint = null;
    target.linTime = null;
    target.reason = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // capture.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickDaohangView.setOnClickListener(null);
    clickDaohangView = null;
    clickAppointView.setOnClickListener(null);
    clickAppointView = null;
  }
}
