/*
 * Connects AddressEditActivity's annotated fields to the views with matching ids and sends clicks
 * on four of them to onViewClicked. The constructor does all lookups and listener setup, and
 * unbind clears them, which may be done only once. Each required lookup fails with an exception
 * naming the field if the view is missing or of the wrong type.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View clickCancelView;

  private View clickDistrictView;

  private View clickLocationView;

  private View saveAddressView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The view is looked up once, kept as a field of the activity, and given a click listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // The region TextView's view is stored as clickDistrictView; tapping it opens the region
    // popup.
    view = Utils.findRequiredView(source, R.id.txt_dq, "field 'txtDq' and method 'onViewClicked'");
    target.txtDq = Utils.castView(view, R.id.txt_dq, "field 'txtDq'", TextView.class);
    clickDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_location, "field 'clickLocation' and method 'onViewClicked'");
    target.clickLocation = Utils.castView(view, R.id.click_location, "field 'clickLocation'", TextView.class);
    clickLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.save_address, "field 'saveAddress' and method 'onViewClicked'");
    target.saveAddress = Utils.castView(view, R.id.save_address, "field 'saveAddress'", TextView.class);
    saveAddressView = view;
    // Because of debouncing, a double tap on save sends a single request.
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
    AddressEditActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.tvRight = null;
    target.editName = null;
    target.editPhone = null;
    target.txtDq = null;
    target.location = null;
    target.clickLocation = null;
    target.editAddress = null;
    target.switchDefault = null;
    target.saveAddress = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickDistrictView.setOnClickListener(null);
    clickDistrictView = null;
    clickLocationView.setOnClickListener(null);
    clickLocationView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
