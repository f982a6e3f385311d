/*
 * Finds the views of the "my published demands" screen under a root view and stores them in the
 * activity's fields. The back button's clicks call the activity's onViewClicked. unbind clears the
 * fields and detaches that listener, and it may run only once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDemandActivity_ViewBinding implements Unbinder {
  private MyDemandActivity target;

  /**
   * The clickable view is kept separately so unbind can remove its listener after the activity's
   * field is nulled.
   */
  private View clickCancelView;

  public MyDemandActivity_ViewBinding(MyDemandActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyDemandActivity_ViewBinding(final MyDemandActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description string if the id is missing or the type
    // differs, for example if the back button were not an ImageView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only one view is wired to it.
        target.onViewClicked();
      }
    });
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    target.footerHintText = Utils.findRequiredViewAsType(source, R.id.footer_hint_text, "field 'footerHintText'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDemandActivity target = this.target;
    // A second call throws rather than failing on the already nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.recyList = null;
    target.txtNodata = null;
    target.footerHintText = null;
    target.refreshlayout = null;

    // Removing the listener releases its captured reference to the activity.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
  }
}
