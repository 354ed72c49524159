package com.garvalio.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Writes each part as value + unit, in the order day, hour, minute, second. A part whose unit
     * is "" is not written: an unwritten day is counted into the hours, an unwritten second is
     * dropped. Leading parts that are 0 are left out; every part after the first written one has
     * two digits. Examples: (3723, "", ":", ":", " ") gives "1:02:03 ", (22440, "天", "小时",
     * "分钟", "") gives "6小时14分钟".
     */
    public static String formatSeconds(long seconds, String dayUnit, String hourUnit, String minuteUnit, String secondUnit) {
        String[] units = {dayUnit, hourUnit, minuteUnit, secondUnit};
        long[] values = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        if (dayUnit.isEmpty()) {
            values[1] += values[0] * 24;
        }
        StringBuilder sb = new StringBuilder();
        int last = secondUnit.isEmpty() ? 2 : 3;
        for (int i = 0; i <= last; i++) {
            if (units[i].isEmpty()) {
                continue;
            }
            if (sb.length() == 0) {
                if (values[i] == 0 && i < last) {
                    continue;
                }
                sb.append(values[i]);
            } else {
                sb.append(String.format(Locale.US, "%02d", values[i]));
            }
            sb.append(units[i]);
        }
        return sb.toString();
    }
}
