/*
 * Checks StringUtils' conversion between fen strings and yuan amounts, and its blank test for
 * TextView input. Robolectric runs the tests so that a real TextView can be built.
 */
package com.talbetix.xiaolingtong.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The money and empty-field rules the demand and card forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void fenBecomeYuanAndBack() {
        // Fen are divided by 100. A negative amount keeps its sign, and the trailing zero is
        // dropped: "-50" gives "-0.5".
        assertEquals("12.34", StringUtils.moneyyuan("1234"));
        assertEquals("-0.5", StringUtils.moneyyuan("-50"));
        // num100 goes the other way, turning 12.5 yuan into 1250.0 fen, compared within 0.0001.
        assertEquals(1250.0, StringUtils.num100(12.5), 0.0001);
    }

    @Test
    public void blankFieldCountsAsEmpty() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("   ");
        // Text made only of spaces counts as empty.
        assertTrue(StringUtils.isEmpty(view));
        view.setText(" a ");
        // Spaces around a letter do not make the field empty.
        assertFalse(StringUtils.isEmpty(view));
    }
}
