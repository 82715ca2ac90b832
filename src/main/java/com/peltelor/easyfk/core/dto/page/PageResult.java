package com.peltelor.easyfk.core.dto.page;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 分页结果
 */
@Data
@Accessors(chain = true)
@SerializableClass
public class PageResult<T> implements Serializable {

    /**
     * 总记录数
     */
    private Long total;

    /**
     * 当前页数据
     */
    private List<T> rows;
}
