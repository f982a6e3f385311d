/*
 * Finds each view of the user card screen under a root view, stores it in the matching field of a
 * UserCardActivity, and sends clicks on six of those views to the activity's one onViewClicked
 * method. The constructor does every lookup at once and fails if a required id is missing or has
 * the wrong type. The six clickable views are also kept in this object's own fields. unbind undoes
 * the work: it clears the activity's view fields and removes the six listeners, and it may run
 * only once per binding.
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

public class UserCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private UserCardActivity target;

  /**
   * These keep the views that got a click listener, so unbind can still detach the listeners after
   * the activity's own fields have been nulled.
   */
  private View clickCancelBound;
  private View tvRightBound;
  private View clickAddCardBound;
  private View clickCardSetBound;
  private View clickPhoneBound;
  private View clickShareBound;

  public UserCardActivity_ViewBinding(UserCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is not found; the quoted text names the field in
    // that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // The view is fetched as a plain View and then cast to its field type, so the same reference
    // can also be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelBound = view;
    // The debouncing listener ignores a click that arrives straight after another, so a quick
    // double tap runs the handler once. All six listeners call the same onViewClicked with the
    // clicked view, so that method must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_add_card, "field 'clickAddCard' and method 'onViewClicked'");
    target.clickAddCard = Utils.castView(view, R.id.click_add_card, "field 'clickAddCard'", TextView.class);
    clickAddCardBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views from here to userHead are only assigned; they get no listener.
    target.linNocard = Utils.findRequiredViewAsType(source, R.id.lin_nocard, "field 'linNocard'", LinearLayout.class);
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'cardShare'", CardView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.click_card_set, "field 'clickCardSet' and method 'onViewClicked'");
    target.clickCardSet = Utils.castView(view, R.id.click_card_set, "field 'clickCardSet'", ConstraintLayout.class);
    clickCardSetBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_phone, "field 'clickPhone' and method 'onViewClicked'");
    target.clickPhone = Utils.castView(view, R.id.click_phone, "field 'clickPhone'", TextView.class);
    clickPhoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // clickAddress and txtKeyword are only assigned, so taps on clickAddress never reach
    // onViewClicked.
    target.clickAddress = Utils.findRequiredViewAsType(source, R.id.click_address, "field 'clickAddress'", TextView.class);
    target.txtKeyword = Utils.findRequiredViewAsType(source, R.id.txt_keyword, "field 'txtKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_share, "field 'clickShare' and method 'onViewClicked'");
    target.clickShare = Utils.castView(view, R.id.click_share, "field 'clickShare'", TextView.class);
    clickShareBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linCard = Utils.findRequiredViewAsType(source, R.id.lin_card, "field 'linCard'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    // clickEmail also gets no listener.
    target.clickEmail = Utils.findRequiredViewAsType(source, R.id.click_email, "field 'clickEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the lines below can still reach the
    // activity.
    UserCardActivity target = this.target;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to a view tree it no longer
    // uses.
    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.clickAddCard = null;
    target.linNocard = null;
    target.cardShare = null;
    target.txtName = null;
    target.txtJob = null;
    target.txtCompany = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.userHead = null;
    target.clickCardSet = null;
    target.clickPhone = null;
    target.clickAddress = null;
    target.txtKeyword = null;
    target.clickShare = null;
    target.linCard = null;
    target.txtEmail = null;
    target.clickEmail = null;

    // The kept references are needed here because the activity's fields were just set to null;
    // each listener holds the activity, so leaving it on a view would keep the activity reachable.
    clickCancelBound.setOnClickListener(null);
    clickCancelBound = null;
    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
    clickAddCardBound.setOnClickListener(null);
    clickAddCardBound = null;
    clickCardSetBound.setOnClickListener(null);
    clickCardSetBound = null;
    clickPhoneBound.setOnClickListener(null);
    clickPhoneBound = null;
    clickShareBound.setOnClickListener(null);
    clickShareBound = null;
  }
}
