/*
 * Documented field-only marker kept at run time for reflection, holding one required string value.
 */
package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用该注解识别被禁止的字段
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface ForbiddenField {

    /**
     * No default exists, so every use of the annotation must supply this value.
     */
    String value();
}
