/*
 * Validated request body pairing an ids string with an integer value; Lombok supplies
 * constructors, a builder and setters that return this for chaining.
 */
package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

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
public class DisableFieldReq implements Serializable {

    @NotBlank(message = "ids不可为空")
    @Schema(name = "ids", description = "ids")
    private String ids;

    /**
     * Only null fails here; zero and negative values pass.
     */
    @NotNull(message = "value不可为空")
    @Schema(name = "value", description = "值")
    private Integer value;

}
