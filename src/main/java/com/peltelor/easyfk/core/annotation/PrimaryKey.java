/*
 * Field-only marker kept at run time, carrying an optional string value.
 */
package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表达主键对应的数据库字段<br/>
 * 适用于val类中
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /**
     * Defaults to the empty string when the annotation gives no value.
     */
    String value() default "";
}
