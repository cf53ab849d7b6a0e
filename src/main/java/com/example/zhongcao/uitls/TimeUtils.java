package com.example.zhongcao.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text for the coupon validity line.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Coupon start/end time to "MM.dd" in the device time zone. The server sends a unix time in
     * seconds as text ("1573747200"); a 13-digit value is taken as milliseconds, and the date texts
     * "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" are accepted too. Null or blank gives ""; any other
     * text is returned unchanged.
     */
    public static String MonthDay(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        String value = time.trim();
        Date date = null;
        if (value.matches("\\d+")) {
            try {
                long stamp = Long.parseLong(value);
                date = new Date(value.length() >= 13 ? stamp : stamp * 1000L);
            } catch (NumberFormatException e) {
                return time;
            }
        } else {
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    date = format.parse(value);
                    break;
                } catch (ParseException e) {
                    // try the next form
                }
            }
            if (date == null) {
                return time;
            }
        }
        return new SimpleDateFormat("MM.dd").format(date);
    }
}
