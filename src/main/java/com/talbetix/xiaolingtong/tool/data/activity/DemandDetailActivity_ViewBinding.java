/*
 * Connects the demand-detail layout to DemandDetailActivity's view fields and routes taps on
 * twelve clickable views to its onViewClicked. The constructor resolves each id against the source
 * view and casts it to the field's declared type. For each clickable view it also keeps the view
 * here and attaches a debouncing listener that holds the activity. Display views such as the name,
 * price, distance and applicant texts get no listener. unbind clears the activity's fields, then
 * strips and drops the listeners; it works once and throws if called again.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.easeui.widget.CircleImageView;

/**
 * Exposed through Unbinder, so the holder releases every binding below with one unbind call.
 */
public class DemandDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind. A null value marks the bindings as
     * already released.
     */
    private DemandDetailActivity target;

    /**
     * These twelve fields hold the clickable views solely so unbind can detach their listeners
     * after the activity's own references are gone.
     */
    private View clickCancelView;
    private View clickPriceView;
    private View clickPriceAddView;
    private View clickPriceDownView;
    private View clickTimeView;
    private View clickPricesView;
    private View clickTelView;
    private View clickMsgView;
    private View clickShareView;
    private View tvRightView;
    private View clickLocationView;
    private View clickUpdateView;

    /**
     * Looks views up from the decor view, so it works only after the activity has set its content
     * layout; otherwise the first required lookup throws.
     */
    public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written. If a later id is missing, the exception leaves the earlier
     * fields assigned and their listeners attached.
     */
    public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
        this.target = target;

        // The description string only appears in the exception thrown when the id is missing or
        // the view has another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view;
        // Fetched untyped first, so one lookup serves both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
        target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
        clickCancelView = view;
        // Debouncing drops a click that arrives before the previous one has been handled, so a
        // double tap on cancel triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method. The activity separates the
                // sources only by the view it receives.
                target.onViewClicked(v);
            }
        });
        // These text fields are bound without listeners; filling them is left to the activity.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTitles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txtTitles'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.txtJuli = Utils.findRequiredViewAsType(source, R.id.txt_juli, "field 'txtJuli'", TextView.class);
        // Price, price-add, price-down and the later prices view are four distinct ids sharing one
        // callback, so renaming one id in the layout breaks only that lookup.
        view = Utils.findRequiredView(source, R.id.click_price, "field 'clickPrice' and method 'onViewClicked'");
        target.clickPrice = Utils.castView(view, R.id.click_price, "field 'clickPrice'", TextView.class);
        clickPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_price_add, "field 'clickPriceAdd' and method 'onViewClicked'");
        target.clickPriceAdd = Utils.castView(view, R.id.click_price_add, "field 'clickPriceAdd'", TextView.class);
        clickPriceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_price_down, "field 'clickPriceDown' and method 'onViewClicked'");
        target.clickPriceDown = Utils.castView(view, R.id.click_price_down, "field 'clickPriceDown'", TextView.class);
        clickPriceDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Containers such as linPrice, linBottom and linType are bound as LinearLayout with no
        // listener, so a layout that changes their type fails at castView.
        target.linPrice = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'linPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.click_time, "field 'clickTime' and method 'onViewClicked'");
        target.clickTime = Utils.castView(view, R.id.click_time, "field 'clickTime'", TextView.class);
        clickTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_prices, "field 'clickPrices' and method 'onViewClicked'");
        target.clickPrices = Utils.castView(view, R.id.click_prices, "field 'clickPrices'", TextView.class);
        clickPricesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the list view is bound here; its adapter is supplied elsewhere.
        target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.click_tel, "field 'clickTel' and method 'onViewClicked'");
        target.clickTel = Utils.castView(view, R.id.click_tel, "field 'clickTel'", TextView.class);
        clickTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_msg, "field 'clickMsg' and method 'onViewClicked'");
        target.clickMsg = Utils.castView(view, R.id.click_msg, "field 'clickMsg'", TextView.class);
        clickMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_share, "field 'clickShare' and method 'onViewClicked'");
        target.clickShare = Utils.castView(view, R.id.click_share, "field 'clickShare'", TextView.class);
        clickShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
        // tvRight is clickable and is stored as a TextView, so the layout must keep that id on a
        // TextView or a subclass.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtStats = Utils.findRequiredViewAsType(source, R.id.txt_stats, "field 'txtStats'", TextView.class);
        target.txtPublisher = Utils.findRequiredViewAsType(source, R.id.txt_publisher, "field 'txtPublisher'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_location, "field 'clickLocation' and method 'onViewClicked'");
        // Here clickLocation must be a LinearLayout, and the whole row becomes the click target.
        // The type check applies only to this layout.
        target.clickLocation = Utils.castView(view, R.id.click_location, "field 'clickLocation'", LinearLayout.class);
        clickLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar view must be a CircleImageView; a plain ImageView under this id would make
        // the cast throw.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
        target.applyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'applyName'", TextView.class);
        target.applyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'applyPrice'", TextView.class);
        target.applyCode = Utils.findRequiredViewAsType(source, R.id.apply_code, "field 'applyCode'", TextView.class);
        // The applicant block is a ConstraintLayout bound without a listener, along with the name,
        // price and code texts above it.
        target.conApplyMy = Utils.findRequiredViewAsType(source, R.id.con_apply_my, "field 'conApplyMy'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.click_update, "field 'clickUpdate' and method 'onViewClicked'");
        target.clickUpdate = Utils.castView(view, R.id.click_update, "field 'clickUpdate'", TextView.class);
        clickUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'linType'", LinearLayout.class);
        // Bound with findRequiredView and no cast, so any View under this id satisfies it.
        target.applyView = Utils.findRequiredView(source, R.id.apply_view, "field 'applyView'");
        target.applySelect = Utils.findRequiredViewAsType(source, R.id.apply_select, "field 'applySelect'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before the field is nulled, so the clearing below still has the
        // activity while a second call sees null.
        DemandDetailActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every typed field lets the activity outlive its views without keeping the view
        // tree reachable.
        target.txtTitle = null;
        target.clickCancel = null;
        target.txtName = null;
        target.txtTitles = null;
        target.txtContent = null;
        target.txtPrice = null;
        target.txtUnit = null;
        target.txtTime = null;
        target.txtPhone = null;
        target.txtNote = null;
        target.txtLocation = null;
        target.txtJuli = null;
        target.clickPrice = null;
        target.clickPriceAdd = null;
        target.clickPriceDown = null;
        target.linPrice = null;
        target.clickTime = null;
        target.clickPrices = null;
        target.recyList = null;
        target.clickTel = null;
        target.clickMsg = null;
        target.clickShare = null;
        target.linBottom = null;
        target.txtNodata = null;
        target.tvRight = null;
        target.txtStats = null;
        target.txtPublisher = null;
        target.clickLocation = null;
        target.head = null;
        target.applyName = null;
        target.applyPrice = null;
        target.applyCode = null;
        target.conApplyMy = null;
        target.clickUpdate = null;
        target.linType = null;
        target.applyView = null;
        target.applySelect = null;

        // Each anonymous listener captures the activity. Clearing it and dropping the stored view
        // breaks the view-to-activity reference that would otherwise remain.
        clickCancelView.setOnClickListener(null);
        clickCancelView = null;
        clickPriceView.setOnClickListener(null);
        clickPriceView = null;
        clickPriceAddView.setOnClickListener(null);
        clickPriceAddView = null;
        clickPriceDownView.setOnClickListener(null);
        clickPriceDownView = null;
        clickTimeView.setOnClickListener(null);
        clickTimeView = null;
        clickPricesView.setOnClickListener(null);
        clickPricesView = null;
        clickTelView.setOnClickListener(null);
        clickTelView = null;
        clickMsgView.setOnClickListener(null);
        clickMsgView = null;
        clickShareView.setOnClickListener(null);
        clickShareView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        clickLocationView.setOnClickListener(null);
        clickLocationView = null;
        clickUpdateView.setOnClickListener(null);
        clickUpdateView = null;
    }
}
