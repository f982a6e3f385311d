/*
 * Binds the five views of NewsTypeFragment's layout into its fields and sets the click handlers
 * for search, retry and location. Each of these three handlers sends the clicked view to
 * onViewClicked, which tells them apart by id. The three clickable views are also kept in fields
 * so that unbind can detach their listeners after it clears the target's fields.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class NewsTypeFragment_ViewBinding implements Unbinder {
  private NewsTypeFragment target;

  /**
   * Holds the click_seach view so that unbind can remove its listener.
   */
  private View view7f09012d;

  /**
   * Holds the click_load view for the same reason.
   */
  private View view7f090112;

  /**
   * Holds the txt_location view for the same reason.
   */
  private View view7f090464;

  public NewsTypeFragment_ViewBinding(final NewsTypeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup's description names both the field and the handler method, for the error thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.click_seach, "field 'clickSeach' and method 'onViewClicked'");
    target.clickSeach = Utils.castView(view, R.id.click_seach, "field 'clickSeach'", TextView.class);
    view7f09012d = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.click_load, "field 'clickLoad' and method 'onViewClicked'");
    target.clickLoad = Utils.castView(view, R.id.click_load, "field 'clickLoad'", TextView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsTypeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickSeach = null;
    target.newsType = null;
    target.vp = null;
    target.clickLoad = null;
    target.txtLocation = null;

    // Removing each listener drops its reference to the fragment along with the view reference.
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
  }
}
