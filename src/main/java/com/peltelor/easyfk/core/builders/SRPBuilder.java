/*
 * Assembles a SearchRequest step by step. Each fluent method writes straight into the one wrapped
 * request and returns the builder, and build hands back that same object rather than a copy, so
 * later builder calls still change it. Field selectors are passed as EFunction column references
 * and turned into column-name strings by FunctionColumnToStringUtil before being appended to the
 * request's arrays. buildRequest is the one-call path: it derives paging from a BasicParam example
 * and stores the example as the parameter object.
 */
package com.peltelor.easyfk.core.builders;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ArrayUtil;

import com.peltelor.easyfk.core.dto.page.PageSearch;
import com.peltelor.easyfk.core.dto.request.BasicParam;
import com.peltelor.easyfk.core.dto.request.SearchRequest;
import com.peltelor.easyfk.core.function.EFunction;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.FunctionColumnToStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class SRPBuilder<T> {
    /**
     * The single request that every builder method mutates; when it comes in through
     * builder(SearchRequest), the caller's own object is changed in place.
     */
    private final SearchRequest<T> request;

    public SRPBuilder(SearchRequest<T> searchRequest) {
        this.request = searchRequest;
    }

    public static <T> SRPBuilder<T> builder() {
        return new SRPBuilder<T>(new SearchRequest<T>());
    }

    public static <T> SRPBuilder<T> builder(SearchRequest<T> request) {
        return new SRPBuilder<T>(request);
    }

    /**
     * Paging is applied before the example is attached; an example that is not a BasicParam, or
     * lacks page or limit, yields a request with no page search set.
     */
    public static <T> SearchRequest<T> buildRequest(T example) {
        SRPBuilder<T> builder = new SRPBuilder<T>(new SearchRequest<T>());
        doPageParam(example, builder);
        return builder.example(example).build();
    }

    private static <T> void doPageParam(T example, SRPBuilder<T> builder) {
        if (example instanceof BasicParam basicParam) {
            if (EmptyUtil.isNotEmpty(basicParam.getPage()) && EmptyUtil.isNotEmpty(basicParam.getLimit())) {
                PageSearch page = new PageSearch(basicParam.getPage(), basicParam.getLimit());
                // A null totalCount defaults to true: page 2, limit 10 and totalCount null give
                // PageSearch(2, 10) with totalCount true.
                boolean total = Optional.ofNullable(basicParam.getTotalCount()).orElse(true);
                page.setTotalCount(total);
                builder.page(page);
            }
        }
    }


    public SRPBuilder<T> example(T example) {
        this.request.setParmaObj(example);
        return this;
    }

    public SRPBuilder<T> pageAndExample(PageSearch pageSearch, T example) {
        this.request.setPageSearch(pageSearch).setParmaObj(example);
        return this;
    }

    public SRPBuilder<T> page(PageSearch pageSearchInfo) {
        this.request.setPageSearch(pageSearchInfo);
        return this;
    }


    /**
     * 指定查询字段（column）,仅配置中需要的字段
     *
     * @param fields 待查询字段
     * @return {@link SRPBuilder}
     */
    @SafeVarargs
    public final SRPBuilder<T> selectFields(EFunction<T, ?>... fields) {
        // Null or empty varargs leave the request unchanged; otherwise the new column names are
        // appended, so repeated calls accumulate rather than replace.
        if (EmptyUtil.isNotEmpty(fields)) {
            this.request.setSelectFields(
                    ArrayUtil.addAll(this.request.getSelectFields(),
                            FunctionColumnToStringUtil.columnToString(fields)));
        }
        return this;
    }
    
    /**
     * 限定查询结果中指定字段（column）,指定字段值为null
     *
     * @param fields 待查询结果字段
     * @return {@link SRPBuilder}
     */
    @SafeVarargs
    public final SRPBuilder<T> nullFields(EFunction<T, ?>... fields) {
        if (EmptyUtil.isNotEmpty(fields)) {
            this.request.setNullFields(ArrayUtil.addAll(this.request.getNullFields(),
                    FunctionColumnToStringUtil.columnToString(fields)));
        }
        return this;
    }

    /**
     * 检索模糊检索字段（column）
     *
     * @param fields 需模糊检索字段
     * @return {@link SRPBuilder}
     */
    @SafeVarargs
    public final SRPBuilder<T> likeFields(EFunction<T, ?>... fields) {
        if (EmptyUtil.isNotEmpty(fields)) {
            this.request.setLikeFields(ArrayUtil.addAll(this.request.getLikeFields(),
                    FunctionColumnToStringUtil.columnToString(fields)));
        }
        return this;
    }

    /**
     * in查询的参数值
     *
     * @param field       字段名称
     * @param paramValues 字段值（可多个值）
     * @return {@link SRPBuilder}
     */
    public final SRPBuilder<T> in(EFunction<T, ?> field, List<?> paramValues) {
        // Values given for the same field across several calls end up under one map entry, merged
        // by addInParamList.
        addInParamList(field, paramValues);
        return this;
    }

    @SafeVarargs
    public final SRPBuilder<T> notFields(EFunction<T, ?>... fields) {
        if (EmptyUtil.isNotEmpty(fields)) {
            this.request.setNotFields(ArrayUtil.addAll(this.request.getNotFields(), FunctionColumnToStringUtil.columnToString(fields)));
        }
        return this;
    }

    public SearchRequest<T> build() {
        return this.request;
    }


    private void addInParamList(EFunction<T, ?> field, List<?> list) {
        String strField = FunctionColumnToStringUtil.columnToString(field);
        // A field whose column name resolves to empty is dropped silently, so no in-condition is
        // added for it.
        if (EmptyUtil.isNotEmpty(strField)) {
            addInParamList(strField, list);
        }
    }


    private void addInParamList(String field, List<?> list) {
        // A missing or empty map is replaced with a new HashMap before the first entry goes in.
        if (EmptyUtil.isEmpty(this.request.getInParams())) {
            this.request.setInParams(MapUtil.newHashMap());
            this.request.getInParams().put(field, list);
        } else {
            List<?> listObj = this.request.getInParams().get(field);
            if (EmptyUtil.isNotEmpty(listObj)) {
                // Values are added to a copy of the list already stored for this field, so the list a
                // caller passed in earlier is left as it is.
                listObj = (List<?>) CollUtil.addAll(new ArrayList<>(listObj), (Object) list);
            } else {
                // With no earlier values for this field, the caller's list is stored itself, not
                // copied.
                listObj = list;
            }
            this.request.getInParams().put(field, listObj);
        }
    }
}
