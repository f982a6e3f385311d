/*
 * Connects AppointSelectDateActivity's annotated fields to the views in its layout and routes
 * clicks on the cancel, toggle-all and confirm views to its onViewClicked. The constructor looks
 * each view up under the given root, and unbind releases them. unbind may be called only once per
 * instance.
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

public class AppointSelectDateActivity_ViewBinding implements Unbinder {
  private AppointSelectDateActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View view7f0900f3;

  private View view7f090446;

  private View view7f090132;

  public AppointSelectDateActivity_ViewBinding(AppointSelectDateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppointSelectDateActivity_ViewBinding(final AppointSelectDateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or the view has
    // another type. A layout that drops one of these ids therefore fails here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    view7f0900f3 = view;
    // Further clicks are ignored until a re-enable task posted on the view runs, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_sure, "field 'clickSure' and method 'onViewClicked'");
    target.clickSure = Utils.castView(view, R.id.click_sure, "field 'clickSure'", TextView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointSelectDateActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.recyList = null;
    target.clickSure = null;

    // The listeners are detached through this object's own view fields, since the activity's
    // fields have just been cleared.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
