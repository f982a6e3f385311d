/*
 * Binds NewsDetailActivity's view fields by id and routes clicks on click_fee and click_share to
 * its onViewClicked. unbind clears the fields and listeners, and only one unbind is allowed.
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View clickFeeView;

  private View clickShareView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
    target.feeTitle = Utils.findRequiredViewAsType(source, R.id.fee_title, "field 'feeTitle'", TextView.class);
    // The clickable views are also kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.click_fee, "field 'clickFee' and method 'onViewClicked'");
    target.clickFee = Utils.castView(view, R.id.click_fee, "field 'clickFee'", TextView.class);
    clickFeeView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come right after another one, so a
    // quick double tap starts one purchase.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share, "field 'clickShare' and method 'onViewClicked'");
    target.clickShare = Utils.castView(view, R.id.click_share, "field 'clickShare'", ImageView.class);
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
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.linWeb = null;
    target.feeTitle = null;
    target.clickFee = null;
    target.clickShare = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    clickFeeView.setOnClickListener(null);
    clickFeeView = null;
    clickShareView.setOnClickListener(null);
    clickShareView = null;
  }
}
