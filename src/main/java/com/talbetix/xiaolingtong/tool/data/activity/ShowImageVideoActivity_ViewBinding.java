/*
 * Binds the viewer's views into its fields and its close click, then clears them on unbind. The
 * one-argument constructor searches the window's decor view. The other looks up each id in source,
 * requires it to exist, casts it to the field's type, and attaches a debouncing click listener on
 * con_layout that calls onViewClicked. unbind nulls every field and the listener and may run only
 * once.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.view.ImageViewPager;

public class ShowImageVideoActivity_ViewBinding implements Unbinder {
  private ShowImageVideoActivity target;

  /**
   * Kept so that unbind can detach the listener it attached.
   */
  private View conLayoutClickView;

  public ShowImageVideoActivity_ViewBinding(ShowImageVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageVideoActivity_ViewBinding(final ShowImageVideoActivity target, View source) {
    this.target = target;

    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vpImg'", ImageViewPager.class);
    target.txtPage = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtPage'", TextView.class);
    target.conImage = Utils.findRequiredViewAsType(source, R.id.con_image, "field 'conImage'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    View view;
    // con_layout is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.con_layout, "field 'conLayout' and method 'onViewClicked'");
    target.conLayout = Utils.castView(view, R.id.con_layout, "field 'conLayout'", ConstraintLayout.class);
    conLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImg = null;
    target.txtPage = null;
    target.conImage = null;
    target.videoView = null;
    target.videoImage = null;
    target.rlVideo = null;
    target.conLayout = null;

    conLayoutClickView.setOnClickListener(null);
    conLayoutClickView = null;
  }
}
