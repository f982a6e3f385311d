/*
 * Shows one of two saved lists, chosen by the position passed at construction. Position 1 asks the
 * server for saved cards and shows them with CardListAdapter. Any other position shows saved
 * employees: it reads a JSON copy cached in preferences, or, if there is none, asks the server and
 * caches a non-empty answer. The fragment registers on EventBus in initData and unregisters in
 * onDestroy. While registered, "cardcollected" and "employeecollected" events carry one item as
 * JSON, and that item is handed to the matching adapter.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.CardListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeCardListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EnterpriceempBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.presenter.CardcollectionsPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceEmployeegetcollectionsPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCollectFragment extends BaseInitFragment {

    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * Set either from the cached JSON or from collectcall; it stays null until then, and employee
     * events that arrive before that are dropped.
     */
    private EmployeeCardListAdapter mEmployeeCardListAdapter;
    /**
     * Set only by listcall on a successful response, so it is non-null only in the position 1
     * list.
     */
    private CardListAdapter mCardListAdapter;
    private int position;

    public CardCollectFragment() {

    }

    /**
     * position only picks which list is shown. It is also kept in the arguments, from which
     * initData takes it back when the system re-creates the fragment through the no-argument
     * constructor.
     */
    public CardCollectFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }


    @Override
    protected void initData() {
        super.initData();
        // The field is always overwritten from the arguments, so the value survives re-creation
        // through the empty constructor.
        position = getArguments().getInt("position");
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initlist();
    }


    private void initlist() {
        if (position == 1) {
            new CardcollectionsPresenter(new listcall()).reqeust(UserTask.Body(UserTask.Getmap()));
        } else {
            // Once collectcall has stored a non-empty list, later openings read it here and send
            // no request.
            String employeecollect = PreferenceUtil.getString("Xiaolingtong", "employeecollect");

            if (TextUtils.isEmpty(employeecollect)) {
                new EnterpriceEmployeegetcollectionsPresenter(new collectcall()).reqeust(UserTask.Body(UserTask.Getmap()));
            } else {
                // The TypeToken keeps the generic element type, so Gson builds EmployeeBean
                // objects rather than generic maps.
                List<EmployeeBean> employeeBeans = new Gson().fromJson(employeecollect, new TypeToken<List<EmployeeBean>>() {
                }.getType());
                mEmployeeCardListAdapter = new EmployeeCardListAdapter(mContext, employeeBeans);
                recyList.setLayoutManager(new LinearLayoutManager(mContext));
                recyList.setAdapter(mEmployeeCardListAdapter);

            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean eventBean) {
        if (eventBean.getType() == null) {
            return;
        }

        // A type string matches at most one of the two checks, so each event updates at most one
        // adapter.
        if (eventBean.getType().equals("cardcollected")) {
            if (eventBean.getMessage() != null) {
                UserCardBean.CardBean cardBean = new Gson().fromJson(eventBean.getMessage(), UserCardBean.CardBean.class);
                // Without a loaded card list there is nothing to update, and the event is ignored.
                if (mCardListAdapter != null && cardBean != null) {
                    mCardListAdapter.setupdate(cardBean);
                }
            }

        }
        if (eventBean.getType().equals("employeecollected")) {
            if (eventBean.getMessage() != null) {
                EmployeeBean employeeBean = new Gson().fromJson(eventBean.getMessage(), EmployeeBean.class);
                if (mEmployeeCardListAdapter != null && employeeBean != null) {
                    mEmployeeCardListAdapter.setupdate(employeeBean);
                }
            }

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class listcall implements DataCall<UserCardBean> {


        @Override
        public void success(UserCardBean data) {
            // A nonzero code is a server-side error; ApiCodeUtils turns it into the text that is
            // shown.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }

            mCardListAdapter = new CardListAdapter(mContext, data.getCards());
            recyList.setLayoutManager(new LinearLayoutManager(mContext));
            recyList.setAdapter(mCardListAdapter);

        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取列表失败");
        }


    }

    class collectcall implements DataCall<EnterpriceempBean> {

        @Override
        public void success(EnterpriceempBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }

            // A null or empty answer shows nothing and caches nothing, so the next opening asks
            // the server again.
            if (data.getCollections() != null && data.getCollections().size() > 0) {

                mEmployeeCardListAdapter = new EmployeeCardListAdapter(mContext, data.getCollections());
                recyList.setLayoutManager(new LinearLayoutManager(mContext));
                recyList.setAdapter(mEmployeeCardListAdapter);
                // This cached JSON is what initlist reads back on later openings in place of a
                // request.
                PreferenceUtil.putString("Xiaolingtong", "employeecollect", new Gson().toJson(data.getCollections()));
            }

        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取列表失败");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_collect;
    }


}
