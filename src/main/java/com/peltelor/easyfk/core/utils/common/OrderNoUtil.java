/*
 * Builds time-based order numbers from a yyyyMMddHHmmssSSS timestamp and a zero-padded
 * per-millisecond sequence; the 27-character form also appends five random digits. Each length has
 * its own Sequencer, so the three forms count independently. The prefixed overloads call the
 * unprefixed ones and prepend the prefix, upper-cased by default. The stated lengths exclude the
 * prefix.
 */
package com.peltelor.easyfk.core.utils.common;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 用于生成订单号的工具类
 *
 */
public class OrderNoUtil {
    private static final DateTimeFormatter DATE_TIME_FORMATTER =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");
    /**
     * One sequence digit allows 10 numbers per millisecond before the sequencer borrows the next
     * millisecond.
     */
    private static final Sequencer SEQUENCER_18 = new Sequencer(1); // yyyyMMddHHmmssSSS(17) + 1 = 18
    private static final Sequencer SEQUENCER_22 = new Sequencer(5); // yyyyMMddHHmmssSSS(17) + 5 = 22
    /**
     * Same 5-digit width as SEQUENCER_22 but its own counter; the random digits are added in
     * get27OrderNumber.
     */
    private static final Sequencer SEQUENCER_27 = new Sequencer(5); // yyyyMMddHHmmssSSS(17) + 5 = 22 + 5随机数

    /**
     * 创建一个自定义前缀的18位订单号
     *
     * @param prefix 自定义前缀
     * @return 自定义前缀和毫秒时间+1位自增序号
     */
    public static String get18OrderNumber(String prefix) {
        return get18OrderNumber(prefix, true);
    }

    /**
     * 创建一个自定义前缀的18位订单号
     *
     * @param prefix    自定义前缀
     * @param upperCase 是否强制转换为大写字母
     * @return 自定义前缀和毫秒时间+1位自增序号
     */
    public static String get18OrderNumber(String prefix, boolean upperCase) {
        // A null or empty prefix returns the bare number, so upperCase has no effect.
        if (EmptyUtil.isEmpty(prefix)) {
            return get18OrderNumber();
        }

        String baseOrderNo = get18OrderNumber();
        return buildOrderNumberWithPrefix(prefix, upperCase, baseOrderNo);
    }

    /**
     * 创建一个自定义前缀的22位订单号
     *
     * @param prefix 自定义前缀
     * @return 自定义前缀和毫秒时间+5位自增序号
     */
    public static String get22OrderNumber(String prefix) {
        return get22OrderNumber(prefix, true);
    }

    /**
     * 创建一个自定义前缀的22位订单号
     *
     * @param prefix    自定义前缀
     * @param upperCase 是否强制转换为大写字母
     * @return 自定义前缀和毫秒时间+5位自增序号
     */
    public static String get22OrderNumber(String prefix, boolean upperCase) {
        if (EmptyUtil.isEmpty(prefix)) {
            return get22OrderNumber();
        }

        String baseOrderNo = get22OrderNumber();
        return buildOrderNumberWithPrefix(prefix, upperCase, baseOrderNo);
    }

    /**
     * 创建一个自定义前缀的27位订单号
     *
     * @param prefix 自定义前缀
     * @return 自定义前缀和毫秒时间+5位自增序号+5位随机数
     */
    public static String get27OrderNumber(String prefix) {
        return get27OrderNumber(prefix, true);
    }

    /**
     * 创建一个自定义前缀的27位订单号
     *
     * @param prefix    自定义前缀
     * @param upperCase 是否强制转换为大写字母
     * @return 自定义前缀和毫秒时间+5位自增序号+5位随机数
     */
    public static String get27OrderNumber(String prefix, boolean upperCase) {
        if (EmptyUtil.isEmpty(prefix)) {
            return get27OrderNumber();
        }

        String baseOrderNo = get27OrderNumber();
        return buildOrderNumberWithPrefix(prefix, upperCase, baseOrderNo);
    }

    /**
     * 创建一个27位订单号
     *
     * @return 毫秒时间+5位自增序号+后面5位随机数
     */
    public static String get27OrderNumber() {
        // 17 timestamp digits, 5 sequence digits and 5 random digits give 27 characters.
        return SEQUENCER_27.next() + generateRandomNumbers(5);
    }

    /**
     * 创建一个22位订单号
     *
     * @return 毫秒时间+5位自增序号
     */
    public static String get22OrderNumber() {
        return SEQUENCER_22.next();
    }

    /**
     * 创建一个18位订单号
     *
     * @return 毫秒时间+1位自增序号
     */
    public static String get18OrderNumber() {
        return SEQUENCER_18.next();
    }

    private static String buildOrderNumberWithPrefix(String prefix, boolean upperCase, String baseOrderNo) {
        if (upperCase) {
            return prefix.toUpperCase() + baseOrderNo;
        }
        return prefix + baseOrderNo;
    }

    /**
     * 毫秒时间+定长自增序号生成器，同一毫秒内序号用尽时顺延到下一毫秒
     */
    private static final class Sequencer {

        private final int seqDigits;
        private final long maxSeq;
        /**
         * May run ahead of the real clock after a burst; later calls keep counting from it until
         * the clock passes it.
         */
        private long lastMillis = -1;
        private long sequence;

        private Sequencer(int seqDigits) {
            this.seqDigits = seqDigits;
            long max = 1;
            // maxSeq is 10 to the power seqDigits, so 5 digits give 100000 values, 0 to 99999.
            for (int i = 0; i < seqDigits; i++) {
                max *= 10;
            }
            this.maxSeq = max;
        }

        /**
         * Only the counter update is locked; formatting runs outside the lock on the captured
         * values. If the clock has not moved past lastMillis, whether it is the same millisecond
         * or moved back, the sequence increments instead. Within one Sequencer the (millisecond,
         * sequence) pair therefore strictly increases.
         */
        String next() {
            long millis;
            long seq;
            synchronized (this) {
                long now = System.currentTimeMillis();
                if (now > lastMillis) {
                    lastMillis = now;
                    sequence = 0;
                } else if (++sequence >= maxSeq) {
                    lastMillis++;
                    sequence = 0;
                }
                millis = lastMillis;
                seq = sequence;
            }
            String seqStr = Long.toString(seq);
            StringBuilder sb = new StringBuilder(17 + seqDigits);
            // The timestamp is rendered in the system default time zone.
            sb.append(DATE_TIME_FORMATTER.format(
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
            ));
            // Left-pads with zeros: sequence 42 with 5 digits becomes 00042, keeping the length
            // fixed.
            for (int i = seqStr.length(); i < seqDigits; i++) {
                sb.append('0');
            }
            sb.append(seqStr);
            return sb.toString();
        }
    }

    /**
     * 生成指定数量的随机数字
     *
     * @param length 随机数数量
     * @return 字符串格式的随机数
     */
    private static String generateRandomNumbers(int length) {
        if (length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Each digit is drawn independently from 0 to 9 and leading zeros are kept, so the suffix
        // always has exactly length characters.
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

}
