/*
 * Field-only marker kept at run time whose optional string value defaults to empty.
 */
package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表达唯一校验属性<br/>
 * 该注解不适用于val类中<br/>
 * 值为该值自定义错误提示值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryField {

    /**
     * Omitting the value leaves it as an empty string, never null.
     */
    String value() default "";
}
