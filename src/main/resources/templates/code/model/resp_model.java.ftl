package ${respPackage};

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

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
 * ${modelInfo.modelDesc!M} 响应
 *
 * @author ${author}
 * @date ${date}
 */
@Data
public class ${M}Resp {
<#list fields as field>

    @Schema(description = "${field.desc!}")
    private ${field.type} ${field.name};
</#list>
}
