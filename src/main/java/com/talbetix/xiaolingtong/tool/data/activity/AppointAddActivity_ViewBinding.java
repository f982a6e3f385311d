/*
 * Binds the views and click handlers of AppointAddActivity through ButterKnife. The constructor
 * looks up each required view by id under the source root, casts it into the matching target
 * field, and attaches a debounced click listener to four of them that forwards to onViewClicked.
 * Those four views are kept in fields so unbind can detach their listeners and clear every target
 * field.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class AppointAddActivity_ViewBinding implements Unbinder {
  private AppointAddActivity target;

  private View clickCancelView;
  private View clickDateView;
  private View txtLocationView;
  private View clickAppointView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public AppointAddActivity_ViewBinding(AppointAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointAddActivity_ViewBinding(final AppointAddActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // findRequiredView throws with the given description when the id is missing, so layout and
    // field names must stay in step.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    clickCancelView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so double taps on these buttons are not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_date, "field 'clickDate' and method 'onViewClicked'");
    target.clickDate = Utils.castView(view, R.id.click_date, "field 'clickDate'", TextView.class);
    clickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    txtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast into the target fields.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.linLocation = Utils.findRequiredViewAsType(source, R.id.lin_location, "field 'linLocation'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_appoint, "field 'clickAppoint' and method 'onViewClicked'");
    target.clickAppoint = Utils.castView(view, R.id.click_appoint, "field 'clickAppoint'", TextView.class);
    clickAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyImage = Utils.findRequiredViewAsType(source, R.id.recy_image, "field 'recyImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppointAddActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickCancel = null;
    target.clickDate = null;
    target.txtLocation = null;
    target.edAddress = null;
    target.linLocation = null;
    target.edName = null;
    target.edPhone = null;
    target.edNote = null;
    target.clickAppoint = null;
    target.recyImage = null;

    // Removing listeners drops the anonymous classes' references to the activity along with the
    // stored views.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickDateView.setOnClickListener(null);
    clickDateView = null;
    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
    clickAppointView.setOnClickListener(null);
    clickAppointView = null;
  }
}
