/*
 * Connects CarddetailsActivity's annotated fields to views in its layout and routes clicks on five
 * views to onViewClicked. The constructor looks up each required view by id and assigns it to the
 * matching activity field. Views with click handlers are also kept in fields here so unbind can
 * detach their listeners. unbind may run once: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.CardView;
import com.hyphenate.easeui.widget.CircleImageView;

public class CarddetailsActivity_ViewBinding implements Unbinder {
  private CarddetailsActivity target;

  /**
   * Click-bearing views, held only so unbind can remove their listeners.
   */
  private View clickCancelView;
  private View tvRightView;
  private View clickPhoneView;
  private View myCardView;
  private View clickSaveView;

  public CarddetailsActivity_ViewBinding(CarddetailsActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarddetailsActivity_ViewBinding(final CarddetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every id used below.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Views with a click handler are looked up untyped first, then cast into the activity field
    // and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession. It
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'cardShare'", CardView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.cardVerification = Utils.findRequiredViewAsType(source, R.id.card_verification, "field 'cardVerification'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.click_phone, "field 'clickPhone' and method 'onViewClicked'");
    target.clickPhone = Utils.castView(view, R.id.click_phone, "field 'clickPhone'", TextView.class);
    clickPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clickAddress = Utils.findRequiredViewAsType(source, R.id.click_address, "field 'clickAddress'", TextView.class);
    target.txtKeyword = Utils.findRequiredViewAsType(source, R.id.txt_keyword, "field 'txtKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_card, "field 'myCard' and method 'onViewClicked'");
    target.myCard = Utils.castView(view, R.id.my_card, "field 'myCard'", TextView.class);
    myCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_save, "field 'clickSave' and method 'onViewClicked'");
    target.clickSave = Utils.castView(view, R.id.click_save, "field 'clickSave'", TextView.class);
    clickSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCard = Utils.findRequiredViewAsType(source, R.id.lin_card, "field 'linCard'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.clickEmail = Utils.findRequiredViewAsType(source, R.id.click_email, "field 'clickEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    CarddetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.cardShare = null;
    target.txtName = null;
    target.txtJob = null;
    target.txtCompany = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.userHead = null;
    target.cardVerification = null;
    target.clickPhone = null;
    target.clickAddress = null;
    target.txtKeyword = null;
    target.myCard = null;
    target.clickSave = null;
    target.linCard = null;
    target.txtEmail = null;
    target.clickEmail = null;

    // Listeners are removed from the held views so they no longer reference the activity after
    // unbinding.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    clickPhoneView.setOnClickListener(null);
    clickPhoneView = null;
    myCardView.setOnClickListener(null);
    myCardView = null;
    clickSaveView.setOnClickListener(null);
    clickSaveView = null;
  }
}
