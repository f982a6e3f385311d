/*
 * Binds AppointActivity's six annotated views from its layout and sends clicks on the cancel,
 * settings and two label views to onViewClicked. Each of those four click views is also stored in
 * its own field so unbind can detach its listener after clearing the activity's fields.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointActivity_ViewBinding implements Unbinder {
  private AppointActivity target;

  /**
   * Holds the booking_me view; the three fields below hold tv_right, booking_my and click_cancel
   * in that order.
   */
  private View view2131296402;

  private View view2131297350;

  private View view2131296403;

  private View view2131296499;

  public AppointActivity_ViewBinding(AppointActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AppointActivity_ViewBinding(final AppointActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Throws with the description text if the layout lacks this view; castView then checks it is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    view2131296499 = view;
    // Each click view gets its own debounced listener, and all four call the same onViewClicked,
    // which picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_me, "field 'bookingMe' and method 'onViewClicked'");
    target.bookingMe = Utils.castView(view, R.id.booking_me, "field 'bookingMe'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_my, "field 'bookingMy' and method 'onViewClicked'");
    target.bookingMy = Utils.castView(view, R.id.booking_my, "field 'bookingMy'", TextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has no click handler, so it needs no saved view field.
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppointActivity target = this.target;
    // Unbinding twice fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.bookingMe = null;
    target.bookingMy = null;
    target.vpPage = null;

    // Removal order does not follow binding order; each listener is dropped and its field cleared
    // so no view keeps the activity reachable.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
