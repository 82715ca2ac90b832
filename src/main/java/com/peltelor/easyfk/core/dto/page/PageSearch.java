/*
 * Carries paging input for a search, namely the page number, the page size and a flag hidden from
 * the API docs that asks whether the total should be counted; the Schema annotations mark page and
 * limit as required in the OpenAPI description.
 */
package com.peltelor.easyfk.core.dto.page;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 分页查询数据封装对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
@SerializableClass
@Schema(description = "分页查询数据封装对象")
public class PageSearch implements Serializable {

    /**
     * 页码
     */
    @Schema(description = "当前页数", name = "page", requiredMode = Schema.RequiredMode.REQUIRED)
    protected Integer page;

    /**
     * 每页查询条数
     */
    @Schema(description = "每页查询条数", name = "limit", requiredMode = Schema.RequiredMode.REQUIRED)
    protected Integer limit;

    /**
     * 是否查询总数
     */
    @Schema(description = "是否查询总数", name = "totalCount", hidden = true)
    private Boolean totalCount;

    /**
     * Sets only page and size and leaves totalCount null; values are not range-checked, so zero or
     * negative numbers pass through unchanged.
     */
    public PageSearch(Integer page, Integer limit) {
        this.page = page;
        this.limit = limit;
    }
}
