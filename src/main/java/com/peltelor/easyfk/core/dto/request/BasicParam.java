package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询参数基类（分页）
 */
@Data
@SerializableClass
public class BasicParam implements Serializable {

    /**
     * 页码
     */
    @Schema(description = "当前页数")
    private Integer page;

    /**
     * 每页条数
     */
    @Schema(description = "每页查询条数")
    private Integer limit;

    /**
     * 是否查询总数
     */
    @Schema(description = "是否查询总数", hidden = true)
    private Boolean totalCount;
}
