/*
 * Binds HomeFragment's view fields to views found by id in the given layout and routes four
 * clickable views to onViewClicked. The constructor performs every lookup and fails as soon as a
 * required view is absent or of the wrong type. unbind reverses the binding by nulling every
 * field, detaching the four listeners and dropping its own references. It may run only once,
 * because a second call finds target null and throws.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The raw view is kept so unbind can remove its click listener; the next three fields serve the
   * same purpose.
   */
  private View view7f090464;

  private View view7f09011c;

  private View view7f09012d;

  private View view7f090113;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view is not a RecyclerView.
    target.recyKeyword = Utils.findRequiredViewAsType(source, R.id.recy_keyword, "field 'recyKeyword'", RecyclerView.class);
    // Lookup and cast are separate steps so the uncast view can be stored for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view7f090464 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this method and pass the clicked view, so the fragment
        // can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_more, "field 'clickMore' and method 'onViewClicked'");
    target.clickMore = Utils.castView(view, R.id.click_more, "field 'clickMore'", RelativeLayout.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    target.demandList = Utils.findRequiredViewAsType(source, R.id.demand_list, "field 'demandList'", RecyclerView.class);
    target.employeeList = Utils.findRequiredViewAsType(source, R.id.employee_list, "field 'employeeList'", RecyclerView.class);
    target.footerHintText = Utils.findRequiredViewAsType(source, R.id.footer_hint_text, "field 'footerHintText'", TextView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.demandMy = Utils.findRequiredViewAsType(source, R.id.demand_my, "field 'demandMy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_seach, "field 'clickSeach' and method 'onViewClicked'");
    target.clickSeach = Utils.castView(view, R.id.click_seach, "field 'clickSeach'", TextView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_load_hide, "field 'clickLoadHide' and method 'onViewClicked'");
    target.clickLoadHide = Utils.castView(view, R.id.click_load_hide, "field 'clickLoadHide'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, because the reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it holds no views after its layout is gone.
    target.recyKeyword = null;
    target.txtLocation = null;
    target.clickMore = null;
    target.txtRecommend = null;
    target.demandList = null;
    target.employeeList = null;
    target.footerHintText = null;
    target.txtNodata = null;
    target.moreView = null;
    target.refreshlayout = null;
    target.demandMy = null;
    target.clickSeach = null;
    target.clickLoadHide = null;

    // Removing the listener matters because it captures target, so the view would otherwise keep
    // the fragment reachable.
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
