/*
 * Wires the user-data screen's views into the fields of a UserDataActivity and routes clicks on
 * its cancel button and five editable rows to that activity's single onViewClicked method. The
 * constructor looks up each view by resource id under a source view and casts it to the field's
 * declared type. For the clickable views it also keeps a private reference, so unbind can later
 * detach the listener. unbind must run once, after the activity no longer needs its views; it
 * empties every bound field and removes each listener it set, and a second call throws.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.easeui.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity holds an instance of this class and calls
 * unbind when it tears down its views.
 */
public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private UserDataActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other five view fields
   * below do the same for their rows.
   */
  private View clickCancelView;

  private View linHeadView;

  private View linNicknameView;

  private View linSexView;

  private View linYearView;

  private View linUserbriefView;

  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Uses the window's decor view as the search root, so every id must already be present in the
    // activity's inflated layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // ButterKnife reports this description if the id is missing, naming both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener drops extra clicks that arrive right after one is handled, so a fast
    // double tap runs the handler once. Every clickable row forwards to the same onViewClicked,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.userhead = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'userhead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    linHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernick = Utils.findRequiredViewAsType(source, R.id.usernick, "field 'usernick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_nickname, "field 'linNickname' and method 'onViewClicked'");
    target.linNickname = Utils.castView(view, R.id.lin_nickname, "field 'linNickname'", LinearLayout.class);
    linNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usersex = Utils.findRequiredViewAsType(source, R.id.usersex, "field 'usersex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_sex, "field 'linSex' and method 'onViewClicked'");
    target.linSex = Utils.castView(view, R.id.lin_sex, "field 'linSex'", LinearLayout.class);
    linSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useryear = Utils.findRequiredViewAsType(source, R.id.useryear, "field 'useryear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_year, "field 'linYear' and method 'onViewClicked'");
    target.linYear = Utils.castView(view, R.id.lin_year, "field 'linYear'", LinearLayout.class);
    linYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userbrief = Utils.findRequiredViewAsType(source, R.id.userbrief, "field 'userbrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_userbrief, "field 'linUserbrief' and method 'onViewClicked'");
    target.linUserbrief = Utils.castView(view, R.id.lin_userbrief, "field 'linUserbrief'", LinearLayout.class);
    linUserbriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingRefreshLayout is bound but gets no listener here, so any refresh behaviour has to be
    // set up by the activity itself.
    target.settingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.settingRefreshLayout, "field 'settingRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    // Reads and nulls the target first, so a second call sees null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.userhead = null;
    target.linHead = null;
    target.usernick = null;
    target.linNickname = null;
    target.usersex = null;
    target.linSex = null;
    target.useryear = null;
    target.linYear = null;
    target.userbrief = null;
    target.linUserbrief = null;
    target.settingRefreshLayout = null;

    // Detaching the listeners removes the anonymous callbacks that capture the activity, so the
    // views no longer reach it through them.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    linHeadView.setOnClickListener(null);
    linHeadView = null;
    linNicknameView.setOnClickListener(null);
    linNicknameView = null;
    linSexView.setOnClickListener(null);
    linSexView = null;
    linYearView.setOnClickListener(null);
    linYearView = null;
    linUserbriefView.setOnClickListener(null);
    linUserbriefView = null;
  }
}
