/*
 * Binds the card-setting screen's views into UserCardSetActivity's fields and sends clicks on four
 * of them to the activity's single onViewClicked handler. The constructor looks up each id in the
 * source view tree and casts it to the field's type. For each clickable view it attaches a
 * debouncing listener and keeps the view in a field. unbind may run once after construction: it
 * clears the activity's view fields and detaches those listeners.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class UserCardSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind knows the binding was
   * already released.
   */
  private UserCardSetActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the other three View
   * fields below play the same role for their views.
   */
  private View cancelClickView;

  private View keywordClickView;

  private View headClickView;

  private View saveClickView;

  public UserCardSetActivity_ViewBinding(UserCardSetActivity target) {
    // Using the window's decor view lets any id in the activity's layout be found, so the content
    // view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public UserCardSetActivity_ViewBinding(final UserCardSetActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source, and the AsType and castView
    // forms also throw if the view is not of the given class; the quoted text names the field in
    // that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A clickable view is fetched once as a plain View and then cast, so one object both fills the
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
    target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
    cancelClickView = view;
    // All four listeners forward to the same onViewClicked, which has to tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edJob = Utils.findRequiredViewAsType(source, R.id.ed_job, "field 'edJob'", EditText.class);
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.ed_company, "field 'edCompany'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_ketword, "field 'clickKetword' and method 'onViewClicked'");
    target.clickKetword = Utils.castView(view, R.id.click_ketword, "field 'clickKetword'", ImageView.class);
    keywordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", ImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clickOpen = Utils.findRequiredViewAsType(source, R.id.click_open, "field 'clickOpen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.click_save, "field 'clickSave' and method 'onViewClicked'");
    target.clickSave = Utils.castView(view, R.id.click_save, "field 'clickSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyKeyword = Utils.findRequiredViewAsType(source, R.id.recy_keyword, "field 'recyKeyword'", RecyclerView.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing an already released binding.
    UserCardSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.txtTitle = null;
    target.clickCancel = null;
    target.edName = null;
    target.edJob = null;
    target.edCompany = null;
    target.edPhone = null;
    target.edAddress = null;
    target.clickKetword = null;
    target.userHead = null;
    target.clickOpen = null;
    target.clickSave = null;
    target.recyKeyword = null;
    target.edEmail = null;

    // Each listener is an anonymous class holding target, so detaching it is what removes the
    // views' reference back to the activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    keywordClickView.setOnClickListener(null);
    keywordClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
