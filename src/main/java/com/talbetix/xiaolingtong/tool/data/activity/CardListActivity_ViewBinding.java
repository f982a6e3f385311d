/*
 * Binds the annotated fields of CardListActivity to views found under a root view, and sends
 * clicks on the close icon and both card labels to onViewClicked. The one-argument constructor
 * binds against the activity window's decor view. unbind nulls the fields, removes the three click
 * listeners, and throws IllegalStateException if it is called a second time.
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

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View clickCancelView;
  private View employeeCardView;
  private View userCardView;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time with a
   * message naming the field. All three clicks reach the single onViewClicked, which tells them
   * apart by view id.
   */
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener passes the click on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_card, "field 'employeeCard' and method 'onViewClicked'");
    target.employeeCard = Utils.castView(view, R.id.employee_card, "field 'employeeCard'", TextView.class);
    employeeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_card, "field 'userCard' and method 'onViewClicked'");
    target.userCard = Utils.castView(view, R.id.user_card, "field 'userCard'", TextView.class);
    userCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.employeeCard = null;
    target.userCard = null;
    target.vpPage = null;

    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    employeeCardView.setOnClickListener(null);
    employeeCardView = null;
    userCardView.setOnClickListener(null);
    userCardView = null;
  }
}
