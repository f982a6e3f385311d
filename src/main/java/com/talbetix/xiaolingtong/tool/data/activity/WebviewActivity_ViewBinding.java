/*
 * Binds txtTitle, clickCancel and linWeb of WebviewActivity and routes cancel clicks, with the
 * clicked view, to onViewClicked. unbind clears the three fields and the listener and throws if it
 * runs a second time.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View clickCancelView;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Roots the lookups at the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // findRequiredView throws with a message naming the field and method if the id is missing;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's id check sees click_cancel.
        target.onViewClicked(p0);
      }
    });
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.linWeb = null;

    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
  }
}
