package ${dtoPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
<#assign basic = (modelInfo.basicPackages![])?map(p -> p.packageName)>
<#list basic as line>
${line}
</#list>
<#list ["java.math.BigDecimal", "java.time.LocalDate", "java.time.LocalDateTime", "java.time.LocalTime", "java.util.Date", "java.util.UUID"] as type>
<#if fields?map(f -> f.type)?seq_contains(type?keep_after_last(".")) && !basic?seq_contains("import " + type + ";")>
import ${type};
</#if>
</#list>

<#assign others = (modelInfo.otherPackages![])?map(p -> p.packageName)>
<#list others as line>
<#if others?seq_index_of(line) == line?index>
${line}
</#if>
</#list>
<#if fields?filter(f -> f.singleUniqueField!false)?has_content && !others?seq_contains("import com.peltelor.easyfk.core.annotation.SingleUniqueField;")>
import com.peltelor.easyfk.core.annotation.SingleUniqueField;
</#if>
<#if fields?filter(f -> f.combUniqueField!false)?has_content && !others?seq_contains("import com.peltelor.easyfk.core.annotation.CombUniqueField;")>
import com.peltelor.easyfk.core.annotation.CombUniqueField;
</#if>
import com.peltelor.easyfk.core.annotation.PrimaryKey;
import com.peltelor.easyfk.core.dto.BaseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ${modelInfo.modelDesc!M} DTO
 *
 * @author ${author}
 * @date ${date}
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ${M}Dto extends BaseDto {
<#list fields as field>

    @Schema(description = "${field.desc!}")
<#if field.keyFlag!false>
    @PrimaryKey
</#if>
<#if field.singleUniqueField!false>
    @SingleUniqueField(repetitionMsg = "${field.repetitionMsg!}")
</#if>
<#if field.combUniqueField!false>
    @CombUniqueField(combinationField = "${field.combinationField!}", repetitionMsg = "${field.repetitionMsg!}")
</#if>
    private ${field.type} ${field.name};
</#list>
}
