/*
 * Runs an Android screen for editing the user's business card: the avatar, six text fields, an
 * editable keyword list and a switch for whether the card is open. Profile data comes from
 * preferences or, if none is cached, from a network request. That data becomes mUserinfoBean, the
 * baseline that every change check compares against. Each edit, keyword change, switch flip or new
 * image calls initsave, which shows the save button only while something differs from that
 * baseline. Saving sends one request per changed field, and each successful reply writes the value
 * back to preferences and reloads the baseline. A new avatar is uploaded as a file first, and the
 * returned URL is then sent as the "head" field.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cmcy.medialib.utils.MediaSelector;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.FileBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.UploadAvatarPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserAddressPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserCompanyPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserEmailPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserHeadPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserJobPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserKeywordPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserNamePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserPhonePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UsercardopenPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserinfoPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名片设置
 */
public class UserCardSetActivity extends BaseInitActivity {

    /**
     * Passed to PublicUtils on resume and pause to identify this screen.
     */
    public static final String TAG = "UserCardSetActivity";
    @BindView(R.id.user_head)//头像
            ImageView userHead;
    @BindView(R.id.txt_title)//标题
            TextView txtTitle;
    @BindView(R.id.click_save)//保存
            TextView clickSave;
    @BindView(R.id.ed_name)//姓名
            EditText edName;
    @BindView(R.id.ed_phone)//电话
            EditText edPhone;
    @BindView(R.id.ed_email)//邮箱
            EditText edEmail;
    @BindView(R.id.ed_job)//职务
            EditText edJob;
    @BindView(R.id.ed_company)//公司
            EditText edCompany;
    @BindView(R.id.ed_address)//地址
            EditText edAddress;
    @BindView(R.id.recy_keyword)//关键词
            RecyclerView recyKeyword;
    @BindView(R.id.click_open)//是否打开
            Switch clickOpen;
    @BindView(R.id.click_cancel)//取消
            ImageView clickCancel;
    @BindView(R.id.click_ketword)//添加关键词
            ImageView clickKetword;
    //用户信息
    private UserinfoBean mUserinfoBean;
    /**
     * Holds the keyword rows being edited; its list is compared with the stored keywords both to
     * show the save button and to decide whether to send keywords on save.
     */
    private KeywordAdapter mKeywordAdapter;
    /**
     * Avatar currently shown: first the stored URL, then a local file path after picking an image,
     * then the server URL after upload; any difference from the stored head counts as a change.
     */
    private String head;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_card_set;
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("编辑");
        // The adapter must exist before initdata runs, because initdata appends the stored
        // keywords to it.
        mKeywordAdapter = new KeywordAdapter(mContext);
        recyKeyword.setLayoutManager(new LinearLayoutManager(mContext));
        recyKeyword.setAdapter(mKeywordAdapter);
        // With cached data, the fields are filled before the watchers are attached, so filling
        // them does not toggle the save button; otherwise UserinfoCall fills them once the request
        // returns.
        if (PreferenceUtil.getUserinfo() != null) {//用户信息数据
            mUserinfoBean = PreferenceUtil.getUserinfo();
            initdata(mUserinfoBean);
        } else {
            //获取用户信息
            new UserinfoPresenter(new UserinfoCall()).reqeust(UserTask.Body(UserTask.Getmap()));
        }
        initwatchers();
    }

    private void initwatchers() {
        // Each of the six text fields gets a watcher that recomputes save-button visibility after
        // every edit.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
        edJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
        edCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * Copies the profile into the views and keeps the stored avatar in head, so an unchanged
     * avatar compares equal in initsave.
     */
    private void initdata(UserinfoBean userinfoBean) {
        head = userinfoBean.getUser().getHead();
        // Loads the avatar center-cropped, caching all versions on disk and showing the app logo
        // until it arrives.
        Glide.with(mContext).load(PublicUtils.getGlideImage(userinfoBean.getUser().getHead())).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(userHead);
        edName.setText(userinfoBean.getUser().getName());
        edPhone.setText(userinfoBean.getUser().getPhone());
        edEmail.setText(userinfoBean.getUser().getEmail());
        edJob.setText(userinfoBean.getUser().getJob());
        edCompany.setText(userinfoBean.getUser().getCompany());
        edAddress.setText(userinfoBean.getUser().getAddress());
        // The stored keyword string is turned into a list and appended to the adapter's list, not
        // substituted for it.
        mKeywordAdapter.addAll(PublicUtils.getListImage(userinfoBean.getUser().getKeyword()));
        clickOpen.setChecked(userinfoBean.getUser().isCard_open());
        // The listener is attached after setChecked, so setting the stored state does not count as
        // a user change.
        clickOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    protected void onResumes() {
        // Forwards the screen tag to PublicUtils; onPauses does the same for pausing.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @OnClick({R.id.user_head, R.id.click_save, R.id.click_cancel, R.id.click_ketword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_head://头像
                // With no profile loaded or no stored avatar, there is nothing to view, so the
                // image picker opens directly; otherwise a popup offers viewing or replacing.
                if (mUserinfoBean == null || TextUtils.isEmpty(mUserinfoBean.getUser().getHead())) {
                    initimage();
                    return;
                }
                // The option strings passed to the popup must match the case labels below exactly,
                // because the callback switches on the chosen name.
                PublicDialog.setSettingpop(mContext, userHead, PublicUtils.getListImage("查看大图|更换图片"), new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        switch (name) {
                            case "查看大图"://查看大图
                                // Shows head, which may be a just-picked local path that has not
                                // been uploaded yet.
                                ShowImageVideoActivity.actionStart(
                                        mContext, PublicUtils.getListImage(head), "0");
                                break;
                            case "更换图片"://更换图片
                                initimage();
                                break;
                        }
                    }
                });
                break;
            case R.id.click_save://保存
                // Fields are checked in the order name, job, company, phone, email, address; the
                // first empty one shows a toast and stops, so nothing is sent.
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    ToastUtil.show("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(edJob.getText().toString().trim())) {
                    ToastUtil.show("请填写职务");
                    return;
                }
                if (TextUtils.isEmpty(edCompany.getText().toString().trim())) {
                    ToastUtil.show("请填写公司");
                    return;
                }
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    ToastUtil.show("请填写电话");
                    return;
                }
                if (TextUtils.isEmpty(edEmail.getText().toString().trim())) {
                    ToastUtil.show("请填写邮箱");
                    return;
                }
                if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                    ToastUtil.show("请填写地址");
                    return;
                }
                //不为空网络请求
                if (mUserinfoBean != null &&
                        !TextUtils.equals(mUserinfoBean.getUser().getName(), edName.getText().toString().trim())) {
                    // TextUtils.equals also tolerates a null stored name, and only a differing
                    // name triggers a request.
                    initset("name", edName.getText().toString().trim());
                }
                // Validation has already made the field non-empty, so an empty stored job always
                // counts as a change; otherwise the stored and entered values are compared.
                if (mUserinfoBean != null &&
                        TextUtils.isEmpty(mUserinfoBean.getUser().getJob())) {
                    initset("job", edJob.getText().toString().trim());
                } else if (mUserinfoBean != null &&
                        !mUserinfoBean.getUser().getJob().equals(edJob.getText().toString().trim())) {
                    initset("job", edJob.getText().toString().trim());
                }
                if (mUserinfoBean != null &&
                        TextUtils.isEmpty(mUserinfoBean.getUser().getCompany())) {
                    initset("company", edCompany.getText().toString().trim());
                } else if (mUserinfoBean != null && !mUserinfoBean.getUser().getCompany()
                        .equals(edCompany.getText().toString().trim())) {
                    initset("company", edCompany.getText().toString().trim());
                }
                if (mUserinfoBean != null && TextUtils.isEmpty(mUserinfoBean.getUser().getPhone())) {
                    initset("phone", edPhone.getText().toString().trim());
                } else if (mUserinfoBean != null && !mUserinfoBean.getUser().getPhone()
                        .equals(edPhone.getText().toString().trim())) {
                    initset("phone", edPhone.getText().toString().trim());
                }
                if (mUserinfoBean != null && TextUtils.isEmpty(mUserinfoBean.getUser().getEmail())) {
                    initset("email", edEmail.getText().toString().trim());
                } else if (mUserinfoBean != null && !mUserinfoBean.getUser().getEmail()
                        .equals(edEmail.getText().toString().trim())) {
                    initset("email", edEmail.getText().toString().trim());
                }
                if (mUserinfoBean != null && TextUtils.isEmpty(mUserinfoBean.getUser().getAddress())) {
                    initset("address", edAddress.getText().toString().trim());
                } else if (mUserinfoBean != null && !mUserinfoBean.getUser().getAddress()
                        .equals(edAddress.getText().toString().trim())) {
                    initset("address", edAddress.getText().toString().trim());
                }
                if (mUserinfoBean != null) {
                    // The stored keyword string is split into a list here, while list1 is the
                    // adapter's live list.
                    List<String> list = PublicUtils.getListImage(mUserinfoBean.getUser().getKeyword());
                    List<String> list1 = mKeywordAdapter.getList();
                    // A size difference, or edited entries missing from the stored list, triggers
                    // an update; for example, stored [a, b] and edited [b, a] match and send
                    // nothing.
                    if (list.size() != list1.size() || (!list.containsAll(list1))) {
                        //更新关键词字段
                        initset("keyword", PublicUtils.getPublicImage(mKeywordAdapter.getList()));
                    }
                }
                // The switch state is sent as a Boolean value; UserCall later stores it as a
                // string.
                if (mUserinfoBean != null && mUserinfoBean.getUser().isCard_open() != clickOpen.isChecked()) {
                    //是否开启名片
                    initset("open", clickOpen.isChecked());
                }
                // A changed avatar is uploaded first, and UploadCall then sends the returned URL
                // as the "head" field.
                if (mUserinfoBean != null && !TextUtils.equals(mUserinfoBean.getUser().getHead(),
                        head)) {//更新头像
                    // Each changed field above fires its own independent request, and their
                    // replies can arrive in any order.
                    new UploadAvatarPresenter(new UploadCall()).reqeust(Integer.valueOf(UserTask.getInstance().getName("uid")),
                            UserTask.getInstance().getName("key"), "", PublicUtils.upFile(head, "image"));
                }
                break;
            case R.id.click_cancel://取消
                finish();
                break;
            case R.id.click_ketword://增加
                // At most six keyword rows are allowed; the check runs before the empty row is
                // added.
                if (mKeywordAdapter.getList().size() >= 6) {
                    ToastUtil.show("用户关键词最多设置六个");
                    return;
                }
                // Adds a blank row for typing into; the row's watcher writes its text back into
                // the adapter list.
                mKeywordAdapter.addValue("");
                break;
        }
    }

    /**
     * 设置用户信息
     */
    private void initset(String key, Object vlue) {
        // Builds the request map from UserTask's base map plus the single changed key, then picks
        // the presenter matching that key; a key with no case sends nothing.
        Map<String, Object> map = UserTask.Getmap();
        map.put(key, vlue);
        // Each presenter gets a UserCall that carries the key and value, so the reply handler can
        // write that one field back to preferences.
        switch (key) {
            case "name":
                new UserNamePresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case "job":
                new UserJobPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"company":
                new UserCompanyPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"address":
                new UserAddressPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"keyword":
                new UserKeywordPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"open":
                new UsercardopenPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"phone":
                new UserPhonePresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"email":
                new UserEmailPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
            case"head":
                new UserHeadPresenter(new UserCall(key, vlue)).reqeust(UserTask.Body(map));
                break;
        }
    }

    /**
     * Returns true at the first difference, checked in the order name, job, company, phone, email,
     * address, keywords, switch, avatar, and returns false when no profile is loaded. The fields
     * are trimmed, so "Tom " equals a stored "Tom". A stored null compared with an empty field
     * counts as different, because TextUtils.equals(null, "") is false.
     */
    private boolean initsave() {
        if (mUserinfoBean!=null){
            if (!TextUtils.equals(mUserinfoBean.getUser().getName(), edName.getText()
                    .toString().trim())){
                return true;
            }else if (!TextUtils.equals(mUserinfoBean.getUser().getJob(), edJob.getText()
                    .toString().trim())){
                return true;
            }else if (!TextUtils.equals(mUserinfoBean.getUser().getCompany(), edCompany.getText()
                    .toString().trim())){
                return true;
            }else if (!TextUtils.equals(mUserinfoBean.getUser().getPhone(), edPhone.getText()
                    .toString().trim())){
                return true;
            }else if (!TextUtils.equals(mUserinfoBean.getUser().getEmail(), edEmail.getText()
                    .toString().trim())){
                return true;
            }else if (!TextUtils.equals(mUserinfoBean.getUser().getAddress(), edAddress.getText()
                    .toString().trim())){
                return true;
            }else {
                List<String> list = PublicUtils.getListImage(mUserinfoBean.getUser().getKeyword());
                List<String> list1 = mKeywordAdapter.getList();
                if (list.size() != list1.size() || (!list.containsAll(list1))) {
                    //更新关键词字段
                    return true;
                }
                if (mUserinfoBean.getUser().isCard_open() != clickOpen.isChecked()) {
                    //是否开启名片
                    return true;
                }
                //更新头像
                return !TextUtils.equals(mUserinfoBean.getUser().getHead(), head);
            }
        }
        return false;
    }


    /**
     * An inner class, so row edits and removals can reach clickSave and initsave directly.
     */
    class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {
        private Activity mActivity;
        /**
         * The backing list that getList hands out; rows edit it in place, so the activity always
         * sees the current keywords.
         */
        private List<String> mList;

        public KeywordAdapter(Activity mActivity) {
            this.mActivity = mActivity;
            this.mList = new ArrayList<>();
        }

        /**
         * A null list is ignored; otherwise the entries are appended and the whole list is
         * redrawn.
         */
        public void addAll(List<String> list) {
            if (list == null)
                return;
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * The new item is last, so its index is getItemCount() - 1 after the add.
         */
        public void addValue(String value) {
            mList.add(value);
            notifyItemInserted(getItemCount() - 1);
        }

        /**
         * Empties the list without notifying the RecyclerView.
         */
        public void clear() {
            mList.clear();
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<String> getList() {
            return mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.keyword_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A recycled holder still has the watcher from its previous position; removing it
            // first stops the setText below from writing this row's text into another row's slot.
            if (holder.edName.getTag() instanceof TextWatcher) {
                holder.edName.removeTextChangedListener((TextWatcher) holder.edName.getTag());
            }
            holder.edName.setText(mList.get(position));
            holder.clickRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured at bind time, so notifyItemRangeChanged rebinds the
                    // rows after it with their new indexes; for example, removing index 1 from [a,
                    // b, c] leaves [a, c], and c is rebound at index 1.
                    mList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mList.size());
                    clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
                }
            });
            // Replaces the entry at this row's position with the current text on every edit, then
            // recomputes save visibility.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //检查修改内容
                    if (mList.get(position) != null) {
                        // Removing then inserting at the same index acts as replacing the entry,
                        // which keeps the list length unchanged.
                        mList.remove(position);
                    }
                    mList.add(position, holder.edName.getText().toString());
                    clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
                }
            };
            holder.edName.addTextChangedListener(textWatcher);
            // The watcher is kept in the view tag so the next bind of this holder can find it and
            // remove it.
            holder.edName.setTag(textWatcher);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds one keyword row's edit field and its delete button.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView clickRemove;
            private final EditText edName;

            public ViewHolder(View itemView) {
                super(itemView);
                edName = itemView.findViewById(R.id.ed_name);//关键词
                clickRemove = itemView.findViewById(R.id.click_remove);//删除
            }
        }
    }

    /**
     * Opens the media picker with the camera allowed and a limit of one item. The chosen path
     * becomes head, and the preview loads straight from the local file. The upload is deferred
     * until the user saves.
     */
    private void initimage() {
        MediaSelector.get(mContext)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(1)
                .setMediaType(1)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(int code, ArrayList<String> list) {
                        head = list.get(0);
                        clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
                        Glide.with(mContext).load(list.get(0)).centerCrop().into(userHead);
                    }
                })
                .jump();
    }

    //用户名片信息
    class UserinfoCall implements DataCall<UserinfoBean> {
        @Override
        public void success(UserinfoBean userinfoBean) {
            // A non-zero code shows the mapped error message and keeps nothing, so initsave keeps
            // returning false.
            if (userinfoBean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, userinfoBean.getCode()));
                return;
            }
            // The baseline is set before initdata, so any watcher firing during the fill compares
            // against the new profile; the profile is then cached in preferences.
            mUserinfoBean = userinfoBean;
            initdata(userinfoBean);
            PreferenceUtil.setUserinfo(userinfoBean);
        }

        @Override
        public void fail(ApiException e) {
            // A failed request leaves the form empty and mUserinfoBean null, so no save is
            // possible.
            ToastUtil.show("用户信息获取失败");
        }
    }

    //修改用户信息
    class UserCall implements DataCall<UserinfoBean.UserBean> {
        /**
         * The field key sent, such as "job" or "open", and the value sent with it.
         */
        String type;
        Object value;

        public UserCall(String type, Object value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public void success(UserinfoBean.UserBean userBean) {
            if (userBean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, userBean.getCode()));
                return;
            }
            // The value is stored as a string, for example true becomes "true", and the baseline
            // is then reloaded from preferences. Once every changed field has succeeded, initsave
            // returns false and the save button hides.
            PreferenceUtil.setUserinfo(type, String.valueOf(value));
            mUserinfoBean = PreferenceUtil.getUserinfo();
            clickSave.setVisibility(initsave()?View.VISIBLE:View.GONE);
            // Posts a "usercardupdate" event carrying the reply as JSON for any EventBus
            // subscriber.
            EventBus.getDefault().post(new EventJsonBean("usercardupdate", new Gson().toJson(userBean)));
        }

        @Override
        public void fail(ApiException e) {
            // The toast shows the raw key, for example "job设置失败".
            ToastUtil.show(type + "设置失败");
        }
    }

    /**
     * Handles the avatar upload reply.
     */
    class UploadCall implements DataCall<FileBean> {
        @Override
        public void success(FileBean fileBean) {
            if (fileBean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, fileBean.getCode()));
                return;
            }
            // head takes the server URL before "head" is sent, so once UserCall stores the same
            // URL, the stored head equals head and initsave stops reporting an avatar change.
            head = fileBean.getUrl();
            initset("head", fileBean.getUrl());
        }

        @Override
        public void fail(ApiException e) {
            // On failure head keeps the local path, so the avatar still counts as changed and the
            // next save tries the upload again.
            ToastUtil.show("图片上传失败");
        }
    }
}
