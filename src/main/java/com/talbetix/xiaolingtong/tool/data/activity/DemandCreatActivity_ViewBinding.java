/*
 * Connects the demand-creation layout to the view fields of DemandCreatActivity and forwards taps
 * on its clickable views to that activity. The constructor looks up each view by resource id and
 * stores it in the matching activity field. For each clickable view it also keeps the view here
 * and attaches a listener that calls target.onViewClicked with the tapped view. unbind reverses
 * both steps and may run only once; afterwards the activity's view fields are null and no listener
 * still refers to it.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbetix.xiaolingtong.tool.R;

/**
 * Implementing Unbinder lets the holder release these bindings through the single unbind method
 * without knowing the activity type.
 */
public class DemandCreatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    private DemandCreatActivity target;

    /**
     * Each of the nine fields below keeps a clickable view only so unbind can remove its listener.
     * The activity's typed fields are nulled first, so afterwards these are the remaining
     * references to those views.
     */
    private View clickCancelView;
    private View clickKeywordAddView;
    private View txtEndTimeView;
    private View clickLocationView;
    private View clickCommitView;
    private View clickUnitView;
    private View clickPublichView;
    private View clickPriceView;
    private View clickInviteView;

    /**
     * Searches the window's decor view, which contains the content view. The activity's layout
     * must already be set before this runs, or the required lookups throw.
     */
    public DemandCreatActivity_ViewBinding(DemandCreatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding stops with an exception at the first missing or wrongly typed view. A layout change
     * that drops or retypes any id used here therefore leaves the activity only partly bound.
     */
    public DemandCreatActivity_ViewBinding(final DemandCreatActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the id is absent or
        // the view is not a TextView.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view;
        // Looks up the untyped view once, so the same object can be both cast into the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
        target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", ImageView.class);
        clickCancelView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap on cancel reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one callback. The view passed in is what lets
                // the activity tell the sources apart.
                target.onViewClicked(v);
            }
        });
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        // Only the list view itself is bound here; its adapter and layout manager are set
        // elsewhere.
        target.keywordList = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'keywordList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.click_keyword_add, "field 'clickKeywordAdd' and method 'onViewClicked'");
        target.clickKeywordAdd = Utils.castView(view, R.id.click_keyword_add, "field 'clickKeywordAdd'", ImageView.class);
        clickKeywordAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
        // The end-time text is clickable too, so it is both a typed TextView field and a holder
        // for a listener.
        view = Utils.findRequiredView(source, R.id.txt_end_time, "field 'txtEndTime' and method 'onViewClicked'");
        target.txtEndTime = Utils.castView(view, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
        txtEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.click_location, "field 'clickLocation' and method 'onViewClicked'");
        target.clickLocation = Utils.castView(view, R.id.click_location, "field 'clickLocation'", ImageView.class);
        clickLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.click_commit, "field 'clickCommit' and method 'onViewClicked'");
        target.clickCommit = Utils.castView(view, R.id.click_commit, "field 'clickCommit'", TextView.class);
        clickCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
        target.edUnit = Utils.findRequiredViewAsType(source, R.id.ed_unit, "field 'edUnit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.click_unit, "field 'clickUnit' and method 'onViewClicked'");
        target.clickUnit = Utils.castView(view, R.id.click_unit, "field 'clickUnit'", ImageView.class);
        clickUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPublisher = Utils.findRequiredViewAsType(source, R.id.ed_publisher, "field 'edPublisher'", EditText.class);
        target.edInvitePassword = Utils.findRequiredViewAsType(source, R.id.ed_invite_password, "field 'edInvitePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.click_publich, "field 'clickPublich' and method 'onViewClicked'");
        target.clickPublich = Utils.castView(view, R.id.click_publich, "field 'clickPublich'", TextView.class);
        clickPublichView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Price and invite are cast to TextView, unlike the ImageView buttons above, so castView
        // throws if the layout makes them image views.
        view = Utils.findRequiredView(source, R.id.click_price, "field 'clickPrice' and method 'onViewClicked'");
        target.clickPrice = Utils.castView(view, R.id.click_price, "field 'clickPrice'", TextView.class);
        clickPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_invite, "field 'clickInvite' and method 'onViewClicked'");
        target.clickInvite = Utils.castView(view, R.id.click_invite, "field 'clickInvite'", TextView.class);
        clickInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the views are. That makes any
        // second call fail at the check below.
        DemandCreatActivity target = this.target;
        // A repeated unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from keeping the view tree reachable after
        // unbinding.
        target.txtTitle = null;
        target.clickCancel = null;
        target.edTitle = null;
        target.edContent = null;
        target.keywordList = null;
        target.clickKeywordAdd = null;
        target.edPrice = null;
        target.txtEndTime = null;
        target.edName = null;
        target.edTel = null;
        target.clickLocation = null;
        target.edAddress = null;
        target.clickCommit = null;
        target.edNote = null;
        target.edUnit = null;
        target.clickUnit = null;
        target.edPublisher = null;
        target.edInvitePassword = null;
        target.clickPublich = null;
        target.clickPrice = null;
        target.clickInvite = null;

        // Each listener must be removed because the anonymous listeners capture the activity. A
        // view still holding one would keep the activity reachable.
        clickCancelView.setOnClickListener(null);
        clickCancelView = null;
        clickKeywordAddView.setOnClickListener(null);
        clickKeywordAddView = null;
        txtEndTimeView.setOnClickListener(null);
        txtEndTimeView = null;
        clickLocationView.setOnClickListener(null);
        clickLocationView = null;
        clickCommitView.setOnClickListener(null);
        clickCommitView = null;
        clickUnitView.setOnClickListener(null);
        clickUnitView = null;
        clickPublichView.setOnClickListener(null);
        clickPublichView = null;
        clickPriceView.setOnClickListener(null);
        clickPriceView = null;
        clickInviteView.setOnClickListener(null);
        clickInviteView = null;
    }
}
