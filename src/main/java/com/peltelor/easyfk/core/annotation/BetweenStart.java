/*
 * Field-only marker, kept at run time so reflection can read it, carrying one property name.
 */
package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在对象的Between开始属性中标识对应的属性
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BetweenStart {
    /**
     * Required, since no default is given.
     */
    String field();
}
