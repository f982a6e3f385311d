/*
 * Connects PhoneUpdateActivity's bound fields and its click method to the views in its layout. The
 * constructor looks up each id under the source view and casts it to the field's type. For the
 * four clickable ids it also installs a DebouncingOnClickListener that forwards the click to
 * onViewClicked. unbind undoes this: it nulls every field, removes the four listeners, and throws
 * if it is called a second time.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class PhoneUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private PhoneUpdateActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners later.
   */
  private View clickCancelView;
  private View clickCodeView;
  private View clickBindView;
  private View updatePhoneView;

  public PhoneUpdateActivity_ViewBinding(PhoneUpdateActivity target) {
    // By default the search starts at the window's decor view, so any id in the content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneUpdateActivity_ViewBinding(final PhoneUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // findRequiredView fails when the id is missing from the layout; this text names the field and
    // the method in the error it raises.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick passes the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_code, "field 'clickCode' and method 'onViewClicked'");
    target.clickCode = Utils.castView(view, R.id.click_code, "field 'clickCode'", Button.class);
    clickCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_bind, "field 'clickBind' and method 'onViewClicked'");
    target.clickBind = Utils.castView(view, R.id.click_bind, "field 'clickBind'", TextView.class);
    clickBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linUpdate = Utils.findRequiredViewAsType(source, R.id.lin_update, "field 'linUpdate'", LinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'updatePhone' and method 'onViewClicked'");
    target.updatePhone = Utils.castView(view, R.id.update_phone, "field 'updatePhone'", TextView.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneUpdateActivity target = this.target;
    // The first call clears target, so a second call fails here instead of running on fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.edPhone = null;
    target.edCode = null;
    target.clickCode = null;
    target.clickBind = null;
    target.linUpdate = null;
    target.txtPhone = null;
    target.updatePhone = null;
    target.linPhone = null;

    // Removing the listeners means the views no longer hold the click listeners that reference the
    // activity.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickCodeView.setOnClickListener(null);
    clickCodeView = null;
    clickBindView.setOnClickListener(null);
    clickBindView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
  }
}
