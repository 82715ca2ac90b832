/*
 * Carries the criteria of one search as plain data: a parameter object of type T, a PageSearch for
 * paging, a map from field name to the list of values for an "in" test, and string arrays that
 * name the fields to select or to test for null, like, not-equal, greater, less, greater-or-equal,
 * less-or-equal or multiple conditions. Nothing here requires any field to be set.
 */
package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.annotation.SerializableClass;
import com.peltelor.easyfk.core.dto.page.PageSearch;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters that return this for chaining, equals, hashCode, toString, a
 * no-argument constructor, an all-fields constructor and a builder; the all-fields constructor
 * takes its arguments in field declaration order, so reordering fields changes its signature.
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@SerializableClass
@Builder
public class SearchRequest<T> implements Serializable {
    /**
     * 对象
     */
    private T   parmaObj;
    /**
     * 分页参数
     */
    private PageSearch pageSearch;
    /**
     * 要查询的列Field
     * 例:例如{"userName","password"}
     */
    private String[]        selectFields;
    /**
     * 指定为null的Field列
     * 例:例如{"userName","password"}
     */
    private String[]        nullFields;
    /**
     * 包含在....内的Field Map
     * 格式 key="field1",value=值列表
     */
    private Map<String,List<?>>    inParams;
    /**
     * 模糊查询的列Field列
     * 例:例如{"userName",}
     */
    private String[]        likeFields;
    /**
     * 不等于Field列
     * 例:例如{"userName","password"}
     */
    private String[]        notFields;


    /**
     * 大于Field列
     * 例:例如{"userName","password"}
     */
    private String[]        gThanFields;

    /**
     * 小于Field列
     * 例:例如{"userName","password"}
     */
    private String[]        lThanFields;

    /**
     * 大于等于Field列
     * 例:例如{"userName","password"}
     */
    private String[]        gThanOrEqualFields;

    /**
     * 小于等于Field列
     * 例:例如{"userName","password"}
     */
    private String[]        lThanOrEqualFields;
    /**
     * multiple 条件的Field列
     * 例:例如{"userName",}
     */
    private String[]        multipleFields;
}
