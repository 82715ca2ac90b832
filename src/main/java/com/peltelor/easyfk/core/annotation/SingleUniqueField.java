package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 单体校验字段，该注解只能修饰在主键属性上
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface SingleUniqueField {
    /**
     * 重复提示
     */
    String repetitionMsg();

}
