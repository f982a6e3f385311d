/*
 * Links AppointFragment to its inflated view: the constructor finds recy_list, refreshlayout and
 * txt_nodata and assigns them to the fragment's fields, and unbind clears them. There are no click
 * handlers, so unbind has no listeners to remove.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointFragment_ViewBinding implements Unbinder {
  private AppointFragment target;

  @UiThread
  public AppointFragment_ViewBinding(AppointFragment target, View source) {
    this.target = target;

    // Required lookups: if any of the three ids is missing from the layout, binding throws at
    // once, naming the field.
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointFragment target = this.target;
    // Only one unbind is allowed; target is null after the first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
    target.refreshlayout = null;
    target.txtNodata = null;
  }
}
