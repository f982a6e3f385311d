/*
 * Connects AppointListdetailsActivity's fields to views in its layout and sends clicks on five
 * views to its onViewClicked. Four of the clickable views are bound to both a field and the
 * handler. click_msg is bound to the handler only, so the activity has no field for it. Each
 * clickable view is also kept here so unbind can detach its listener after clearing the activity's
 * fields, and unbind may be called only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointListdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private AppointListdetailsActivity target;

  private View clickCancelView;

private View clickDaohangView;

  private View cancelAppointView;

  private View clickPhoneView;

  /**
   * The only stored view without a matching activity field, kept just so its listener can be
   * removed.
   */
  private View clickMsgView;

  @UiThread
  public AppointListdetailsActivity_ViewBinding(AppointListdetailsActivity target) {
    // Uses the window's decor view, so the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointListdetailsActivity_ViewBinding(final AppointListdetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted text names the field or method
    // that needed it.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // Debounced so quick repeated taps don't start the same action twice, such as opening the
    // cancel dialog or a chat screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_daohang, "field 'clickDaohang' and method 'onViewClicked'");
    target.clickDaohang = Utils.castView(view, R.id.click_daohang, "field 'clickDaohang'", ImageView.class);
    clickDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.recyImage = Utils.findRequiredViewAsType(source, R.id.recy_image, "field 'recyImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_appoint, "field 'cancelAppoint' and method 'onViewClicked'");
    target.cancelAppoint = Utils.castView(view, R.id.cancel_appoint, "field 'cancelAppoint'", TextView.class);
    cancelAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_phone, "field 'clickPhone' and method 'onViewClicked'");
    target.clickPhone = Utils.castView(view, R.id.click_phone, "field 'clickPhone'", ImageView.class);
    clickPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStats = Utils.findRequiredViewAsType(source, R.id.txt_stats, "field 'txtStats'", TextView.class);
    // The description names only the method, since click_msg has no field to assign.
    view = Utils.findRequiredView(source, R.id.click_msg, "method 'onViewClicked'");
    clickMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointListdetailsActivity target = this.target;
    // Throws on a second call before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.name = null;
    target.time = null;
    target.address = null;
    target.clickDaohang = null;
    target.linAddress = null;
    target.phone = null;
    target.note = null;
    target.recyImage = null;
    target.cancelAppoint = null;
    target.clickPhone = null;
    target.txtStats = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // capture.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickDaohangView.setOnClickListener(null);
    clickDaohangView = null;
    cancelAppointView.setOnClickListener(null);
    cancelAppointView = null;
    clickPhoneView.setOnClickListener(null);
    clickPhoneView = null;
    clickMsgView.setOnClickListener(null);
    clickMsgView = null;
  }
}
