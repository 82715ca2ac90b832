package ${paramPackage};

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

<#if fields?filter(f -> f.betweenField!false)?has_content>
import com.peltelor.easyfk.core.annotation.BetweenEnd;
import com.peltelor.easyfk.core.annotation.BetweenStart;
</#if>
import com.peltelor.easyfk.core.dto.request.BasicParam;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ${modelInfo.modelDesc!M} 查询参数
 *
 * @author ${author}
 * @date ${date}
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ${M}Param extends BasicParam {
<#list fields as field>
<#if field.betweenField!false>

    @Schema(description = "${field.desc!}开始")
    @BetweenStart(field = "${field.name}")
    private ${field.type} ${field.name}Start;

    @Schema(description = "${field.desc!}结束")
    @BetweenEnd(field = "${field.name}")
    private ${field.type} ${field.name}End;
<#else>

    @Schema(description = "${field.desc!}")
    private ${field.type} ${field.name};
</#if>
</#list>
}
