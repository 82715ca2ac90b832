/*
 * Formats LocalDate values as year-month-day text through one shared formatter.
 */
package com.peltelor.easyfk.core.utils.date;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * LocalDate 工具类
 */
public class LocalDateUtil {

    /**
     * DateTimeFormatter is immutable and thread-safe, so a single static instance serves every
     * call.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * 日期转字符串，格式 yyyy-MM-dd
     */
    public static String localDateToString(LocalDate date) {
        return date.format(DATE_FORMATTER);
    }
}
