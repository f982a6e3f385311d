/*
 * Robolectric tests that drive the demand screens end to end against a test backend. Each test
 * logs users in through App and seeds demands and bids through App.publishDemand or the app's own
 * DemandapplyPresenter. It then clicks through MainActivity and the search, city, detail and form
 * activities, and asserts on list rows, toasts, view visibility and started intents. The private
 * step helpers at the bottom wrap the repeated moves: laying out RecyclerView rows so their view
 * holders exist, clicking into the latest popup window or dialog, firing a search, and swapping
 * the stored session to act as another user. Checks that follow a network call wait on
 * Backend.idleUntil, whose boolean result is asserted.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.BaiduSeachActivity;
import com.talbetix.xiaolingtong.tool.data.activity.CityActivity;
import com.talbetix.xiaolingtong.tool.data.activity.DemandCreatActivity;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.EmployeeDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.HomeSeachActivity;
import com.talbetix.xiaolingtong.tool.data.activity.MyDemandActivity;
import com.talbetix.xiaolingtong.tool.data.activity.MyDemandApplyActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SearchResultActivity;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeeseachAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.fragment.HomeFragment;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplyPresenter;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Demand jobs: home feed, city, search, and demands (publish, manage, view, apply, pick, my applications). */
@RunWith(RobolectricTestRunner.class)
public class DemandJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so Backend.settle is called
     * once per test.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * One user posts eleven demands and a second user browses them. The first page shows ten rows,
     * load-more pages on until the end-of-data footer, refresh returns to ten rows, and the row
     * buttons and the people-mode toggle are checked.
     */
    @Test
    public void browseHomeFeedPageToEndToggleAndRowActions() throws Exception {
        App.login("13911300001");
        // Eleven demands is one more than the ten-row first page asserted below, so at least one
        // load-more is needed to reach the end footer.
        for (int i = 0; i < 11; i++) App.publishDemand("jh13需求" + i, 0, 100, "", 500243);
        MainActivity main = App.login("13911300002");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("page0");
        SmartRefreshLayout layout = main.findViewById(R.id.refreshlayout);
        RecyclerView list = main.findViewById(R.id.demand_list);
        TextView footer = main.findViewById(R.id.footer_hint_text);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        // The bound of 20 ends the loop even if the footer never shows the end text; the assert
        // after the loop then fails instead of the test running on.
        for (int i = 0; i < 20 && !footer.getText().toString().equals("没有更多数据啦"); i++) {
            // The count is captured before onLoadMore so the wait can tell a new page (more rows)
            // apart from the end (footer text), whichever comes first.
            int n = list.getAdapter().getItemCount();
            home.onLoadMore(layout);
            Backend.idleUntil(() -> list.getAdapter().getItemCount() > n || footer.getText().toString().equals("没有更多数据啦"));
        }
        assertEquals("没有更多数据啦", footer.getText().toString());
        // Only a lower bound of eleven is checked, because every posted demand must have been
        // reached by the time the end footer shows.
        assertTrue(list.getAdapter().getItemCount() >= 11);
        // Calling onRefresh directly resets the feed to its first page, so the count drops back to
        // ten.
        home.onRefresh(layout);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        // row actions: detail, chat, call
        click(row(list, 0));
        // Opening a row from the home feed passes the title extra "list", which the detail screen
        // receives.
        assertEquals("list", App.next(DemandDetailActivity.class).getIntent().getStringExtra("title"));
        click(row(list, 0).findViewById(R.id.click_msg));
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
        // The permission is granted before the call button is tapped; the assert then expects a
        // started intent with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 0).findViewById(R.id.click_tel));
        assertEquals("tel:13000000000", started().getDataString());
        // 切换 to people: remembered, and the tab says so
        App.click(main, R.id.click_more);
        popup(R.id.click_qiehuan);
        assertEquals(View.VISIBLE, main.findViewById(R.id.employee_list).getVisibility());
        assertEquals("找人", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
        // people mode: chips of demand keywords; one opens the panel of my matching demands
        RecyclerView chips = main.findViewById(R.id.recy_keyword);
        assertEquals("全部", texts(chips, R.id.txt_keyword).get(0));
        // The chip is found by its text rather than by position, since the keyword list starts
        // with the "全部" (all) chip.
        click(row(chips, texts(chips, R.id.txt_keyword).indexOf("设计")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.demand_my).getVisibility());
        // A freshly built MainActivity opening straight in people mode shows that the mode is
        // stored rather than held in the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.employee_list).getVisibility());
        assertEquals("找人", ((TextView) again.findViewById(R.id.tab_home)).getText().toString());
        // back to demands: the panel of my matching demands and its heading go with people mode
        App.click(main, R.id.click_more);
        popup(R.id.click_qiehuan);
        assertEquals(View.GONE, main.findViewById(R.id.demand_my).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_recommend).getVisibility());
    }

    /**
     * The demand is posted with a city code; choosing the first district in CityActivity relabels
     * the home location and reloads the feed so that demand appears. The news tab's picker then
     * sets only the news label.
     */
    @Test
    public void chooseCityReloadsHomeFeedAndNews() throws Exception {
        App.login("13911400001");
        App.publishDemand("jh14东城需求", 0, 100, "", 110101);
        MainActivity main = App.login("13911400002");
        RecyclerView list = main.findViewById(R.id.demand_list);
        click(main.findViewById(R.id.txt_location));
        CityActivity city = App.next(CityActivity.class);
        click(row(city.findViewById(R.id.recy_district), 0));
        assertEquals("东城区", ((TextView) main.findViewById(R.id.txt_location)).getText().toString());
        // The feed reload is asynchronous, so the wait polls the row titles until the posted
        // demand shows.
        assertTrue(Backend.idleUntil(() -> texts(list, R.id.txt_title).contains("jh14东城需求")));
        // news: the same screen in news mode, its label follows
        App.click(main, R.id.tab_news);
        View news = main.getSupportFragmentManager().findFragmentByTag("page1").getView();
        click(news.findViewById(R.id.txt_location));
        CityActivity newsCity = App.next(CityActivity.class);
        // The news screen opens the same CityActivity but passes the title extra "news", which
        // selects what the picked row means there.
        assertEquals("news", newsCity.getIntent().getStringExtra("title"));
        click(row(newsCity.findViewById(R.id.recy_district), 0));
        assertEquals("北京市", ((TextView) news.findViewById(R.id.txt_location)).getText().toString());
        // The home label keeps the district chosen earlier, so the two location labels are
        // independent.
        assertEquals("东城区", ((TextView) main.findViewById(R.id.txt_location)).getText().toString());
    }

    /** Back from the location settings or the background, the picker locates again. */
    @Test
    public void cityPickerLocatesAgainOnReturn() throws Exception {
        // No login is needed here; only the backend is started before the city picker is built and
        // made visible.
        Backend.start();
        ActivityController<CityActivity> city = Robolectric.buildActivity(CityActivity.class).setup().visible();
        TextView here = city.get().findViewById(R.id.txt_location);
        assertTrue(Backend.idleUntil(() -> here.getText().toString().equals("当前定位城市: 北京市")));
        // The second located city is supplied through this system property; the finally block
        // clears it so later tests see the default again.
        System.setProperty("baidu.location.city", "上海市");
        try {
            // Pausing, stopping, restarting and resuming mimics leaving for settings or the
            // background and coming back, after which the label must show the new city.
            city.pause().stop().restart().resume();
            assertTrue(Backend.idleUntil(() -> here.getText().toString().equals("当前定位城市: 上海市")));
        } finally {
            System.clearProperty("baidu.location.city");
        }
    }

    /**
     * Searches demands, then people and merchant cards, then news, checking the search history and
     * the keyword chips a search leaves on the home feed.
     */
    @Test
    public void searchDemandsPeopleCardsAndNewsWithHistory() throws Exception {
        App.login("13911500001");
        App.publishDemand("jh15搜索目标", 0, 100, "", 500243);
        MainActivity main = App.login("13911500002");
        click(main.findViewById(R.id.click_seach));
        HomeSeachActivity search = App.next(HomeSeachActivity.class);
        // Submitting the query opens a result list and also records the query, which is why the
        // history holds one entry afterwards.
        search(search, "jh15搜索");
        SearchResultActivity result = App.next(SearchResultActivity.class);
        RecyclerView rows = result.findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("jh15搜索目标", texts(rows, R.id.txt_title).get(0));
        ViewGroup history = search.findViewById(R.id.flow_list);
        assertEquals(1, history.getChildCount());
        // Tapping a history entry reruns that query, passed as the "content" extra of a new result
        // screen.
        click(history.getChildAt(0).findViewById(R.id.txt_content));
        assertEquals("jh15搜索", App.next(SearchResultActivity.class).getIntent().getStringExtra("content"));
        // back home: the search is a chip that filters the feed; its delete drops it
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("page0");
        // onResume is called by hand so the home fragment reloads its keyword chips, which now
        // include the query searched above.
        home.onResume();
        RecyclerView keywords = main.findViewById(R.id.recy_keyword);
        assertEquals(Arrays.asList("全部", "jh15搜索"), texts(keywords, R.id.txt_keyword));
        // Chip 1 is the search chip (chip 0 is "全部"); selecting it filters the feed down to the
        // one matching demand.
        click(row(keywords, 1));
        RecyclerView feed = main.findViewById(R.id.demand_list);
        assertTrue(Backend.idleUntil(() -> texts(feed, R.id.txt_title).equals(Arrays.asList("jh15搜索目标"))));
        click(row(keywords, 1).findViewById(R.id.click_delete));
        assertEquals(Arrays.asList("全部"), texts(keywords, R.id.txt_keyword));
        // The clear button on the search screen empties the history flow layout.
        App.click(search, R.id.click_clear);
        assertEquals(0, history.getChildCount());
        // people + cards (Beijing has the seed enterprise and its employee)
        PreferenceUtil.putCity("", "东城区", "110101", 39.91, 116.4);
        toPeople(main);
        click(main.findViewById(R.id.click_seach));
        HomeSeachActivity people = App.next(HomeSeachActivity.class);
        assertEquals("employee", people.getIntent().getStringExtra("title"));
        // Before any query, the people search screen shows a recommendation list, waited on until
        // it has rows.
        assertTrue(Backend.idleUntil(() -> ((RecyclerView) people.findViewById(R.id.recy_list)).getChildCount() > 0));
        search(people, "华信");
        // the recommendations hide once the results arrive
        assertTrue(Backend.idleUntil(() -> !people.findViewById(R.id.recy_list).isShown()));
        assertTrue(people.findViewById(R.id.lin_user).getVisibility() == View.VISIBLE
                && people.findViewById(R.id.lin_enterprice).getVisibility() == View.VISIBLE);
        // a merchant taken out of the list: the row that moves up opens its own merchant
        RecyclerView merchants = people.findViewById(R.id.enterprice_recy);
        List<String> names = texts(merchants, R.id.name);
        EmployeeseachAdapter shown = (EmployeeseachAdapter) merchants.getAdapter();
        // The adapter's list holds strings parsed as ints; clear is given the value of its first
        // entry to drop it, after which row 0 holds the merchant that was second, names.get(1).
        shown.clear(Integer.parseInt(shown.getList().get(0)));
        click(row(merchants, 0));
        assertEquals(names.get(1), ((TextView) App.next(EmployeeDetailsActivity.class).findViewById(R.id.name)).getText().toString());
        // The more button under the people results opens a SearchResultActivity of cards, which
        // must load at least one.
        click(people.findViewById(R.id.click_user_more));
        RecyclerView cards = App.next(SearchResultActivity.class).findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> cards.getAdapter().getItemCount() > 0));
        // a second search shows only its own rows
        search(people, "保洁");
        RecyclerView employees = people.findViewById(R.id.enterprice_recy);
        assertTrue(Backend.idleUntil(() -> texts(employees, R.id.name).equals(Arrays.asList("张师傅"))));
        // news
        App.click(main, R.id.tab_news);
        // The news tab has its own search button inside fragment page1's view, and its results
        // load into another SearchResultActivity.
        click(main.getSupportFragmentManager().findFragmentByTag("page1").getView().findViewById(R.id.click_seach));
        HomeSeachActivity newsSearch = App.next(HomeSeachActivity.class);
        search(newsSearch, "小灵通");
        RecyclerView news = App.next(SearchResultActivity.class).findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> news.getAdapter().getItemCount() > 0));
    }

    /**
     * A demand is published through the full form opened from the people-mode menu; success shows
     * a toast, finishes the form and stores its keyword among the saved keywords.
     */
    @Test
    public void publishDemandThroughTheForm() throws Exception {
        MainActivity main = App.login("13911600001");
        DemandCreatActivity form = openCreate(main);
        fillForm(form);
        App.click(form, R.id.click_commit);
        toast("发布需求成功");
        assertTrue(form.isFinishing());
        // The keyword typed in fillForm is "设计", so this checks the publish step saved it.
        assertTrue(PreferenceUtil.getKeywords().contains("设计"));
        // Opened without a title, the form is still a new demand.
        DemandCreatActivity untitled = Robolectric.buildActivity(DemandCreatActivity.class).setup().visible().get();
        fillForm(untitled);
        App.click(untitled, R.id.click_commit);
        assertTrue(Backend.idleUntil(untitled::isFinishing));
    }

    /**
     * Each expect clicks commit and reads the latest toast. Fields are filled one at a time, so
     * every click reports the next check in the form's order, from title through invite password,
     * and then the keyword limit is hit.
     */
    @Test
    public void publishFormChecksEachFieldInOrder() throws Exception {
        App.login("13911600002");
        DemandCreatActivity form = Robolectric.buildActivity(DemandCreatActivity.class,
                new Intent().putExtra("title", "creat")).setup().visible().get();
        // The publisher box is emptied first, so after the title is typed the publisher check is
        // the one that fails.
        App.type(form, R.id.ed_publisher, "");
        expect(form, "请输入标题");
        App.type(form, R.id.ed_title, "标题");
        expect(form, "请输入发布者");
        App.type(form, R.id.ed_publisher, "发布者");
        expect(form, "请输入内容");
        App.type(form, R.id.ed_content, "内容");
        expect(form, "请至少添加一个关键字");
        addKeyword(form, "设计");
        // ".5" is rejected for its format, while an empty price gets the separate missing-price
        // message below.
        App.type(form, R.id.ed_price, ".5");
        expect(form, "请输入正确的金额格式");
        App.type(form, R.id.ed_price, "");
        expect(form, "请输入定价");
        App.type(form, R.id.ed_price, "100");
        expect(form, "请选择定价单位");
        App.type(form, R.id.ed_unit, "次");
        expect(form, "请选择截止时间");
        // Zero days means today, which the form rejects as not later than now; ten days ahead
        // passes.
        pickDate(form, 0);
        expect(form, "截止时间不正确，请设置当前时间之后的日期");
        pickDate(form, 10);
        DatePicker range = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        long now = System.currentTimeMillis();
        // 86400000 ms is one day; the picker's minimum must lie within the last day and its
        // maximum more than 27 days ahead.
        assertTrue(range.getMinDate() > now - 86400000L && range.getMaxDate() > now + 86400000L * 27);
        expect(form, "请输入联系人");
        // The contact box is reached through its field because its view id is shared with the
        // keyword rows.
        contact(form).setText("张三");
        expect(form, "请选择定位");
        pickPlace(form);
        // pickPlace fills the address from the chosen place, so it is cleared here to reach the
        // address check.
        App.type(form, R.id.ed_address, "");
        expect(form, "请输入地址");
        App.type(form, R.id.ed_address, "解放碑");
        // Switching to invitation bidding adds a password requirement, which the next commit
        // reports.
        App.click(form, R.id.click_invite);
        expect(form, "请输入邀约密码");
        // Five more keywords on top of "设计" make six; the seventh add is refused with the
        // six-keyword limit toast.
        for (int i = 1; i < 6; i++) addKeyword(form, "k" + i);
        App.click(form, R.id.click_keyword_add);
        assertEquals("用户关键词最多设置六个", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two demands are posted, then edited and deleted from the my-demands list, which shows the
     * most recently published first.
     */
    @Test
    public void manageMyDemandsEditAndDelete() throws Exception {
        MainActivity main = App.login("13911700001");
        App.publishDemand("jh17待编辑", 0, 100, "", 500243);
        App.publishDemand("jh17待删除", 0, 100, "", 500243);
        toPeople(main);
        App.click(main, R.id.click_more);
        popup(R.id.click_my_publish);
        MyDemandActivity mine = App.next(MyDemandActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // The later-published demand sits at row 0, so the edited one is row 1.
        assertEquals("jh17待删除", texts(rows, R.id.txt_name).get(0));
        // edit the second
        DemandDetailActivity detail = openRow(rows, 1, "admin");
        App.click(detail, R.id.tv_right);
        popup(R.id.click_edit);
        DemandCreatActivity form = App.next(DemandCreatActivity.class);
        App.type(form, R.id.ed_title, "jh17已编辑");
        App.click(form, R.id.click_commit);
        toast("编辑成功");
        // The same list updates in place after the edit toast, with no reopening.
        assertEquals("jh17已编辑", texts(rows, R.id.txt_name).get(1));
        // delete the first
        detail = openRow(rows, 0, "admin");
        App.click(detail, R.id.tv_right);
        popup(R.id.click_delete);
        // Deleting asks for confirmation in a dialog, clicked through by confirm.
        confirm();
        toast("删除成功");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("jh17已编辑", texts(rows, R.id.txt_name).get(0));
    }

    /**
     * Two other users bid on one demand a second apart; a fourth user opens it, sorts the bids by
     * price and by time, and taps chat and call.
     */
    @Test
    public void viewDemandSortApplicantsAndContactPublisher() throws Exception {
        App.login("13911800001");
        int id = App.publishDemand("jh18查看", 0, 10000, "", 500243);
        App.login("13911800002");
        apply(id, 5000, "");
        Thread.sleep(1100); // the second bid a second later (bid times are whole seconds)
        App.login("13911800003");
        apply(id, 20000, "");
        MainActivity main = App.login("13911800004");
        DemandDetailActivity detail = openDemand(main, "jh18查看");
        RecyclerView applies = detail.findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> applies.getAdapter() != null && applies.getAdapter().getItemCount() == 2));
        List<String> oldFirst = Arrays.asList("￥50", "￥200"), newFirst = Arrays.asList("￥200", "￥50");
        // Prices are sent as hundredths: bids of 5000 and 20000 show as ￥50 and ￥200. The default
        // order lists the earlier bid first.
        assertEquals(oldFirst, texts(applies, R.id.txt_price));
        int[] clicks = {R.id.click_prices, R.id.click_prices, R.id.click_time, R.id.click_time};
        List<?>[] orders = {newFirst, oldFirst, oldFirst, newFirst}; // price high→low, low→high; time old→new, new→old
        // Each sort button flips its order on every click, so clicks i and orders i pair one to
        // one; for example, the first price click puts ￥200 above ￥50.
        for (int i = 0; i < clicks.length; i++) {
            App.click(detail, clicks[i]);
            assertEquals(orders[i], texts(applies, R.id.txt_price));
        }
        App.click(detail, R.id.click_msg);
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.click(detail, R.id.click_tel);
        assertEquals("tel:13000000000", started().getDataString());
    }

    /**
     * A user bids, changes the bid and withdraws it, checking the deadline label and the panel
     * showing their own bid.
     */
    @Test
    public void applyChangeAndWithdrawABid() throws Exception {
        App.login("13911900001");
        App.publishDemand("jh19出价", 0, 10000, "", 500243);
        MainActivity main = App.login("13911900002");
        DemandDetailActivity detail = openDemand(main, "jh19出价");
        Backend.idleUntil(() -> detail.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        // The assert expects a deadline 30 days after now, in seconds, formatted as year, month,
        // day.
        assertEquals("截止时间：" + DateUtils.getDateTime(System.currentTimeMillis() / 1000 + 86400L * 30, "yyyy年MM月dd日"),
                ((TextView) detail.findViewById(R.id.txt_time)).getText().toString());
        // click_price_add opens the bid dialog that bid fills; a successful bid shows the user's
        // own panel with the price.
        App.click(detail, R.id.click_price_add);
        bid("150", null);
        TextView mine = detail.findViewById(R.id.apply_price);
        assertTrue(Backend.idleUntil(() -> mine.getText().toString().equals("￥150")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.con_apply_my).getVisibility());
        App.click(detail, R.id.click_update);
        bid("180", null);
        assertTrue(Backend.idleUntil(() -> mine.getText().toString().equals("￥180")));
        // Opening the update dialog again and using its delete button withdraws the bid once the
        // dialog is confirmed.
        App.click(detail, R.id.click_update);
        ShadowDialog.getLatestDialog().findViewById(R.id.click_delete).performClick();
        confirm();
        // Reopening through search shows a fresh detail screen: no applicants and no own-bid
        // panel.
        DemandDetailActivity again = openDemand(main, "jh19出价");
        assertTrue(Backend.idleUntil(() -> again.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.findViewById(R.id.con_apply_my).getVisibility());
    }

    /** Sorting and bidding while the applicants failed to load. */
    @Test
    public void sortAndBidWithoutTheApplicants() throws Exception {
        // Only one bid is made here; it must succeed even though the applicant list failed to
        // load.
        App.login("13911900005");
        int id = App.publishDemand("jh19无列表", 0, 10000, "", 500243);
        // The owner's uid is read before the next login replaces the session, for use in the
        // detail's JSON below.
        String owner = UserTask.getInstance().getName("uid");
        App.login("13911900006");
        // Pointing the API at an unreachable local port makes the applicant request fail while the
        // detail screen loads.
        PublicUtils.API_URL = "http://localhost:1";
        // The detail is opened straight from an intent whose content JSON carries the demand id,
        // owner uid, a price of 10000 and an end_time one day ahead in seconds.
        Intent intent = new Intent().putExtra("title", "list").putExtra("content",
                "{\"id\":" + id + ",\"uid\":" + owner + ",\"price\":10000,\"end_time\":" + (System.currentTimeMillis() / 1000 + 86400) + "}");
        DemandDetailActivity detail = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().visible().get();
        toast("申请列表请求失败，请稍后再试！");
        // Backend.start comes before the sort and bid clicks, and the bid is then expected to
        // reach the backend.
        Backend.start();
        App.click(detail, R.id.click_time);
        App.click(detail, R.id.click_prices);
        App.click(detail, R.id.click_price_add);
        bid("120", null);
        TextView mine = detail.findViewById(R.id.apply_price);
        assertTrue(Backend.idleUntil(() -> mine.getText().toString().equals("￥120")));
    }

    /**
     * Bid validation is checked against a listed price of 10000 (￥100): below, malformed, empty
     * and equal prices, the downward mode, an invitation demand's password, and a price in cents.
     */
    @Test
    public void bidPriceRulesAndInvitePassword() throws Exception {
        App.login("13911900003");
        App.publishDemand("jh19规则", 0, 10000, "", 500243);
        App.publishDemand("jh19邀标", 2, 10000, "secret", 500243);
        // A listed 29 means ￥0.29, used below to check that a bid equal to it is not counted as
        // lower.
        App.publishDemand("jh19分", 0, 29, "", 500243);
        MainActivity main = App.login("13911900004");
        DemandDetailActivity detail = openDemand(main, "jh19规则");
        Backend.idleUntil(() -> detail.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        App.click(detail, R.id.click_price_add);
        bid("99", "价格不能低于标价");
        bid(".5", "请输入正确的价格");
        bid("", "请将申请信息填写完整");
        bid("100", null);
        assertTrue(Backend.idleUntil(() -> detail.findViewById(R.id.con_apply_my).getVisibility() == View.VISIBLE));
        App.click(detail, R.id.click_update);
        // In the update dialog the down option flips the rule, so a bid above the listed ￥100 is
        // refused.
        App.click(detail, R.id.click_price_down);
        bid("101", "价格不能高于标价");
        DemandDetailActivity invite = openDemand(main, "jh19邀标");
        Backend.idleUntil(() -> invite.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        // The invitation demand was published with 2 and a password; its bid dialog is opened by
        // click_price.
        App.click(invite, R.id.click_price);
        Dialog d = ShadowDialog.getLatestDialog();
        bid("100", "请输入邀约密码");
        ((EditText) d.findViewById(R.id.ed_password)).setText("wrong");
        bid("100", "邀标密码错误");
        assertEquals("邀标密码错误", ((TextView) d.findViewById(R.id.txt_password)).getText().toString());
        ((EditText) d.findViewById(R.id.ed_password)).setText("secret");
        bid("100", null);
        assertTrue(Backend.idleUntil(() -> invite.findViewById(R.id.con_apply_my).getVisibility() == View.VISIBLE));
        // an invited bid changes without the password, which only its first apply asks for
        App.click(invite, R.id.click_update);
        bid("120", null);
        TextView mine = invite.findViewById(R.id.apply_price);
        assertTrue(Backend.idleUntil(() -> mine.getText().toString().equals("￥120")));
        // exactly the listed ￥0.29 is not below it
        DemandDetailActivity cents = openDemand(main, "jh19分");
        Backend.idleUntil(() -> cents.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        App.click(cents, R.id.click_price_add);
        bid("0.29", null);
    }

    @Test
    public void pickTheWinningApplicant() throws Exception {
        App.login("13912000002");
        // The applicant's stored session is captured, then the owner logs in and publishes. The
        // sessions are swapped so the applicant bids without logging in again, then swapped back
        // for the owner to pick the bid.
        Map<String, ?> applicant = session(null);
        MainActivity main = App.login("13912000001");
        int id = App.publishDemand("jh20选标", 0, 10000, "", 500243);
        Map<String, ?> owner = session(applicant);
        apply(id, 9000, "");
        session(owner);
        toPeople(main);
        App.click(main, R.id.click_more);
        popup(R.id.click_my_publish);
        RecyclerView rows = App.next(MyDemandActivity.class).findViewById(R.id.recy_list);
        DemandDetailActivity detail = openRow(rows, 0, "admin");
        RecyclerView applies = detail.findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> applies.getAdapter() != null && applies.getAdapter().getItemCount() == 1));
        click(row(applies, 0).findViewById(R.id.click_select));
        confirm();
        // After confirming, the select button's own text turns to "已选择" (chosen).
        assertTrue(Backend.idleUntil(() -> texts(applies, R.id.click_select).get(0).equals("已选择")));
    }

    /**
     * A user bids on two demands; the my-applications list shows both, the later one first, and a
     * row opens the detail with the title "list".
     */
    @Test
    public void listTheDemandsIApplyTo() throws Exception {
        App.login("13912100001");
        int a = App.publishDemand("jh21甲", 0, 100, "", 500243);
        int b = App.publishDemand("jh21乙", 0, 100, "", 500243);
        MainActivity main = App.login("13912100002");
        apply(a, 100, "");
        apply(b, 100, "");
        click(main.findViewById(R.id.me_apply));
        RecyclerView rows = App.next(MyDemandApplyActivity.class).findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("jh21乙", texts(rows, R.id.txt_name).get(0));
        openRow(rows, 1, "list");
    }

    // ---- steps ----

    private static DemandCreatActivity openCreate(MainActivity main) throws Exception {
        // The create item is in the menu only after switching home to people mode, so the helper
        // toggles first.
        toPeople(main);
        App.click(main, R.id.click_more);
        popup(R.id.click_demand_creat);
        return App.next(DemandCreatActivity.class);
    }

    /**
     * Fills every field with values that pass the checks; the unit comes from row 4 of the unit
     * popup, asserted to be "次".
     */
    private static void fillForm(DemandCreatActivity form) throws Exception {
        App.type(form, R.id.ed_title, "jh16找设计");
        App.type(form, R.id.ed_publisher, "发布者");
        App.type(form, R.id.ed_content, "门店设计");
        addKeyword(form, "设计");
        App.type(form, R.id.ed_price, "100");
        App.click(form, R.id.click_unit);
        click(row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recy_list), 4));
        assertEquals("次", ((TextView) form.findViewById(R.id.ed_unit)).getText().toString());
        pickDate(form, 10);
        contact(form).setText("张三");
        pickPlace(form);
        assertTrue(((TextView) form.findViewById(R.id.ed_address)).getText().toString().contains("解放碑"));
    }

    /** The contact name box (the keyword rows use the same id). */
    private static EditText contact(DemandCreatActivity form) {
        // The activity's edName field is read by reflection, since findViewById on the shared id
        // could return a keyword row's box.
        return ReflectionHelpers.getField(form, "edName");
    }

    /**
     * Each add appends one empty keyword row, and the new last row is filled in; the row helper
     * waits for it to be laid out.
     */
    private static void addKeyword(DemandCreatActivity form, String keyword) {
        App.click(form, R.id.click_keyword_add);
        RecyclerView list = form.findViewById(R.id.keyword_list);
        ((EditText) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.ed_name)).setText(keyword);
    }

    /**
     * Sets the deadline to today plus days: for example, 10 days from the 25th of a 30-day month
     * rolls to the 5th of the next month through Calendar.add.
     */
    private static void pickDate(Activity form, int days) {
        App.click(form, R.id.txt_end_time);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's listener runs through the main looper, so idling it makes the date reach
        // the form before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the first place found for the query in BaiduSeachActivity; confirming returns the
     * place and address to the form.
     */
    private static void pickPlace(Activity form) throws Exception {
        click(form.findViewById(R.id.click_location));
        BaiduSeachActivity place = App.next(BaiduSeachActivity.class);
        search(place, "解放碑");
        RecyclerView hits = place.findViewById(R.id.location_recy);
        assertTrue(Backend.idleUntil(() -> hits.getAdapter().getItemCount() > 0));
        App.click(place, R.id.click_ok);
    }

    /**
     * App.toast is awaited first, then the latest toast must match the text exactly.
     */
    private static void toast(String text) throws Exception {
        App.toast(text);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Submits the form once and compares the latest toast, which is the first failing check's
     * message.
     */
    private static void expect(Activity form, String toast) {
        App.click(form, R.id.click_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Types a price in the open bid dialog and confirms; checks the toast when one is named. */
    private static void bid(String price, String toast) throws Exception {
        // The dialog must already be open; the applicant name is always filled, so only the price
        // decides the outcome.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) d.findViewById(R.id.ed_price)).setText(price);
        // Resetting the toasts first keeps an older toast with the same text from satisfying the
        // check.
        ShadowToast.reset();
        d.findViewById(R.id.click_sure).performClick();
        if (toast != null) toast(toast);
        else assertTrue(Backend.idleUntil(() -> !d.isShowing()));
    }

    /**
     * Toggles the home mode rather than setting it, so calling it twice returns to demand mode.
     */
    private static void toPeople(MainActivity main) {
        App.click(main, R.id.click_more);
        popup(R.id.click_qiehuan);
    }

    /** Home search → result list → the demand's detail. */
    private static DemandDetailActivity openDemand(MainActivity main, String title) throws Exception {
        // Opens the detail of the first result for the title, asserting the "list" title extra;
        // the titles used are unique so row 0 is the demand.
        click(main.findViewById(R.id.click_seach));
        search(App.next(HomeSeachActivity.class), title);
        RecyclerView rows = App.next(SearchResultActivity.class).findViewById(R.id.recy_list);
        return openRow(rows, 0, "list");
    }

    /**
     * Waits for the row, taps it and asserts which title extra the detail screen was given, which
     * selects its owner or viewer behaviour.
     */
    private static DemandDetailActivity openRow(RecyclerView rows, int pos, String title) throws Exception {
        click(row(rows, pos));
        DemandDetailActivity detail = App.next(DemandDetailActivity.class);
        assertEquals(title, detail.getIntent().getStringExtra("title"));
        return detail;
    }

    /**
     * The query goes into the content_seach box and is submitted with the IME search action, the
     * same as pressing search on the keyboard.
     */
    private static void search(Activity screen, String q) {
        TextView box = screen.findViewById(R.id.content_seach);
        box.setText(q);
        // The double-tap guard is reset just before submitting, so a search right after another
        // click is not dropped.
        later();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks btn_ok of the latest dialog and idles the main looper so its callback runs before the
     * next assert.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the latest popup menu. */
    private static void popup(int id) {
        // The popup must be the latest one opened; finding the item in its content view fails if
        // another popup has opened since.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    private static void click(View v) {
        // App.tap is used for every view click in this class.
        App.tap(v);
    }

    /** Lets the app's double-tap guard (500 ms of the wall clock) pass. */
    private static void later() {
        // Zeroing the static lastClickTime makes the next click look far enough from the previous
        // one, without waiting in real time.
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", 0L);
    }

    private static Intent started() {
        // Each call pops the next started intent from the shadow application, so successive calls
        // see successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at pos, laid out. */
    private static View row(RecyclerView rv, int pos) {
        // Waits until the adapter exists and holds more than pos items, turning an interrupt into
        // a test failure.
        try {
            assertTrue(Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // An exact width of 1080 and an unspecified height let the RecyclerView lay out every row,
        // so findViewHolderForAdapterPosition finds a holder for any position up to the item
        // count.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> r = new ArrayList<>();
        // With no adapter yet the result is empty, which lets callers poll it inside idleUntil.
        if (rv.getAdapter() == null) return r;
        // Rows are read through row, so each one is waited on and laid out before its text is
        // taken.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) r.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        return r;
    }

    /** Swaps the logged-in session (uid, key) for the given one, when given; returns the one before. */
    private static Map<String, ?> session(Map<String, ?> use) {
        // The session lives in the "Xiaolingtong" preferences; getAll is taken before any change
        // so the caller can restore it later.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Xiaolingtong", Context.MODE_PRIVATE);
        Map<String, ?> before = prefs.getAll();
        if (use != null) {
            // The old values are cleared and every value is rewritten as a string, so entries of
            // other types come back as strings.
            SharedPreferences.Editor e = prefs.edit().clear();
            for (Map.Entry<String, ?> x : use.entrySet()) e.putString(x.getKey(), String.valueOf(x.getValue()));
            e.commit();
        }
        return before;
    }

    // ---- data made through the app's presenters (the other users' part) ----

    private static void apply(int id, int price, String password) throws Exception {
        // Bids as the current session's user through the app's own presenter; the name includes
        // the price, such as "申请人9000".
        Map<String, Object> map = UserTask.Getmap();
        map.put("id", id);
        map.put("name", "申请人" + price);
        map.put("head", "");
        map.put("phone", "13100000000");
        map.put("price", price);
        map.put("password", password);
        // The code starts at 1 and only a successful response sets it, so the wait passes only on
        // a success reply with code 0; a failure leaves it at 1 and the assert fails.
        final int[] code = {1};
        new DemandapplyPresenter(new DataCall<DemandBean.AppliesBean>() {
            public void success(DemandBean.AppliesBean data) {
                code[0] = data.getCode();
            }

            public void fail(ApiException e) {
            }
        }).reqeust(UserTask.Body(map));
        assertTrue(Backend.idleUntil(() -> code[0] == 0));
    }
}
