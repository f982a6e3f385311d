/*
 * Binds the annotated fields of BaiduSeachActivity to views found under a root view, and routes
 * cancel and confirm clicks to its onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind nulls every bound field, removes both click listeners,
 * and works only once: a second call throws IllegalStateException.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talbetix.xiaolingtong.tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaiduSeachActivity_ViewBinding implements Unbinder {
  private BaiduSeachActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View clickCancelView;
  private View clickOkView;

  public BaiduSeachActivity_ViewBinding(BaiduSeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a view missing from source fails the bind with a message naming the
   * field, so the layout ids and the fields must match.
   */
  public BaiduSeachActivity_ViewBinding(final BaiduSeachActivity target, View source) {
    this.target = target;

    View view;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", TextView.class);
    clickCancelView = view;
    // Both clickable views share one handler, and the activity's switch on the view id tells
    // cancel from confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_ok, "field 'clickOk' and method 'onViewClicked'");
    target.clickOk = Utils.castView(view, R.id.click_ok, "field 'clickOk'", TextView.class);
    clickOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentSeach = Utils.findRequiredViewAsType(source, R.id.content_seach, "field 'contentSeach'", EditText.class);
    target.locationRecy = Utils.findRequiredViewAsType(source, R.id.location_recy, "field 'locationRecy'", RecyclerView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.footerHintText = Utils.findRequiredViewAsType(source, R.id.footer_hint_text, "field 'footerHintText'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaiduSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any repeat call fails at the check above.
    this.target = null;

    target.mapview = null;
    target.clickCancel = null;
    target.clickOk = null;
    target.contentSeach = null;
    target.locationRecy = null;
    target.linTop = null;
    target.footerHintText = null;
    target.refreshlayout = null;

    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickOkView.setOnClickListener(null);
    clickOkView = null;
  }
}
