package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.dto.page.PageResult;

import java.util.List;

/**
 * 分页结果builder
 *
 */
public record PRBuilder<T>(PageResult<T> result) {

    /**
     * 创建并返回一个构建器实例，用于构建分页结果对象
     *
     * @return PRBuilder<T> 构建器实例，用于构建分页结果对象
     */
    public static <T> PRBuilder<T> builder() {
        return new PRBuilder<>(new PageResult<>());
    }

    /**
     * 构建分页结果数据
     *
     * @param total 总记录数，用于分页计算
     * @param rows 分页数据列表，即当前页的记录列表
     * @return 返回一个封装好的分页结果对象，包含总记录数和分页数据列表
     */
    public static <T> PageResult<T> result(Long total, List<T> rows) {
        // Total is a boxed Long and is passed on even when it is null.
        PRBuilder<T> pageResultBuilder = new PRBuilder<>(new PageResult<>());
        // pageData sets the total and the rows in one step.
        return pageResultBuilder.pageData(total, rows).build();
    }

    /**
     * 设置总数
     *
     * @param total 总数
     * @return 更新后的分页结果构建器
     */
    public PRBuilder<T> total(Long total) {
        this.result.setTotal(total);
        return this;
    }

    /**
     * 设置行数据
     *
     * @param rows 行数据列表
     * @return 更新后的分页结果构建器
     */
    public PRBuilder<T> rows(List<T> rows) {
        this.result.setRows(rows);
        return this;
    }

    /**
     * 设置分页数据
     *
     * @param total 总数
     * @param rows 当前页的数据行列表
     * @return 更新后的分页结果构建器
     */
    public PRBuilder<T> pageData(Long total, List<T> rows) {
        // This chained call relies on PageResult.setTotal returning the PageResult itself.
        this.result.setTotal(total).setRows(rows);
        return this;
    }

    /**
     * 构建并返回一个分页结果对象
     *
     * @return 返回一个封装了分页结果的PageResult对象
     */
    public PageResult<T> build() {
        return result;
    }

}
