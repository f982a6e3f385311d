/*
 * Connects the profile screen's views to the fields of a UserDetailActivity and sends clicks on
 * the back button and the avatar to its onViewClicked method. The constructor looks each id up
 * under a source view and casts it to the field's type. Only the two clickable views are also kept
 * privately, so unbind can detach their listeners. unbind clears every bound field and both
 * listeners, and it throws if called a second time.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;
import com.hyphenate.easeui.widget.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View clickLeftView;

  private View userHeadView;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // With only the activity given, the decor view becomes the search root, so the layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id is reported with
    // both.
    view = Utils.findRequiredView(source, R.id.click_left, "field 'clickLeft' and method 'onViewClicked'");
    target.clickLeft = Utils.castView(view, R.id.click_left, "field 'clickLeft'", ImageView.class);
    clickLeftView = view;
    // Debounced so a quick double tap on back or the avatar runs the handler once; both listeners
    // call the same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only looked up and assigned; none of them gets a listener.
    target.rzUser = Utils.findRequiredViewAsType(source, R.id.rz_user, "field 'rzUser'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sexImage'", ImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtlike = Utils.findRequiredViewAsType(source, R.id.txtlike, "field 'txtlike'", TextView.class);
    target.txtFans = Utils.findRequiredViewAsType(source, R.id.txt_fans, "field 'txtFans'", TextView.class);
    target.txtFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.keywordList = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'keywordList'", FlowLayout.class);
    target.conUser = Utils.findRequiredViewAsType(source, R.id.con_user, "field 'conUser'", ConstraintLayout.class);
    target.txtQm = Utils.findRequiredViewAsType(source, R.id.txt_qm, "field 'txtQm'", TextView.class);
    target.linQm = Utils.findRequiredViewAsType(source, R.id.lin_qm, "field 'linQm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // Nulls target before clearing, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickLeft = null;
    target.userHead = null;
    target.rzUser = null;
    target.rlHead = null;
    target.txtName = null;
    target.sexImage = null;
    target.txtAddress = null;
    target.txtCode = null;
    target.txtlike = null;
    target.txtFans = null;
    target.txtFollow = null;
    target.lin = null;
    target.keywordList = null;
    target.conUser = null;
    target.txtQm = null;
    target.linQm = null;

    // Removing the two listeners drops the callbacks that capture the activity, so these views
    // stop referencing it.
    clickLeftView.setOnClickListener(null);
    clickLeftView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
  }
}
