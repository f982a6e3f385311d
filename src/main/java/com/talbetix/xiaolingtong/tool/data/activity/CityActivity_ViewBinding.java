/*
 * Connects CityActivity's fields to views found under a root view, and sends clicks on the close,
 * location and cancel views to onViewClicked. The one-argument constructor uses the activity's
 * decor view as the root. ButterKnife's findRequiredView throws when an id is missing, so every id
 * must exist in the layout. unbind clears the fields and detaches the three click listeners, and
 * can run only once.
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
import com.talbetix.xiaolingtong.tool.data.cityselect.view.CitySelectView;

public class CityActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the activity's fields. The three view fields below keep the
     * clickable views so their listeners can be removed later.
     */
    private CityActivity target;

    private View view7f0900f3;
    private View view7f090464;
    private View view7f090428;

    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and used both for the field and for the listener. The
        // message string names the field and method for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
        target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
        view7f0900f3 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives immediately after
        // another, which limits double taps, for example one that would otherwise call setCity
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", EditText.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
        target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyCity = Utils.findRequiredViewAsType(source, R.id.recy_city, "field 'recyCity'", CitySelectView.class);
        target.recyDistrict = Utils.findRequiredViewAsType(source, R.id.recy_district, "field 'recyDistrict'", RecyclerView.class);
        target.linCity = Utils.findRequiredViewAsType(source, R.id.lin_city, "field 'linCity'", LinearLayout.class);
        target.seachRecy = Utils.findRequiredViewAsType(source, R.id.seach_recy, "field 'seachRecy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clickCancel = null;
        target.edCity = null;
        target.linTop = null;
        target.txtLocation = null;
        target.recyCity = null;
        target.recyDistrict = null;
        target.linCity = null;
        target.seachRecy = null;
        target.tvCancel = null;

        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f090428.setOnClickListener(null);
        view7f090428 = null;
    }
}
