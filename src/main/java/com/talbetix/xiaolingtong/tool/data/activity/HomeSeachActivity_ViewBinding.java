/*
 * Finds the search screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on four text views (cancel, user more, enterprise more, clear) to the activity's
 * single onViewClicked handler. The constructor must run after the activity's layout is in place,
 * because every lookup is required and fails if its id is missing. unbind reverses the work once:
 * it clears the fields and then detaches the listeners through the view references this class
 * keeps.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;

public class HomeSeachActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and unbind uses that null to reject a second
   * call.
   */
  private HomeSeachActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View clickCancelView;
  private View clickUserMoreView;
  private View clickEnterpriceMoreView;
  private View clickClearView;

  public HomeSeachActivity_ViewBinding(HomeSeachActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity
    // hierarchy, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSeachActivity_ViewBinding(final HomeSeachActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description string if the id is absent or the view
    // is not an AutoCompleteTextView, so a layout change surfaces at bind time.
    target.contentSeach = Utils.findRequiredViewAsType(source, R.id.content_seach, "field 'contentSeach'", AutoCompleteTextView.class);
    // Fetched as a plain View first, so the same instance can be cast for the field, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", TextView.class);
    clickCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the one shared handler can tell the four buttons apart, for
        // example by id.
        target.onViewClicked(p0);
      }
    });
    target.flowList = Utils.findRequiredViewAsType(source, R.id.flow_list, "field 'flowList'", FlowLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.userRecy = Utils.findRequiredViewAsType(source, R.id.user_recy, "field 'userRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_user_more, "field 'clickUserMore' and method 'onViewClicked'");
    target.clickUserMore = Utils.castView(view, R.id.click_user_more, "field 'clickUserMore'", TextView.class);
    clickUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'linUser'", LinearLayout.class);
    target.enterpriceRecy = Utils.findRequiredViewAsType(source, R.id.enterprice_recy, "field 'enterpriceRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_enterprice_more, "field 'clickEnterpriceMore' and method 'onViewClicked'");
    target.clickEnterpriceMore = Utils.castView(view, R.id.click_enterprice_more, "field 'clickEnterpriceMore'", TextView.class);
    clickEnterpriceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linEnterprice = Utils.findRequiredViewAsType(source, R.id.lin_enterprice, "field 'linEnterprice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_clear, "field 'clickClear' and method 'onViewClicked'");
    target.clickClear = Utils.castView(view, R.id.click_clear, "field 'clickClear'", TextView.class);
    clickClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRecommend = Utils.findRequiredViewAsType(source, R.id.lin_recommend, "field 'linRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSeachActivity target = this.target;
    // A second unbind throws here instead of failing later on the already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentSeach = null;
    target.clickCancel = null;
    target.flowList = null;
    target.recyList = null;
    target.userRecy = null;
    target.clickUserMore = null;
    target.linUser = null;
    target.enterpriceRecy = null;
    target.clickEnterpriceMore = null;
    target.linEnterprice = null;
    target.clickClear = null;
    target.linRecommend = null;

    // Listeners are removed because each one captures target; a listener left on a view would keep
    // the activity reachable.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickUserMoreView.setOnClickListener(null);
    clickUserMoreView = null;
    clickEnterpriceMoreView.setOnClickListener(null);
    clickEnterpriceMoreView = null;
    clickClearView.setOnClickListener(null);
    clickClearView = null;
  }
}
