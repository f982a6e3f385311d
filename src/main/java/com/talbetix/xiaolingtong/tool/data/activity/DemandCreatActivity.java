/*
 * Screen for creating or editing a demand posting, chosen by the "title" intent extra: "update"
 * fills the form from a JSON item in the "content" extra, and any other value prefills contact
 * fields from a cached JSON. The commit click runs a chain of checks; the first one that fails
 * shows a toast and stops. If all pass, initupload builds the request map and sends it through the
 * publish or update presenter, and uploadcall handles the reply. Address and location come in
 * through the EventBus subscriber MessageText. The activity registers on EventBus in initView and
 * unregisters in onDestroy.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandpublishPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandupdatePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc ：发布需求
 */
public class DemandCreatActivity extends BaseInitActivity {
    public static final String TAG = "DemandCreatActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_commit)
    TextView clickCommit;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_publisher)
    EditText edPublisher;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.click_publich)
    TextView clickPublich;
    @BindView(R.id.click_price)
    TextView clickPrice;
    @BindView(R.id.click_invite)
    TextView clickInvite;
    @BindView(R.id.ed_invite_password)
    EditText edInvitePassword;
    @BindView(R.id.keyword_list)
    RecyclerView keywordList;
    @BindView(R.id.click_keyword_add)
    ImageView clickKeywordAdd;
    @BindView(R.id.ed_price)
    EditText edPrice;
    @BindView(R.id.click_unit)
    ImageView clickUnit;
    @BindView(R.id.ed_unit)
    EditText edUnit;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_tel)
    EditText edTel;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.click_location)
    ImageView clickLocation;
    @BindView(R.id.ed_note)
    EditText edNote;
    /**
     * Raw "title" extra. Only "update" selects edit mode, and its value also forms the type of the
     * event posted on success, e.g. "demandcreat" or "demandupdate".
     */
    private String mType;
    /**
     * Publish type set by settype: 0, 1 or 2. Only 2 shows the invite password field, requires it
     * on commit and sends it.
     */
    private int type = 0;
    private KeywordAdapter mKeywordAdapter;
    /**
     * Preselected date of the end-time picker. It must be set before inityear builds the picker.
     */
    private Calendar mSelectedDate;
    /**
     * Built in inityear during initData. The click handler still null-checks it before showing.
     */
    TimePickerView pvTime;
    /**
     * Only set in update mode, where initupload reads its id for the update request.
     */
    private DemandBean.ItemsBean mItemsBean;
    private double mLat;
    private double mLon;
    /**
     * City code sent with the request. 0 means no location chosen, which blocks commit;
     * MessageText resets it to 0 on cancel.
     */
    private int city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_creat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        mType = getIntent().getStringExtra("title");
        // Empty or null extra shows "编辑", "creat" shows "发布需求", and any other value also shows
        // "编辑". The success toast reuses this text.
        txtTitle.setText(TextUtils.isEmpty(mType)
                ? "编辑"
                : mType.equals("creat")
                ? "发布需求"
                : "编辑");

        mKeywordAdapter = new KeywordAdapter(mContext);
        keywordList.setLayoutManager(new LinearLayoutManager(mContext));
        keywordList.setAdapter(mKeywordAdapter);
        // Today's date, read by inityear right after, so the picker opens on today.
        mSelectedDate = Calendar.getInstance();

        inityear();

        // Edit mode replaces the whole form from the passed item. Create mode restores only what
        // initupload cached on the previous new demand.
        if ("update".equals(mType)) {
            String content = getIntent().getStringExtra("content");
            mItemsBean = new Gson().fromJson(content, DemandBean.ItemsBean.class);
            initdetail(mItemsBean);
        } else {
            // Written by initupload under the same two keys after a new demand passes validation.
            // Title, content and price are not part of it.
            String string = PreferenceUtil.getString("demandcreatmsg", "demandcreat");
            if (!TextUtils.isEmpty(string)) {
                DemandBean.ItemsBean itemsBean = new Gson().fromJson(string, DemandBean.ItemsBean.class);
                edPublisher.setText(itemsBean.getPublisher());
                edName.setText(itemsBean.getName());
                edTel.setText(itemsBean.getPhone());
                edAddress.setText(itemsBean.getLocation());

                // The cached city and coordinates go with the cached address, so a restored
                // address passes the city == 0 check without picking a location again.
                city = itemsBean.getCity();
                mLat = itemsBean.getLatitude();
                mLon = itemsBean.getLongitude();
            } else {
                // 第一次登入设置发布者
                String name = PreferenceUtil.getUser("name");
                if (!TextUtils.isEmpty(name)) edPublisher.setText(name);
            }
        }
    }

    /**
     * Copies every editable field of an existing item into the form. settype runs first so the
     * invite password field is visible for type 2 before it is filled.
     */
    private void initdetail(DemandBean.ItemsBean itemsBean) {
        settype(itemsBean.getType());
        edInvitePassword.setText(itemsBean.getPassword());
        city = itemsBean.getCity();
        mLat = itemsBean.getLatitude();
        mLon = itemsBean.getLongitude();
        edPublisher.setText(itemsBean.getPublisher());
        edTitle.setText(itemsBean.getTitle());
        edContent.setText(itemsBean.getContent());
        edAddress.setText(itemsBean.getLocation());
        edName.setText(itemsBean.getName());
        edTel.setText(itemsBean.getPhone());
        edNote.setText(itemsBean.getNote());
        // The stored price goes through StringUtils.moneyyuan before it is shown in the price
        // field.
        edPrice.setText(StringUtils.moneyyuan("" + itemsBean.getPrice()));
        edUnit.setText(itemsBean.getUnit());

        // PublicUtils.getListImage splits the stored keyword string into one adapter row per
        // keyword.
        mKeywordAdapter.addAll(PublicUtils.getListImage(itemsBean.getKeyword()));

        // Shown as yyyy-MM-dd, the same pattern the commit checks parse and getTimes writes, so an
        // unchanged date passes the format check.
        txtEndTime.setText(DateUtils.getDateTime(itemsBean.getEnd_time(), "yyyy-MM-dd"));

    }

    /**
     * One handler for all nine clickable views. Only click_commit can start a request.
     */
    @OnClick({R.id.click_cancel, R.id.click_commit, R.id.click_publich, R.id.click_price, R.id.click_invite, R.id.click_keyword_add, R.id.click_unit, R.id.click_location, R.id.txt_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.click_commit:
                if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {
                    ToastUtil.show("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(edPublisher.getText().toString().trim())) {
                    ToastUtil.show("请输入发布者");
                    return;
                }
                if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                // A size check alone is not enough: the add button inserts empty strings, so the
                // list can have rows yet yield an empty joined keyword string.
                if (mKeywordAdapter.getList().size() == 0 || TextUtils.isEmpty(PublicUtils.getPublicImage(mKeywordAdapter.getList()))) {
                    ToastUtil.show("请至少添加一个关键字");
                    return;
                }

                // Rejects a price starting with ".", e.g. ".5". The non-empty guard comes first,
                // so substring(0, 1) never runs on an empty string.
                if (!TextUtils.isEmpty(edPrice.getText().toString().trim()) && edPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                    ToastUtil.show("请输入正确的金额格式");
                    return;
                }

                if (TextUtils.isEmpty(edPrice.getText().toString().trim())) {
                    ToastUtil.show("请输入定价");
                    return;
                }
                if (TextUtils.isEmpty(edUnit.getText().toString().trim())) {
                    ToastUtil.show("请选择定价单位");
                    return;
                }
                if (TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
                    ToastUtil.show("请选择截止时间");
                    return;
                }
                // Rejects the date when DateUtils.getdate returns true, the case the toast
                // describes as not after the current time.
                if (DateUtils.getdate(txtEndTime.getText().toString().trim(), "yyyy-MM-dd")) {
                    ToastUtil.show("截止时间不正确，请设置当前时间之后的日期");
                    return;
                }
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    ToastUtil.show("请输入联系人");
                    return;
                }

                // city stays 0 until a location event arrives or the cache supplies one, so typing
                // an address by hand is not enough.
                if (city == 0) {
                    ToastUtil.show("请选择定位");
                    return;
                }
                if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                    ToastUtil.show("请输入地址");
                    return;
                }
                // The password is required only for type 2, the only type whose password field is
                // visible.
                if (type == 2 && TextUtils.isEmpty(edInvitePassword.getText().toString().trim())) {
                    ToastUtil.show("请输入邀约密码");
                    return;
                }

                initupload();
                break;
            case R.id.click_publich:
                settype(0);
                break;
            case R.id.click_price:
                settype(1);
                break;
            case R.id.click_invite:
                settype(2);
                break;
            case R.id.click_keyword_add:
                // Allows at most six keyword rows, counting empty rows.
                if (mKeywordAdapter.getList().size() >= 6) {
                    ToastUtil.show("用户关键词最多设置六个");
                    return;
                }
                // Adds a blank row for the user to type into; the row's TextWatcher writes the
                // text back into the list.
                mKeywordAdapter.addValue("");
                break;
            case R.id.click_unit:
                List<String> beans = new ArrayList<>();
                beans.clear();
                beans.add("面议");
                beans.add("月");
                beans.add("天");
                beans.add("小时");
                beans.add("次");

                // Shows the five unit choices next to clickUnit. Choosing "面议" also sets the price
                // to "0", which initupload sends as 0.0.
                PublicDialog.setSettingpop(mContext, clickUnit, beans, new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        if (name.equals("面议")) edPrice.setText("0");
                        edUnit.setText(name);
                    }
                });
                break;
            case R.id.txt_end_time:
                // Hides the soft keyboard first so it does not cover the picker.
                closeKeybord(mContext);
                if (pvTime != null) pvTime.show(txtEndTime);
                break;
            case R.id.click_location:
                closeKeybord(mContext);
                // MessageText handles events of type "address", which fill the address field,
                // coordinates and city.
                ActivityUtils.skipActivity(mContext, BaiduSeachActivity.class, 0, "address");
                break;
        }
    }

    /**
     * The base map comes from UserTask.Getmap and the form fields are added on top. Only type 2
     * sends the typed password; other types send "".
     */
    private void initupload() {
        Map<String, Object> map = UserTask.Getmap();

        map.put("city", city);
        map.put("latitude", mLat);
        map.put("longitude", mLon);
        map.put("type", type);
        map.put("password", type == 2 ? edInvitePassword.getText().toString().trim() : "");
        map.put("location", edAddress.getText().toString().trim());

        map.put("publisher", edPublisher.getText().toString().trim());
        map.put("title", edTitle.getText().toString().trim());
        map.put("content", edContent.getText().toString().trim());
        map.put("keyword", PublicUtils.getPublicImage(mKeywordAdapter.getList()));
        map.put("tags", "");
        map.put("note", edNote.getText().toString().trim());
        // Empty or "0" sends 0.0. Any other value is parsed with Double.valueOf and passed through
        // StringUtils.num100, e.g. "12.5" becomes num100(12.5).
        map.put("price", !TextUtils.isEmpty(edPrice.getText().toString().trim())
                && !edPrice.getText().toString().trim().equals("0")
                ? StringUtils.num100(Double.valueOf(edPrice.getText().toString().trim()))
                : 0.0);
        map.put("unit", edUnit.getText().toString().trim());
        map.put("name", edName.getText().toString().trim());
        map.put("head", PreferenceUtil.getUserinfo("head"));
        map.put("phone", edTel.getText().toString().trim());
        // DateUtils.getCurrentmd converts the yyyy-MM-dd text to the value sent as end_time.
        map.put("end_time", DateUtils.getCurrentmd(txtEndTime.getText().toString().trim(), "yyyy-MM-dd"));

        // Only a new demand caches publisher, contact, phone, address, city and coordinates. The
        // next create screen prefills them from this JSON; title, content and price are not kept.
        // As in initData, every title but "update" is a new demand.
        if (!"update".equals(mType)) {

            DemandBean.ItemsBean itemsBean = new DemandBean.ItemsBean();
            itemsBean.setPublisher(edPublisher.getText().toString().trim());
            itemsBean.setName(edName.getText().toString().trim());
            itemsBean.setPhone(edTel.getText().toString().trim());
            itemsBean.setLocation(edAddress.getText().toString().trim());
            itemsBean.setCity(city);
            itemsBean.setLatitude(mLat);
            itemsBean.setLongitude(mLon);
            PreferenceUtil.putString("demandcreatmsg","demandcreat", new Gson().toJson(itemsBean));

            // Both presenters get the adapter's own list, so uploadcall saves whatever keywords
            // the rows hold when the reply arrives.
            new DemandpublishPresenter(new uploadcall(mKeywordAdapter.getList())).reqeust(UserTask.Body(map));
        } else {
            // The id comes from the item parsed in initData, which exists only in update mode.
            map.put("id", mItemsBean.getId());
            new DemandupdatePresenter(new uploadcall(mKeywordAdapter.getList())).reqeust(UserTask.Body(map));
        }
    }

    /**
     * Builds the date-only end-time picker. Its range runs from today (startDate) to one month
     * ahead (endDate).
     */
    private void inityear() {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so MONTH + 1 sets the end one month ahead of today,
        // e.g. from March 15 to April 15. Calendar rolls December into January of the next year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DATE));
        // The setType flags show only year, month and day. The chosen date is written as
        // yyyy-MM-dd text through getTimes.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                txtEndTime.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
                .setContentSize(16)
                .setDate(mSelectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    /**
     * Formats with the default locale in the same pattern the commit checks and initdetail use.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }

    /**
     * Runs on the main thread because it writes to views. Events with a null type, or a type other
     * than "address", change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean eventJsonBean) {
        if (eventJsonBean.getType() == null) return;

        if (eventJsonBean.getType().equals("address")) {
            String json = eventJsonBean.getMessage();
            // The "取消" message clears the address and resets city and coordinates, so commit asks
            // for a location again.
            if (json.equals("取消")) {
                edAddress.setText("");
                mLat = 0;
                mLon = 0;
                city = 0;
            } else {
                // The message is a PoiInfo JSON. The address text joins province, city, area and
                // name, and PublicUtils.getCityCode turns the city and area names into the city
                // code.
                PoiInfo poiInfo = new Gson().fromJson(json, PoiInfo.class);
                edAddress.setText(poiInfo.getProvince() + poiInfo.getCity() + poiInfo.getArea() + poiInfo.getName());
                mLat = poiInfo.getLocation().latitude;
                mLon = poiInfo.getLocation().longitude;
                city = PublicUtils.getCityCode(mContext, poiInfo.getCity(), poiInfo.getArea());
            }
        }
    }


    /**
     * 设置发布类型
     **/
    public void settype(int type) {
        // Each of the three options gets the icon_theme_selects drawable when it matches type and
        // icon_theme_select otherwise, so exactly one shows as selected.
        this.type = type;
        clickPublich.setCompoundDrawables(null, null, PublicUtils.getTextImage(mContext, type == 0 ? R.mipmap.icon_theme_selects : R.mipmap.icon_theme_select), null);
        clickPrice.setCompoundDrawables(null, null, PublicUtils.getTextImage(mContext, type == 1 ? R.mipmap.icon_theme_selects : R.mipmap.icon_theme_select), null);
        clickInvite.setCompoundDrawables(null, null, PublicUtils.getTextImage(mContext, type == 2 ? R.mipmap.icon_theme_selects : R.mipmap.icon_theme_select), null);
        edInvitePassword.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 关键词适配器
     **/
    class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {
        private Activity mActivity;
        private List<String> mList;

        public KeywordAdapter(Activity activity) {
            mActivity = activity;
            mList = new ArrayList<>();
        }

        public void addAll(List<String> list) {
            if (list == null) return;
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void addValue(String message) {
            mList.add(message);
            notifyItemInserted(mList.size() - 1);
        }

        public void clear() {
            mList.clear();
        }

        public List<String> getList() {

            return mList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final EditText edName;
            private final ImageView clickRemove;

            public ViewHolder(View itemView) {
                super(itemView);
                edName = itemView.findViewById(R.id.ed_name);
                clickRemove = itemView.findViewById(R.id.click_remove);
            }
        }

        @Override
        public KeywordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // it.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.keyword_item, viewGroup, false);

            return new KeywordAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final KeywordAdapter.ViewHolder viewHolder, final int position) {

            // A recycled holder still carries the watcher from its previous position in its tag.
            // It is removed before setText, otherwise setText would overwrite that old position's
            // list entry.
            if (viewHolder.edName.getTag() instanceof TextWatcher) {
                viewHolder.edName.removeTextChangedListener((TextWatcher) viewHolder.edName.getTag());
            }

            viewHolder.edName.setText(mList.get(position));

            // The click captures this bind's position, so the later rows must be rebound after a
            // removal.
            viewHolder.clickRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击删除时，删除该位置的数据
                    mList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding the rows after the removed one refreshes their captured positions.
                    // E.g. with rows a, b, c, removing 0 shifts b to 0, and the rebind makes its
                    // watcher and remove button use 0.
                    notifyItemRangeChanged(position, mList.size());
                }
            });

            // 创建TextWatcher
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (mList.get(position) != null) {
                        mList.remove(position);
                    }

                    mList.add(position, viewHolder.edName.getText().toString());
                }
            };

            //把textWatcher添加到EditText中
            viewHolder.edName.addTextChangedListener(textWatcher);

            //每次绑定都把这个textWatcher存到这个EditText的tag中
            viewHolder.edName.setTag(textWatcher);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Reply handler shared by the publish and update requests. It keeps the keyword list it was
     * given until the reply arrives.
     */
    class uploadcall implements DataCall<DemandBean.ItemsBean> {
        List<String> keyword;

        public uploadcall(List<String> keyword) {
            this.keyword = keyword;
        }

        @Override
        public void success(DemandBean.ItemsBean itemsBeans) {
            // A non-zero code is an API error: ApiCodeUtils maps it to a message and the screen
            // stays open.
            if (itemsBeans.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, itemsBeans.getCode()));
                return;
            }
            // On code 0 it saves the keywords and toasts the screen title plus "成功". It then posts
            // the returned item as JSON under type "demand" plus mType and closes the screen.
            PreferenceUtil.setKeywords(keyword);
            ToastUtil.show(txtTitle.getText().toString().trim() + "成功");
            EventBus.getDefault().post(new EventJsonBean("demand" + mType, new Gson().toJson(itemsBeans)));
            finish();
        }

        @Override
        public void fail(ApiException e) {
            // Any request failure shows the same toast and leaves the form as it was so it can be
            // sent again.
            ToastUtil.show("发布失败");
        }
    }

    @Override
    protected void onResumes() {
        // Passes TAG so PublicUtils can tell which screen resumed; onPauses sends the matching
        // pause.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the closed activity stops receiving address
        // events.
        EventBus.getDefault().unregister(this);
    }
}
