/*
 * In the constructor it binds the fragment's recyList field to the recy_list view, and unbind
 * later clears it. Because unbind also clears target, a second unbind throws
 * IllegalStateException.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

public class CardCollectFragment_ViewBinding implements Unbinder {
  private CardCollectFragment target;

  public CardCollectFragment_ViewBinding(CardCollectFragment target, View source) {
    this.target = target;

    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
  }
}
