/*
 * Drives the appointment screens end to end under Robolectric. A provider saves a rule on
 * AppointSettingActivity (days, address, periods, slot length, capacity, cancel window, open
 * switch). A customer opens AppointDetailsActivity for the provider's uid, picks a date and slot
 * in SelectDateTimeActivity from AppointAddActivity and books; AppointActivity then lists or
 * cancels the booking. rule() saves an open all-day rule for a new login, and uid() must be read
 * right after it, before the next App.login changes UserTask. Every click goes through pause(),
 * which advances the looper a second and resets ActivityUtils' start guard. row() lays a
 * RecyclerView out so the rows it returns exist. Booking and cancelling also leave a custom chat
 * message to the provider, read back by lastAppoint().
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.AppointActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointAddActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointListdetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointSelectDateActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointSettingActivity;
import com.talbetix.xiaolingtong.tool.data.activity.BaiduSeachActivity;
import com.talbetix.xiaolingtong.tool.data.activity.EmployeeDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SelectDateTimeActivity;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Appointment jobs: set my appointment rules, book an appointment, see and cancel my appointments. */
@RunWith(RobolectricTestRunner.class)
public class AppointJobsTest {

    /**
     * Backend.settle() runs after every test, whether it passed or failed.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void setRulesCreateThenUpdateAndSwitch() throws Exception {
        MainActivity main = App.login("13911000028");
        AppointSettingActivity set = settings(main);
        // The day choice opens AppointSelectDateActivity and comes back as a label for the chosen
        // days.
        click(set, R.id.click_date);
        AppointSelectDateActivity days = App.next(AppointSelectDateActivity.class);
        row(days, R.id.recy_list, 6).performClick(); // 周六 off: Monday to Friday
        click(days, R.id.click_sure);
        // The five weekdays read back as the single label 工作日 rather than a list of days.
        assertEquals("工作日", text(set, R.id.click_date));
        click(set, R.id.txt_location);
        BaiduSeachActivity baidu = App.next(BaiduSeachActivity.class);
        // The search fills location_recy asynchronously. The result is then tapped through its
        // nearest parent that listens for clicks.
        App.search(baidu, "国贸");
        Backend.idleUntil(() -> find(baidu.findViewById(R.id.location_recy), "国贸") != null);
        tap(find(baidu.findViewById(R.id.location_recy), "国贸"));
        click(baidu, R.id.click_ok);
        // The chosen place splits into the region in txt_location and the street in ed_address.
        assertEquals("北京市北京市朝阳区", text(set, R.id.txt_location));
        assertEquals("建国门外大街1号", text(set, R.id.ed_address));
        // The order is days ahead, slot minutes, people per slot, cancel window: 3 days, 30-minute
        // slots, 2 per slot, no window.
        fill(set, "3", "30", "2", "60");
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        // A successful save closes the settings screen.
        assertTrue(set.isFinishing());
        // Update: the saved rule comes back, the switch alone opens it, then a change is saved.
        set = settings(main);
        // set is reassigned below, so the lambda gets an effectively final copy; u, s and c later
        // serve the same purpose.
        AppointSettingActivity s = set;
        Backend.idleUntil(() -> text(s, R.id.ed_minute).equals("30"));
        assertEquals("工作日", text(set, R.id.click_date));
        assertEquals("北京市北京市朝阳区建国门外大街1号", text(set, R.id.txt_location) + text(set, R.id.ed_address));
        // With no period edited, the prefilled period was saved as the whole day, 0:00 to 24:00.
        assertEquals("0:00", text(row(set, R.id.recy_date, 0), R.id.start_time));
        assertEquals("24:00", text(row(set, R.id.recy_date, 0), R.id.end_time));
        Switch open = set.findViewById(R.id.switch_default);
        // The first save left the switch off. Pressing it now, with the capacity changed to 5, is
        // saved by the commit and read back as on.
        assertTrue(!open.isChecked());
        open.setPressed(true);
        open.performClick();
        App.type(set, R.id.ed_man, "5");
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        set = settings(main);
        AppointSettingActivity u = set;
        Backend.idleUntil(() -> text(u, R.id.ed_man).equals("5"));
        assertTrue(((Switch) set.findViewById(R.id.switch_default)).isChecked());
    }

    @Test
    public void bookWithOpenRule() throws Exception {
        // The seed employee's rule keeps the enterprise's prefilled address and reopens with it.
        AppointSettingActivity again = settings(rule("13800000002", "60", "3", "0"));
        assertTrue(Backend.idleUntil(() -> text(again, R.id.ed_address).equals("东长安街1号")));
        // The region comes back with spaces between its parts, unlike the joined text a search
        // produces.
        assertEquals("北京市 北京市 东城区", text(again, R.id.txt_location));
        // People mode in Beijing, as the 切换 toggle and the city picker leave them.
        PreferenceUtil.putString("homepage", "isdemand", "false");
        PreferenceUtil.putString("city", "city", "北京市");
        // A customer account; the home page lists people in Beijing, where the employee is found
        // by name.
        MainActivity main = App.login("13911000029");
        View people = main.findViewById(R.id.employee_list);
        assertTrue(Backend.idleUntil(() -> find(people, "李工") != null));
        tap(find(people, "李工"));
        EmployeeDetailsActivity emp = App.next(EmployeeDetailsActivity.class);
        // The appoint button shows only once the employee's details have loaded.
        assertTrue(Backend.idleUntil(() -> emp.findViewById(R.id.click_appoint).getVisibility() == View.VISIBLE));
        click(emp, R.id.click_appoint);
        AppointDetailsActivity details = App.next(AppointDetailsActivity.class);
        // The details screen is ready once the provider's name has loaded into ed_name.
        assertTrue(Backend.idleUntil(() -> !text(details, R.id.ed_name).isEmpty()));
        click(details, R.id.click_appoint);
        AppointAddActivity add = App.next(AppointAddActivity.class);
        // One image from the picker.
        row(add, R.id.recy_image, 0).findViewById(R.id.menu_url).performClick();
        App.pickPicture("a.jpg");
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.recy_image)).getAdapter().getItemCount());
        // Books 10:00 on the strip's second date, with the contact fields book() fills.
        book(add, 1, "10:00");
        assertTrue(App.toast("预约成功"));
        // A successful booking opens the chat and closes the booking form.
        App.next(ChatActivity.class);
        assertTrue(add.isFinishing());
        // 9002 is the uid the booking went to, the same one whose rule is closed again below. The
        // message's cancel param is 0 for a new booking.
        EMCustomMessageBody body = lastAppoint("9002");
        assertEquals("appoint", body.event());
        assertEquals("0", body.getParams().get("cancel"));
        Backend.start().openRule(9002, false); // as the seed has it, for other tests
    }

    @Test
    public void myAppointmentsAndCancel() throws Exception {
        // A provider with hourly slots, three people per slot and no cancel window. uid() is read
        // at once, before the customer logs in.
        rule("13911000301", "60", "3", "0");
        String provider = uid();
        MainActivity main = App.login("13911000302");
        // Booked on the second date at 9:00, under the name book() types.
        book(booking(provider), 1, "9:00");
        assertTrue(App.toast("预约成功"));
        AppointActivity mine = mine(main);
        RecyclerView list = list(mine, 0);
        assertTrue(Backend.idleUntil(() -> find(list, "张三") != null));
        // An active booking shows no status text in its row.
        assertEquals("", text(row(list, 0), R.id.txt_stats));
        tap(find(list, "张三"));
        AppointListdetailsActivity detail = App.next(AppointListdetailsActivity.class);
        click(detail, R.id.cancel_appoint);
        // The cancel asks for confirmation. OK cancels the booking, reopens the chat and closes
        // the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(App.toast("取消成功"));
        App.next(ChatActivity.class);
        assertTrue(detail.isFinishing());
        // The list row now shows the cancelled status, and a second custom message, with cancel 1,
        // goes to the provider.
        assertEquals("已取消", text(row(list, 0), R.id.txt_stats));
        assertEquals("1", lastAppoint(provider).getParams().get("cancel"));
        // No one has booked this customer, so the second page shows its empty view, found two
        // levels above the list.
        click(mine, R.id.booking_my);
        RecyclerView orders = list(mine, 1);
        View none = ((View) orders.getParent().getParent()).findViewById(R.id.txt_nodata);
        assertTrue(Backend.idleUntil(() -> none.getVisibility() == View.VISIBLE));
        // re-created by the system, the second page still lists the orders
        ActivityController<AppointActivity> again = Robolectric.buildActivity(AppointActivity.class, mine.getIntent()).setup().visible();
        assertTrue(Backend.idleUntil(() -> orders(again).findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE));
        again.recreate();
        assertTrue(Backend.idleUntil(() -> orders(again).findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE));
    }

    /** The second page (预约我的) the pager shows. */
    private static View orders(ActivityController<AppointActivity> screen) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the fragment the manager restored for page 1 after recreation.
        return screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_page + ":1").getView();
    }

    @Test
    public void settingFormChecksAndPeriodEditor() throws Exception {
        MainActivity main = App.login("13911000401");
        AppointSettingActivity set = settings(main);
        // The prefilled period before a duration is entered: its slots and its end ask for one.
        tap(row(set, R.id.recy_date, 0).findViewById(R.id.click_show));
        assertTrue(App.toast("请先填写单次预约时长"));
        // Toasts are cleared, so the second check can pass only on a new toast.
        ShadowToast.reset();
        tap(row(set, R.id.recy_date, 0).findViewById(R.id.end_time));
        assertTrue(App.toast("请先填写单次预约时长"));
        // The name is cleared so the first commit fails on it.
        App.type(set, R.id.ed_name, "");
        int[] ids = {R.id.ed_name, R.id.txt_location, R.id.ed_address, R.id.ed_maxdays};
        String[] says = {"请输入姓名/商家名称", "请选择地址", "请输入详细地址", "请输入可提前预约天数"};
        // Each commit reports the first empty field. The test then fills that field (the day count
        // with 3, the others with a region text), so the next commit moves on to the next field.
        for (int i = 0; i < ids.length; i++) {
            click(set, R.id.click_commit);
            assertTrue(says[i], App.toast(says[i]));
            ((TextView) set.findViewById(ids[i])).setText(i == 3 ? "3" : "北京市东城区");
        }
        click(set, R.id.click_date);
        AppointSelectDateActivity days = App.next(AppointSelectDateActivity.class);
        click(days, R.id.tv_right); // all
        click(days, R.id.tv_right); // none
        click(days, R.id.click_sure);
        click(set, R.id.click_commit);
        // With no day selected, the commit asks for a date.
        assertTrue(App.toast("请选择预约日期"));
        click(set, R.id.click_date);
        days = App.next(AppointSelectDateActivity.class);
        // Row 1 of the day list is Monday, the only day of this rule.
        row(days, R.id.recy_list, 1).performClick();
        click(days, R.id.click_sure);
        ids = new int[]{R.id.ed_minute, R.id.ed_man, R.id.ed_cancelminute};
        says = new String[]{"请输入单次预约间隔时长", "请输入单次可预约人数", "请输入不可取消预约时间"};
        // The same pattern covers the duration (30), the capacity (1) and the cancel window (1).
        for (int i = 0; i < ids.length; i++) {
            click(set, R.id.click_commit);
            assertTrue(says[i], App.toast(says[i]));
            App.type(set, ids[i], i == 0 ? "30" : "1");
        }
        // With the prefilled period deleted, there is no period at all.
        tap(row(set, R.id.recy_date, 0).findViewById(R.id.click_delete));
        click(set, R.id.click_commit);
        assertTrue(App.toast("请选择预约时间段"));
        // The period editor.
        App.type(set, R.id.ed_minute, "");
        click(set, R.id.click_add);
        assertTrue(App.toast("请先填写单次预约时长"));
        App.type(set, R.id.ed_minute, "30");
        // The new period is empty, so the commit asks for its times.
        click(set, R.id.click_add);
        click(set, R.id.click_commit);
        assertTrue(App.toast("请选择已添加的预约时间段"));
        tap(row(set, R.id.recy_date, 0).findViewById(R.id.end_time));
        // An end time is refused while no start is set.
        assertTrue(App.toast("请先选择开始时间"));
        time(row(set, R.id.recy_date, 0).findViewById(R.id.start_time), 9, 0);
        // 9:00 to 9:20 is shorter than the 30-minute duration and is refused. 9:00 to 10:00 holds
        // two slots, 9:00-9:30 and 9:30-10:00.
        time(row(set, R.id.recy_date, 0).findViewById(R.id.end_time), 9, 20);
        assertTrue(App.toast("不满足单次预约时长"));
        time(row(set, R.id.recy_date, 0).findViewById(R.id.end_time), 10, 0);
        tap(row(set, R.id.recy_date, 0).findViewById(R.id.click_show));
        RecyclerView slots = row(set, R.id.recy_date, 0).findViewById(R.id.date_recy);
        assertEquals(2, slots.getAdapter().getItemCount());
        assertNotNull(find(slots, "9:30-10:00"));
        // Two more rows are added. The third cannot start while the second is still empty, so it
        // is deleted again.
        click(set, R.id.click_add);
        click(set, R.id.click_add);
        tap(row(set, R.id.recy_date, 2).findViewById(R.id.start_time));
        assertTrue(App.toast("请先将上段时间填写完整"));
        tap(row(set, R.id.recy_date, 2).findViewById(R.id.click_delete));
        // The second period may not start at 9:30, before the first one's 10:00 end; 11:00 to
        // 12:00 is accepted.
        time(row(set, R.id.recy_date, 1).findViewById(R.id.start_time), 9, 30);
        assertTrue(App.toast("不能低于上一时间段的时间"));
        time(row(set, R.id.recy_date, 1).findViewById(R.id.start_time), 11, 0);
        time(row(set, R.id.recy_date, 1).findViewById(R.id.end_time), 12, 0);
        time(row(set, R.id.recy_date, 0).findViewById(R.id.start_time), 8, 0); // the first row may start earlier
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        // Read back: Monday only, with both periods in their order.
        AppointSettingActivity saved = settings(main);
        Backend.idleUntil(() -> text(saved, R.id.ed_minute).equals("30"));
        assertEquals("周一", text(saved, R.id.click_date));
        assertEquals("8:00 10:00 11:00 12:00", text(row(saved, R.id.recy_date, 0), R.id.start_time) + " " + text(row(saved, R.id.recy_date, 0), R.id.end_time)
                + " " + text(row(saved, R.id.recy_date, 1), R.id.start_time) + " " + text(row(saved, R.id.recy_date, 1), R.id.end_time));
        // a choice in a bottom menu may open the time sheet: the menu closes, the time sheet stays
        View anchor = saved.findViewById(R.id.ed_name);
        // A one-list menu from PublicDialog whose choice callback opens the hours sheet at the
        // same anchor.
        PublicDialog.setSettingpop(saved, anchor, PublicUtils.getListImage("时间"), name -> PublicDialog.showhous(saved, anchor, null));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the menu's first row gives a newer popup: the hours sheet shows and the menu has
        // closed.
        tap(row((RecyclerView) menu.getContentView().findViewById(R.id.recy_list), 0));
        PopupWindow hours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hours != menu && hours.isShowing() && !menu.isShowing());
    }

    @Test
    public void setRulesWhenTheSavedRuleFailedToLoad() throws Exception {
        AppointActivity mine = mine(App.login("13911000402"));
        // Port 1 on localhost refuses the request, so the saved rule fails to load and the screen
        // toasts the failure.
        PublicUtils.API_URL = "http://localhost:1";
        click(mine, R.id.tv_right);
        AppointSettingActivity set = App.next(AppointSettingActivity.class);
        assertTrue(App.toast("请求失败"));
        // The backend is back for the save. Every field is filled by hand, since none was loaded.
        Backend.start();
        App.type(set, R.id.ed_name, "张三");
        ((TextView) set.findViewById(R.id.txt_location)).setText("北京市东城区");
        App.type(set, R.id.ed_address, "东长安街1号");
        click(set, R.id.click_date);
        AppointSelectDateActivity days = App.next(AppointSelectDateActivity.class);
        row(days, R.id.recy_list, 1).performClick();
        click(days, R.id.click_sure);
        // Three days ahead, 60-minute slots, one person per slot, no cancel window; the period
        // 9:00 to 11:00 then holds two slots.
        fill(set, "3", "60", "1", "0");
        click(set, R.id.click_add);
        time(row(set, R.id.recy_date, 0).findViewById(R.id.start_time), 9, 0);
        time(row(set, R.id.recy_date, 0).findViewById(R.id.end_time), 11, 0);
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
    }

    @Test
    public void slotListAndCounts() throws Exception {
        // Capacity is one, so the first booking fills its slot.
        rule("13911000501", "60", "1", "0");
        String provider = uid();
        App.login("13911000502");
        book(booking(provider), 1, "11:00");
        assertTrue(App.toast("预约成功"));
        // drain() drops starts left by the first customer, so the second customer's screens are
        // the next ones started.
        drain();
        App.login("13911000503");
        SelectDateTimeActivity sel = times(booking(provider));
        // The strip holds seven dates, the day count rule() sets.
        assertEquals(7, ((RecyclerView) sel.findViewById(R.id.recy_date)).getAdapter().getItemCount());
        RecyclerView slots = sel.findViewById(R.id.recy_times);
        assertEquals(25, slots.getAdapter().getItemCount()); // 0:00 … 24:00 by the hour
        click(sel, R.id.click_commit);
        assertTrue(App.toast("请选择时间段"));
        // The strip begins on the current date, whose 0:00 has already passed.
        tap(find(slots, "0:00"));
        assertTrue(App.toast("已过可预约时间"));
        row(sel, R.id.recy_date, 1).performClick();
        // On the second date, 11:00 is taken by the first customer's booking, so it is full. 12:00
        // is free and becomes the chosen time.
        tap(find(slots, "11:00"));
        assertTrue(App.toast("预约人数已满"));
        tap(find(slots, "12:00"));
        assertEquals("12:00", text(sel, R.id.select_time));
    }

    @Test
    public void dayMaskAndClosedRule() throws Exception {
        MainActivity main = rule("13911000601", "60", "3", "0");
        String provider = uid();
        AppointSettingActivity set = settings(main);
        click(set, R.id.click_date);
        AppointSelectDateActivity days = App.next(AppointSelectDateActivity.class);
        click(days, R.id.tv_right); // 全不选
        // Rows 0 and 3 are Sunday and Wednesday; before saving, the label follows the rows' order.
        row(days, R.id.recy_list, 0).performClick();
        row(days, R.id.recy_list, 3).performClick();
        click(days, R.id.click_sure);
        assertEquals("周日 周三", text(set, R.id.click_date));
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        set = settings(main);
        AppointSettingActivity s = set;
        Backend.idleUntil(() -> text(s, R.id.ed_minute).equals("60"));
        assertEquals("周三 周日", text(set, R.id.click_date)); // mask 1 + 8, read back Monday first
        click(set, R.id.click_date);
        days = App.next(AppointSelectDateActivity.class);
        // Only rows 0 and 3 carry the right-hand drawable that marks a chosen day.
        for (int i = 0; i < 7; i++) {
            assertEquals("row " + i, i == 0 || i == 3, ((TextView) row(days, R.id.recy_list, i)).getCompoundDrawables()[2] != null);
        }
        // The switch alone closes the rule.
        Switch open = set.findViewById(R.id.switch_default);
        open.setPressed(true);
        open.performClick();
        set = settings(main);
        AppointSettingActivity c = set;
        Backend.idleUntil(() -> text(c, R.id.ed_minute).equals("60"));
        assertTrue(!((Switch) set.findViewById(R.id.switch_default)).isChecked());
        // The customer's date strip then holds only Wednesdays and Sundays.
        App.login("13911000602");
        AppointAddActivity add = booking(provider);
        SelectDateTimeActivity sel = times(add);
        RecyclerView strip = sel.findViewById(R.id.recy_date);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            String week = text(row(strip, i), R.id.txt_week);
            assertTrue(week, week.equals("周三") || week.equals("周日"));
        }
        // The picker is closed here. book() opens it again, picks 11:00 on the second date and
        // sends, and the closed rule refuses the booking.
        sel.finish();
        book(add, 1, "11:00");
        assertTrue(App.toast("对方未开启预约功能"));
    }

    @Test
    public void cancelWindow() throws Exception {
        // The cancel window is 2880 minutes, which is 48 hours.
        rule("13911000701", "60", "3", "2880");
        String provider = uid();
        MainActivity customer = App.login("13911000702");
        // Booked at 23:00 on the second date, at most 47 hours away, so the booking lies inside
        // the window.
        book(booking(provider), 1, "23:00");
        assertTrue(App.toast("预约成功"));
        RecyclerView list = list(mine(customer), 0);
        assertTrue(Backend.idleUntil(() -> find(list, "张三") != null));
        tap(find(list, "张三"));
        AppointListdetailsActivity detail = App.next(AppointListdetailsActivity.class);
        click(detail, R.id.cancel_appoint);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The cancel is refused: the detail stays open and still offers the cancel button.
        assertTrue(App.toast("过点不可取消预约"));
        assertTrue(!detail.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_appoint).getVisibility());
    }

    /** A period one duration long, then the duration raised: a rule of one time point reopens and books. */
    @Test
    public void onePointRule() throws Exception {
        MainActivity main = rule("13911000801", "30", "1", "0");
        String provider = uid();
        AppointSettingActivity set = settings(main);
        Backend.idleUntil(() -> text(set, R.id.ed_minute).equals("30"));
        // 9:00 to 9:30 is exactly one 30-minute duration. Raising the duration to 60 before saving
        // leaves a rule of the single point 9:00, read back as both start and end.
        time(row(set, R.id.recy_date, 0).findViewById(R.id.start_time), 9, 0);
        time(row(set, R.id.recy_date, 0).findViewById(R.id.end_time), 9, 30);
        App.type(set, R.id.ed_minute, "60");
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        AppointSettingActivity again = settings(main);
        Backend.idleUntil(() -> text(again, R.id.ed_minute).equals("60"));
        assertEquals("9:00 9:00", text(row(again, R.id.recy_date, 0), R.id.start_time) + " " + text(row(again, R.id.recy_date, 0), R.id.end_time));
        App.login("13911000802");
        // The customer sees just that one slot.
        RecyclerView slots = times(booking(provider)).findViewById(R.id.recy_times);
        assertEquals(1, slots.getAdapter().getItemCount());
        assertNotNull(find(slots, "9:00"));
    }

    /** Logs in as phone and saves an open rule for every day, 00:00–24:00 (uid() then tells who). */
    private static MainActivity rule(String phone, String minute, String man, String cancel) throws Exception {
        MainActivity main = App.login(phone);
        AppointSettingActivity set = settings(main);
        click(set, R.id.click_date);
        AppointSelectDateActivity days = App.next(AppointSelectDateActivity.class);
        // The toggle's label tells which way a tap acts. It is tapped only while it reads 全选, so
        // every day ends up selected.
        if (text(days, R.id.tv_right).equals("全选")) click(days, R.id.tv_right);
        click(days, R.id.click_sure);
        if (text(set, R.id.ed_address).isEmpty()) { // no enterprise to prefill it
            ((TextView) set.findViewById(R.id.txt_location)).setText("北京市东城区");
            App.type(set, R.id.ed_address, "东长安街1号");
        }
        // Seven days ahead, so booking strips have seven dates.
        fill(set, "7", minute, man, cancel);
        ((Switch) set.findViewById(R.id.switch_default)).setChecked(true);
        // The switch was checked without a press just above; this commit saves the rule as open.
        click(set, R.id.click_commit);
        assertTrue(App.toast("设置成功"));
        return main;
    }

    private static String uid() {
        // This is the logged-in user's uid, and it is only valid until the next login.
        return UserTask.getInstance().getName("uid");
    }

    /** AppointDetailsActivity for uid (as EmployeeDetailsActivity opens it), then its 立即预约. */
    private static AppointAddActivity booking(String uid) throws Exception {
        // The title extra carries the provider's uid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointDetailsActivity.class).putExtra("title", uid);
        AppointDetailsActivity details = Robolectric.buildActivity(AppointDetailsActivity.class, intent).setup().visible().get();
        // Waits until the provider's name has loaded.
        assertTrue(Backend.idleUntil(() -> !text(details, R.id.ed_name).isEmpty()));
        click(details, R.id.click_appoint);
        return App.next(AppointAddActivity.class);
    }

    /** The time picker, once /appoint/count has answered. */
    private static SelectDateTimeActivity times(AppointAddActivity add) throws Exception {
        // Leftover starts are dropped, so the check below sees only the picker's start.
        drain();
        assertTrue(Backend.idleUntil(() -> {
            // A tap before the count reply starts nothing, so the tap is retried inside idleUntil
            // until a start is recorded.
            add.findViewById(R.id.click_date).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        return App.next(SelectDateTimeActivity.class);
    }

    /** Picks h:m in the period editor's time sheet opened by tapping field. */
    private static void time(View field, int h, int m) throws Exception {
        tap(field);
        // The tap opened the time sheet as the newest popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TimePicker picker = sheet.findViewById(R.id.hous_min);
        // setHour takes the hour in 24-hour form, from 0 to 23.
        picker.setHour(h);
        picker.setMinute(m);
        sheet.findViewById(R.id.click_ok).performClick();
    }

    /** me → 预约. */
    private static AppointActivity mine(MainActivity main) throws Exception {
        // Leftover starts are dropped, so the next started activity is the one these taps open.
        drain();
        click(main, R.id.tab_me);
        click(main, R.id.me_appoint);
        return App.next(AppointActivity.class);
    }

    /** The list of the page-th tab (0 我预约的, 1 预约我的). */
    private static RecyclerView list(AppointActivity mine, int page) {
        ViewPager pager = mine.findViewById(R.id.vp_page);
        // getItem must give the fragment the pager shows. The assertion names the page when it
        // returns one without a view.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        assertNotNull("page " + page + " not shown", f.getView());
        return f.getView().findViewById(R.id.recy_list);
    }

    /** The last custom message sent to uid. */
    private static EMCustomMessageBody lastAppoint(String uid) {
        // Asks the chat client for the chat conversation with uid, creating it if missing, and
        // takes its newest message; an empty conversation throws.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(uid, EMConversation.EMConversationType.Chat, true).getAllMessages();
        return (EMCustomMessageBody) sent.get(sent.size() - 1).getBody();
    }

    /** Picks the slot on the day-th date of SelectDateTimeActivity, then fills the form and books. */
    private static void book(AppointAddActivity add, int day, String slot) throws Exception {
        SelectDateTimeActivity sel = times(add);
        // Picks the date by its position in the strip, then the slot by its shown text.
        row(sel, R.id.recy_date, day).performClick();
        tap(find(sel.findViewById(R.id.recy_times), slot));
        click(sel, R.id.click_commit);
        // Once the picker returns, the form's date field ends with a space and the chosen slot.
        assertTrue(text(add, R.id.click_date).endsWith(" " + slot));
        App.type(add, R.id.ed_name, "张三");
        ((TextView) add.findViewById(R.id.txt_location)).setText("北京市东城区");
        App.type(add, R.id.ed_address, "王府井大街1号");
        click(add, R.id.click_appoint);
    }

    /** Opens me → 预约 → 预约设置 and waits for the form to load. */
    private static AppointSettingActivity settings(MainActivity main) throws Exception {
        click(mine(main), R.id.tv_right);
        AppointSettingActivity set = App.next(AppointSettingActivity.class);
        // The form counts as loaded once its name field is no longer empty.
        assertTrue(Backend.idleUntil(() -> !text(set, R.id.ed_name).isEmpty()));
        return set;
    }

    private static void fill(Activity a, String maxdays, String minute, String man, String cancel) {
        App.type(a, R.id.ed_maxdays, maxdays);
        App.type(a, R.id.ed_minute, minute);
        App.type(a, R.id.ed_man, man);
        App.type(a, R.id.ed_cancelminute, cancel);
    }

    /** The row at pos of a RecyclerView, laid out. */
    private static View row(Activity a, int id, int pos) {
        return row((RecyclerView) a.findViewById(id), pos);
    }

    private static View row(RecyclerView rv, int pos) {
        // Robolectric does not lay views out by itself. Exact specs of 1080 by 20000 give room for
        // every row these tests use, so each one is bound to a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        // A position that was not bound has no holder, and the assertion names it.
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    /** The view under root (a RecyclerView is laid out first) showing exactly this text. */
    private static View find(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            // An empty or unset adapter gives null, so idleUntil callers keep waiting.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return null;
            // Called only for its layout, which makes the bound rows children to search.
            row(rv, 0);
        }
        // Searches depth first, and the first exact match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Drops screens started but not followed (the location permission request …). */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static void click(Activity a, int id) throws Exception {
        // Every screen click waits first, as a user would between taps.
        pause();
        App.click(a, id);
    }

    /**
     * A user's pause between taps: a second on the main looper's clock, and ActivityUtils' guard against a second
     * start within 500 ms (real time) is let go.
     */
    private static void pause() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reflection sets the private static lastClickTime to 0. That puts the last start far in
        // the past, so the 500 ms check lets the next start through.
        Field last = ActivityUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Clicks the nearest view from v up that listens for clicks. */
    private static void tap(View v) throws Exception {
        pause();
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling runs work the click posts before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
