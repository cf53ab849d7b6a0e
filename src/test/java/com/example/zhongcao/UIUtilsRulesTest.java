/*
 * Checks the UIUtils and TimeUtils display rules in one Robolectric test: subsidy from a
 * commission string, rounding to two decimals, large counts in 万, dropping trailing zeros, and
 * turning stamps or date text into display dates. Each table row is an input and its expected
 * output, and the input is also the assertion message, so a failing row names itself.
 */
package com.example.zhongcao;

import com.example.zhongcao.uitls.TimeUtils;
import com.example.zhongcao.uitls.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The money, count and date rules behind every price, subsidy, sales count and date shown. */
@RunWith(RobolectricTestRunner.class)
public class UIUtilsRulesTest {

    @Test
    public void moneyCountAndDateRules() {
        // subsidy: 60% of tkmoney, half-up to 2 decimals, no trailing zeros; bad input "0"
        String[][] money = {{"10", "6"}, {"8.5", "5.1"}, {"1.23", "0.74"}, {"24.39", "14.63"},
                {"0.0125", "0.01"}, {" 10 ", "6"}, {"0", "0"}, {null, "0"}, {"", "0"}, {"abc", "0"}};
        // Worked rows: 24.39 × 0.6 = 14.634 gives 14.63, 0.0125 × 0.6 = 0.0075 rounds half-up to
        // 0.01, and " 10 " shows the input is trimmed.
        for (String[] c : money) {
            assertEquals(c[0], c[1], UIUtils.getUserMoney(c[0]));
        }
        // As doubles, 2.675 and 1.005 sit just below their decimal values, so these rows need
        // half-up rounding of the written value; a delta of 0 asks for the exact double.
        assertEquals(2.68, UIUtils.roundToTwoDecimals(2.675), 0);
        assertEquals(1.01, UIUtils.roundToTwoDecimals(1.005), 0);
        assertEquals(3.0, UIUtils.roundToTwoDecimals(3), 0);
        // A negative half rounds away from zero.
        assertEquals(-1.01, UIUtils.roundToTwoDecimals(-1.005), 0);

        // 12345 gives 1.2万 and 15500 gives 1.6万 (one decimal, half-up); 99999 gives 10万 once the
        // trailing zero goes; "abc" comes back as it is.
        String[][] counts = {{"9999", "9999"}, {"10000", "1万"}, {"12345", "1.2万"}, {"15500", "1.6万"},
                {"99999", "10万"}, {null, "0"}, {"abc", "abc"}};
        for (String[] c : counts) {
            assertEquals(c[0], c[1], UIUtils.formatBigNum(c[0]));
        }
        String[][] zeros = {{"4.80", "4.8"}, {"5.0", "5"}, {"100", "100"}, {"0.00", "0"}, {"10.05", "10.05"}, {null, ""}};
        for (String[] c : zeros) {
            assertEquals(c[0], c[1], UIUtils.subZeroAndDot(c[0]));
        }

        // The expected strings assume UTC+8; the finally block restores the old zone even if an
        // assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1573747200 seconds is 16:00 UTC on the 14th, midnight in Shanghai; the next line
            // gives the same day plus 1800 s as milliseconds, 08:30.
            assertEquals("2019-11-15 00:00", UIUtils.stampToDates("1573747200"));
            assertEquals("2019-11-15 08:30", UIUtils.stampToDates("1573777800000"));
            assertEquals("abc", UIUtils.stampToDates("abc"));
            assertEquals("11.15", TimeUtils.MonthDay("1573747200"));
            assertEquals("01.01", TimeUtils.MonthDay("1577808000000"));
            // Date text with or without a time also works; blank gives "" and text that cannot be
            // read comes back unchanged.
            assertEquals("11.15", TimeUtils.MonthDay("2019-11-15 10:00:00"));
            assertEquals("12.31", TimeUtils.MonthDay("2019-12-31"));
            assertEquals("", TimeUtils.MonthDay(" "));
            assertEquals("soon", TimeUtils.MonthDay("soon"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
