/*
 * A serializable base DTO carrying insert and last-update timestamps, hidden from the API schema.
 * Lombok generates accessors with chained setters, both constructors, and a builder that
 * subclasses using @SuperBuilder can extend.
 */
package com.peltelor.easyfk.core.dto;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
@SerializableClass
public class BaseDto implements Serializable {
  
    @Schema(description = "新增时间", hidden = true)
    protected LocalDateTime insertTime;
    @Schema(description = "最后更新时间", hidden = true)
    protected LocalDateTime lastUpdateTime;

}
