package com.peltelor.easyfk.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 联合校验字段，该注解只能修饰在主键属性上<br/>
 * combinationField为属性名<br/>
 * 例：<br/>
 * -------------------<br/>
 * 
 * <pre>
 *      &#064;PrimaryField
 *      &#064;CombUniqueField(combinationField = "sDefValue", repetitionMsg = "...")
 *      private String sName;
 *   </pre>
 * 
 * -------------------<br/>
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface CombUniqueField {
    /**
     * 联合校验的字段
     */
    String combinationField();


    /**
     * 重复提示
     */
    String repetitionMsg();

}
