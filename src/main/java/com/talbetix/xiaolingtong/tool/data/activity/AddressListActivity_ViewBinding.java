/*
 * Binds AddressListActivity's annotated fields to views from its layout and routes clicks on the
 * cancel and add views to onViewClicked. The two click views are also kept in fields so unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private AddressListActivity target;

  private View view2131296499;

  private View view2131296492;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Required lookup: ButterKnife throws with the given description if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    view2131296499 = view;
    // The debounced listener drops a repeat click arriving before the previous one is handled,
    // then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.click_add, "field 'clickAdd' and method 'onViewClicked'");
    target.clickAdd = Utils.castView(view, R.id.click_add, "field 'clickAdd'", TextView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.addressList = null;
    target.refreshlayout = null;
    target.clickAdd = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
