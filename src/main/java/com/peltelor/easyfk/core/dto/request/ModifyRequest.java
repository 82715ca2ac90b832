/*
 * Generic modification request holding target ids, a single parameter object and a list of them
 * typed as T, plus the names of fields allowed to be set to null.
 */
package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@SerializableClass
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ModifyRequest<T> implements Serializable {
    /**
     * Wildcard element type, so ids of any type fit.
     */
    private List<?> idList;

    private T parmaObj;

    private List<T> paramList;

    /**
     * 可以更新为null的字段
     */
    private String[] enableNullFields;

}
