/*
 * Resolves localized message texts from classpath resource bundles through Spring's
 * ResourceBundleMessageSource. Each convenience overload validates its arguments and delegates to
 * the four-argument getMessage, using the locale from the current request headers and, when no
 * path is given, the base name i18n/messages. One message source per base name is created lazily
 * and kept in a shared map until clearCache is called. Lookup failures do not propagate: the code
 * itself is returned as the text.
 */
package com.peltelor.easyfk.core.utils.common;

import com.peltelor.easyfk.core.context.RequestHeaderContext;
import com.peltelor.easyfk.core.dto.request.RequestHeaders;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ResourceBundleMessageSource;

public class I18NUtil {
    private static final Logger logger = LoggerFactory.getLogger(I18NUtil.class);

    /**
     * Base name used when no path is given, resolving to bundle files such as
     * i18n/messages_zh_CN.properties on the classpath.
     */
    private static final String DEFAULT_PATH = "i18n/messages";

    /**
     * Shared across threads; computeIfAbsent yields one message source per base name even when
     * several threads ask for it first at the same time.
     */
    private static final ConcurrentMap<String, ResourceBundleMessageSource> messageSourceCache =
            new ConcurrentHashMap<>();

    public static String getMessage(String code) {
        if (EmptyUtil.isEmpty(code)) {
            throw new IllegalArgumentException("Message code cannot be null or empty");
        }
        return getMessage(code, getLocale(), DEFAULT_PATH, null);
    }

    public static String getMessage(String code, String path) {
        if (EmptyUtil.isEmpty(code)) {
            throw new IllegalArgumentException("Message code cannot be null or empty");
        }
        if (EmptyUtil.isEmpty(path)) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }
        return getMessage(code, getLocale(), path, null);
    }

    public static String getMessage(String code, Object[] args) {
        if (EmptyUtil.isEmpty(code)) {
            throw new IllegalArgumentException("Message code cannot be null or empty");
        }
        return getMessage(code, getLocale(), DEFAULT_PATH, args);
    }

    public static String getMessage(String code, String path, Object[] args) {
        if (EmptyUtil.isEmpty(code)) {
            throw new IllegalArgumentException("Message code cannot be null or empty");
        }
        if (EmptyUtil.isEmpty(path)) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }
        return getMessage(code, getLocale(), path, args);
    }

    public static String getMessage(String code, Locale locale, String path, Object[] args) {
        if (EmptyUtil.isEmpty(code)) {
            throw new IllegalArgumentException("Message code cannot be null or empty");
        }
        if (locale == null) {
            throw new IllegalArgumentException("Locale cannot be null");
        }
        if (EmptyUtil.isEmpty(path)) {
            throw new IllegalArgumentException("Path cannot be null or empty");
        }

        ResourceBundleMessageSource messageSource = getOrCreateMessageSource(path);
        String content;
        try {
            // args fill the {0}-style placeholders in the bundle text; a missing code throws, and
            // that is caught below.
            content = messageSource.getMessage(code, args, locale);
        } catch (Exception e) {
            logger.warn("Failed to get message for code: {}, locale: {}, path: {}, error: {}",
                    code, locale, path, e.getMessage());
            // Returning the code keeps callers such as Exception2ResultUtil from failing, but they
            // then receive the raw code as text.
            content = code;
        }
        return content;
    }

    private static ResourceBundleMessageSource getOrCreateMessageSource(String path) {
        return messageSourceCache.computeIfAbsent(path, p -> {
            ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
            // Bundle files are read as UTF-8, so Chinese and other non-Latin text needs no unicode
            // escaping.
            messageSource.setDefaultEncoding(StandardCharsets.UTF_8.toString());
            messageSource.setBasename(p);
            return messageSource;
        });
    }

    public static void clearCache() {
        messageSourceCache.clear();
    }

    public static Locale getLocale() {
        // With no request headers bound or no language set, language is null and the zh_CN default
        // is used.
        String language = Optional.ofNullable(RequestHeaderContext.getRequestHeaders())
                .map(RequestHeaders::getLanguage)
                .orElse(null);
        return getLocale(language);
    }

    /**
     * Examples: en gives the language-only locale en, en_US gives en_US, and zh_CN_x has three
     * parts and falls back to zh_CN. So does en_, because split drops the trailing empty part and
     * leaves one.
     */
    public static Locale getLocale(String language) {
        Locale defaultLocale = Locale.of("zh", "CN");
        if (EmptyUtil.isEmpty(language)) {
            return defaultLocale;
        }
        try {
            if (!language.contains("_")) {
                return Locale.of(language);
            }
            String[] parts = language.split("_");
            if (parts.length != 2) {
                logger.warn("Invalid language format: {}, using default locale", language);
                return defaultLocale;
            }
            return Locale.of(parts[0], parts[1]);
        } catch (Exception e) {
            logger.warn("Failed to parse language: {}, using default locale, error: {}",
                    language, e.getMessage());
            return defaultLocale;
        }
    }
}
