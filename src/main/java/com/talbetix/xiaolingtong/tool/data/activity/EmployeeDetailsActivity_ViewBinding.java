/*
 * Connects the views of the employee details screen to the fields of EmployeeDetailsActivity and
 * sends their clicks back to it, under ButterKnife's Unbinder contract. The constructor looks up
 * each view id under a root view and stores the view in the matching activity field. For the eight
 * clickable ids it also attaches a debouncing listener that calls the activity's single
 * onViewClicked handler. The clickable views are kept here too, so that unbind can later null the
 * activity fields and detach every listener; unbind can succeed only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.CardView;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;

public class EmployeeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private EmployeeDetailsActivity target;

  /**
   * This view and the seven clickable-view fields below are kept only so unbind can detach their
   * listeners; nothing else in this class reads them.
   */
  private View clickCancelView;

  private View headView;

  private View clickPhoneView;

  private View clickMsgView;

  private View clickAppointView;

  private View clickLikeView;

  private View clickCollectView;

  private View clickShareView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set, or every required lookup below fails.
   */
  public EmployeeDetailsActivity_ViewBinding(EmployeeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is missing
   * under source or the view has an unexpected type. A layout change that drops or retypes one of
   * these ids therefore stops binding at that point.
   */
  public EmployeeDetailsActivity_ViewBinding(final EmployeeDetailsActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // A clickable view is fetched once untyped and then cast for the activity field. The same
    // untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the eight views
    // apart by id. The debouncing base class filters out rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtBrief = Utils.findRequiredViewAsType(source, R.id.txt_brief, "field 'txtBrief'", TextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_phone, "field 'clickPhone' and method 'onViewClicked'");
    target.clickPhone = Utils.castView(view, R.id.click_phone, "field 'clickPhone'", TextView.class);
    clickPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_msg, "field 'clickMsg' and method 'onViewClicked'");
    target.clickMsg = Utils.castView(view, R.id.click_msg, "field 'clickMsg'", TextView.class);
    clickMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_appoint, "field 'clickAppoint' and method 'onViewClicked'");
    target.clickAppoint = Utils.castView(view, R.id.click_appoint, "field 'clickAppoint'", TextView.class);
    clickAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
    target.flowList = Utils.findRequiredViewAsType(source, R.id.flow_list, "field 'flowList'", FlowLayout.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.enterpriceName = Utils.findRequiredViewAsType(source, R.id.enterprice_name, "field 'enterpriceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_like, "field 'clickLike' and method 'onViewClicked'");
    target.clickLike = Utils.castView(view, R.id.click_like, "field 'clickLike'", TextView.class);
    clickLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.conTop = Utils.findRequiredViewAsType(source, R.id.con_top, "field 'conTop'", ConstraintLayout.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    target.txtViews = Utils.findRequiredViewAsType(source, R.id.txt_views, "field 'txtViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_collect, "field 'clickCollect' and method 'onViewClicked'");
    target.clickCollect = Utils.castView(view, R.id.click_collect, "field 'clickCollect'", TextView.class);
    clickCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.likeList = Utils.findRequiredViewAsType(source, R.id.like_list, "field 'likeList'", RecyclerView.class);
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'cardShare'", CardView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    // The share view has no activity field and only its click is bound, so clickShareView is the
    // only reference to it here.
    view = Utils.findRequiredView(source, R.id.click_share, "method 'onViewClicked'");
    clickShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the fields can still be nulled after
    // this.target becomes null.
    EmployeeDetailsActivity target = this.target;
    // A second unbind call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null rather than the old views.
    target.txtTitle = null;
    target.clickCancel = null;
    target.head = null;
    target.txtBrief = null;
    target.brief = null;
    target.clickPhone = null;
    target.clickMsg = null;
    target.clickAppoint = null;
    target.name = null;
    target.price = null;
    target.unit = null;
    target.lable = null;
    target.flowList = null;
    target.age = null;
    target.enterpriceName = null;
    target.clickLike = null;
    target.txtLocation = null;
    target.conTop = null;
    target.txtNodata = null;
    target.txtViews = null;
    target.clickCollect = null;
    target.scrollView = null;
    target.likeList = null;
    target.cardShare = null;
    target.recyList = null;

    // Listeners are detached because each one reaches the activity through target.onViewClicked.
    // Each view reference is then dropped.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    headView.setOnClickListener(null);
    headView = null;
    clickPhoneView.setOnClickListener(null);
    clickPhoneView = null;
    clickMsgView.setOnClickListener(null);
    clickMsgView = null;
    clickAppointView.setOnClickListener(null);
    clickAppointView = null;
    clickLikeView.setOnClickListener(null);
    clickLikeView = null;
    clickCollectView.setOnClickListener(null);
    clickCollectView = null;
    clickShareView.setOnClickListener(null);
    clickShareView = null;
  }
}
