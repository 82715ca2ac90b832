package ${mapperPackage};

<#assign model = modelInfo.modelName?cap_first>
<#assign keys = (modelInfo.fieldList![])?filter(f -> f.keyFlag!false)>
<#assign idType = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${package}.${model};
<#list ["java.math.BigDecimal", "java.util.UUID"] as type>
<#if idType == type?keep_after_last(".")>
import ${type};
</#if>
</#list>

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * ${modelInfo.modelDesc!model} Repository
 *
 * @author ${author}
 * @date ${date}
 */
public interface ${model}Mapper extends JpaRepository<${model}, ${idType}> {
}
