/*
 * Search screen shared by three modes, news, employee and demand, chosen by the "title" intent
 * extra. Text submitted in the search box is stored as history under a key made from the user id
 * and the mode. A submitted term or a tapped history chip then either opens SearchResultActivity
 * (news, demand) or, in employee mode, runs an in-place search; its seachcall callback fills a
 * user section and an employee section. In employee mode only, initData also requests a
 * recommendation list that recommendcall puts into recyList. initData has to create the three
 * adapters before the handlers and callbacks that write into them can run.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeseachAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeuserAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.SeachUserAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceemployeerecommendPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.SeachallPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;
import com.hyphenate.easeui.OnButtonClick;

import java.util.List;
import java.util.Map;

public class HomeSeachActivity extends BaseInitActivity implements OnButtonClick {


  @BindView(R.id.click_cancel)
  TextView clickCancel;
  @BindView(R.id.content_seach)
  AutoCompleteTextView contentSeach;
  @BindView(R.id.flow_list)
  FlowLayout flowList;
  @BindView(R.id.click_clear)
  TextView clickClear;
  @BindView(R.id.recy_list)
  RecyclerView recyList;
  @BindView(R.id.user_recy)
  RecyclerView userRecy;
  @BindView(R.id.enterprice_recy)
  RecyclerView enterpriceRecy;
  @BindView(R.id.lin_user)
  LinearLayout linUser;
  @BindView(R.id.lin_enterprice)
  LinearLayout linEnterprice;
  @BindView(R.id.lin_recommend)
  LinearLayout linRecommend;
  @BindView(R.id.click_user_more)
  TextView clickUserMore;
  @BindView(R.id.click_enterprice_more)
  TextView clickEnterpriceMore;
  /**
   * Mode read from the "title" extra. It picks the routing in the search handlers and is part of
   * the history key, so each mode keeps its own history.
   */
  private String mType;
  public static final String TAG = "HomeSeachActivity";
  private EmployeeuserAdapter mEmployeeuserAdapter;
  /**
   * City code sent as "city" with both the recommendation request and the search request.
   */
  private int mCode;
  private SeachUserAdapter mSeachUserAdapter;
  private EmployeeseachAdapter mEmployeeseachAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home_seach;
  }

  @Override
  protected void onPauses() {
    PublicUtils.setonPause(mContext, TAG);
  }

  @Override
  protected void onResumes() {
  }

  @Override
  protected void initData() {
    super.initData();
    // Must be read before initantistop and initseach, since both build the history key from it.
    mType = getIntent().getStringExtra("title");
    //  传入查询城市
    if (!TextUtils.isEmpty(UserTask.getInstance().getCity("code"))) {
      // The stored city string is parsed only when it is non-empty; otherwise the else branch
      // derives the code from mCity.
      mCode = Integer.valueOf(UserTask.getInstance().getCity("code"));
    } else {
      mCode = PublicUtils.getCityCode(mContext, mCity);
    }
    // recyList holds recommendations, userRecy the user (cards) results and enterpriceRecy the
    // employee results; the last two adapters get the "seach" flag.
    mEmployeeuserAdapter = new EmployeeuserAdapter(mContext);
    recyList.setLayoutManager(new LinearLayoutManager(mContext));
    recyList.setAdapter(mEmployeeuserAdapter);
    mSeachUserAdapter = new SeachUserAdapter(mContext, "seach");
    userRecy.setLayoutManager(new LinearLayoutManager(mContext));
    userRecy.setAdapter(mSeachUserAdapter);
    mEmployeeseachAdapter = new EmployeeseachAdapter(mContext, "seach");
    enterpriceRecy.setLayoutManager(new LinearLayoutManager(mContext));
    enterpriceRecy.setAdapter(mEmployeeseachAdapter);
    // Builds the history chips first, then installs the search box listener; both read mType.
    initantistop();
    initseach();
    // Only employee mode requests recommendations when the screen opens, and the results reach
    // mEmployeeuserAdapter through recommendcall.
    if (mType.equals("employee")) {
      recyList.setVisibility(View.VISIBLE);
      Map<String, Object> map = UserTask.Getmap();
      map.put("city", mCode);
      map.put("latitude", mLatitude);
      map.put("longitude", mLongitude);
      new EnterpriceemployeerecommendPresenter(new recommendcall()).reqeust(UserTask.Body(map));
    }
  }

  //  搜索
  private void initseach() {
    contentSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true for the search action consumes it, even when the box is empty. Any other
        // action returns false and gets default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String content = contentSeach.getText().toString();
          // The term is saved before the switch, so it is stored in every mode. For example, in
          // employee mode the key is the user id followed by "employeeseach".
          if (!TextUtils.isEmpty(content)) {
            //  存入本地
            PreferenceUtil.saveSearch(PreferenceUtil.getUid() + mType + "seach", content);
            //       收起键盘
            hideKeyboard();
            switch (mType) {
              case "news":
                //  跳到查询结果
                ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, mType, content);
                break;
              case "employee":
                // 查询企业 人才
                seach(content);
                break;
              case "demand":
                //  跳到查询结果
                ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, mType, content);
                break;
              default:
                break;
            }
            // Rebuilds the chips so the term just saved appears without reopening the screen.
            initantistop();
          }
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Employee-mode search. Both adapters are cleared and get the keyword before the request, and
   * is_lite asks for the reduced result.
   */
  private void seach(String content) {
    mSeachUserAdapter.clear();
    mEmployeeseachAdapter.clear();
    mSeachUserAdapter.setKeyword(content);
    mEmployeeseachAdapter.setKeyword(content);
    Map<String, Object> map = UserTask.Getmap();
    map.put("city", mCode);
    map.put("q", content);
    map.put("latitude", mLatitude);
    map.put("longitude", mLongitude);
    map.put("is_lite", true);
    // The response goes to seachcall, which adds results to the two adapters cleared above.
    new SeachallPresenter(new seachcall()).reqeust(UserTask.Body(map));
  }

  //  初始化搜索记录
  private void initantistop() {
    // Reads the history under the same uid + mType + "seach" key that the search box writes and
    // click_clear clears.
    List<String> search = PreferenceUtil
        .getSearch(PreferenceUtil.getUid() + mType + "seach");
    //    设置间距
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    // One LayoutParams object is shared by every chip, giving each the same 8 px right margin and
    // 10 px bottom margin.
    params.setMargins(0, 0, 8, 10);
    if (flowList != null) {
      // Clearing first stops repeated calls from stacking duplicate chips.
      flowList.removeAllViews();
    }
    //    初始化
    for (int i = 0; i < search.size(); i++) {
      View v = LayoutInflater.from(mContext).inflate(R.layout.layout_seach_txt, null);
      TextView tv = v.findViewById(R.id.txt_content);
      tv.setText(search.get(i));
      tv.setSingleLine();
      tv.setLayoutParams(params);
      flowList.addView(v, params);
      // A chip tap routes the same way as a submitted search, but it does not save the term again
      // or hide the keyboard.
      tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The box text is set first, so the "more" links in onViewClicked, which read the box,
          // use the chip's term.
          contentSeach.setText(tv.getText().toString().trim());
          switch (mType) {
            case "news":
              //  跳到查询结果
              ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, mType,
                  tv.getText().toString().trim());
              break;
            case "employee":
              // 查询企业 人才
              seach(tv.getText().toString().trim());
              break;
            case "demand":
              //  跳到查询结果
              ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, mType,
                  tv.getText().toString().trim());
              break;
            default:
              break;
          }
        }
      });
    }
  }

  //  收起键盘
  private void finnishjp() {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard only when the input method is active and a focused view with a window
    // token exists; otherwise it does nothing.
    if (imm.isActive() && getCurrentFocus() != null) {
      if (getCurrentFocus().getWindowToken() != null) {
        /* 隐藏软键盘 */
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * OnButtonClick callback. It opens the result screen for the current mode with the given text
   * and does not save that text to history.
   */
  @Override
  public void onName(String content) {
    //  跳到查询结果
    ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, mType, content);
  }

  @OnClick({R.id.click_cancel, R.id.click_clear, R.id.click_user_more, R.id.click_enterprice_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Clears the history stored under this mode's key, then rebuilds the chip area, which comes
      // out empty.
      case R.id.click_clear:
        PreferenceUtil
            .clearsp(PreferenceUtil.getUid() + mType + "seach", mContext);
        initantistop();
        break;
      // Both "more" links reuse the current box text but pass a different result type: "cards" for
      // users and "employee" for the employee list.
      case R.id.click_user_more:
        //  跳到查询结果
        ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, "cards",
            contentSeach.getText().toString().trim());
        break;
      case R.id.click_enterprice_more:
        //  跳到查询结果
        ActivityUtils.skipActivity(mContext, SearchResultActivity.class, 0, "employee",
            contentSeach.getText().toString().trim());
        break;
      // Cancel works in two steps. With text in the box it clears the text, hides the keyboard and
      // shows the recommendation panel again; a tap on an empty box closes the screen.
      case R.id.click_cancel:
        //  取消搜索清空搜索内容
        if (!TextUtils.isEmpty(contentSeach.getText().toString().trim())) {
          contentSeach.setText("");
          //     收起键盘
          finnishjp();
          linRecommend.setVisibility(View.VISIBLE);
          linUser.setVisibility(View.GONE);
          linEnterprice.setVisibility(View.GONE);
        } else {
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handles the in-place employee search started by seach.
   */
  class seachcall implements DataCall<UserSeachBean> {
    @Override
    public void success(UserSeachBean data) {
      // A non-zero code is dropped without any message, so the panels stay as they were.
      if (data.getCode() != 0) return;
      // Each section is shown only when its list is non-empty, and the recommendation panel is
      // hidden in every case, so a search with no hits shows none of the three.
      linUser.setVisibility(data.getCards().size() > 0 ? View.VISIBLE : View.GONE);
      linEnterprice.setVisibility(data.getEmployees().size() > 0 ? View.VISIBLE : View.GONE);
      linRecommend.setVisibility(View.GONE);
      if (data.getCards().size() > 0)
        mSeachUserAdapter.addAll(data.getCards());
      if (data.getEmployees().size() > 0)
        mEmployeeseachAdapter.addAll(data.getEmployees());
    }

    @Override
    public void fail(ApiException e) {
      // Shows only a toast; the adapters stay empty because seach cleared them before the request.
      ToastUtil.show("搜索失败");
    }
  }

  /**
   * Fills the recommendation list that initData requests in employee mode.
   */
  class recommendcall implements DataCall<UserSeachBean> {
    @Override
    public void success(UserSeachBean data) {
      if (data.getCode() != 0) return;
      // An empty result still triggers a refresh of the adapter. A failed request is ignored and
      // leaves the list as it was.
      if (data.getEmployees().size() != 0)
        mEmployeeuserAdapter.addAll(data.getEmployees());
      else mEmployeeuserAdapter.notifyDataSetChanged();
    }

    @Override
    public void fail(ApiException e) {
    }
  }
}
