/*
 * Checks three static helpers of PublicUtils under Robolectric. It turns weekday names into a bit
 * mask and back, puts a demand's applications in one of four orders, and colours a search keyword
 * inside a SpannableString. Each test calls the helper directly and compares the result with
 * assertEquals. Only the highlight test needs an Activity, which it uses as the Context argument.
 */
package com.talbetix.xiaolingtong.tool.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The weekday mask of appointment rules, the order of a demand's applications and the search highlight. */
@RunWith(RobolectricTestRunner.class)
public class PublicUtilsTest {

    @Test
    public void weekdaysBecomeAMaskAndBack() {
        // 周日 is bit 0 (1) and 周一 to 周六 are bits 1 to 6, so 周一 + 周三 = 2 + 8 = 10.
        assertEquals(10, PublicUtils.getdays(Arrays.asList("周一", "周三")));
        // The input order does not matter: 周日 + 周六 = 1 + 64 = 65.
        assertEquals(65, PublicUtils.getdays(Arrays.asList("周日", "周六")));
        assertEquals(127, PublicUtils.getdays(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日")));
        assertEquals("周一,周三", PublicUtils.getlistdays(10));
        // Names come out Monday first and Sunday last, even though Sunday holds the lowest bit.
        assertEquals("周六,周日", PublicUtils.getlistdays(65));
        assertEquals("周一,周二,周三,周四,周五,周六,周日", PublicUtils.getlistdays(127));
        // A zero mask gives the empty string.
        assertEquals("", PublicUtils.getlistdays(0));
    }

    @Test
    public void applicationsSortByPriceOrTime() {
        // The fifth values (300, 100, 200) and sixth values (2000, 3000, 1000) are all distinct,
        // so each of the four modes yields a different order.
        DemandBean.AppliesBean a = new DemandBean.AppliesBean(1, "a", "", "", 300, 2000);
        DemandBean.AppliesBean b = new DemandBean.AppliesBean(2, "b", "", "", 100, 3000);
        DemandBean.AppliesBean c = new DemandBean.AppliesBean(3, "c", "", "", 200, 1000);
        // The same list goes to every call. Because no keys tie, each expected order holds whether
        // or not getdemandapply sorts the list in place.
        List<DemandBean.AppliesBean> list = new ArrayList<>(Arrays.asList(a, b, c));
        // Mode 1 orders by the sixth value ascending: c 1000, a 2000, b 3000.
        assertEquals(Arrays.asList(c, a, b), PublicUtils.getdemandapply(list, 1));
        // Mode 2 orders by the sixth value descending.
        assertEquals(Arrays.asList(b, a, c), PublicUtils.getdemandapply(list, 2));
        // Mode 3 orders by the fifth value descending: a 300, c 200, b 100.
        assertEquals(Arrays.asList(a, c, b), PublicUtils.getdemandapply(list, 3));
        // Mode 4 orders by the fifth value ascending.
        assertEquals(Arrays.asList(b, c, a), PublicUtils.getdemandapply(list, 4));
    }

    @Test
    public void searchHighlightsTheKeywordAsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Both keys hold regex metacharacters. Read as a pattern, "C++" would match only "C", and
        // "(急" leaves a group unclosed. The loop therefore checks that the key is matched
        // literally.
        for (String key : new String[]{"C++", "(急"}) {
            SpannableString text = PublicUtils.matcherSearchText(activity, "招C++工程师(急)", key);
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            // The single span must cover exactly the key's own characters.
            assertEquals(key, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        }
    }
}
