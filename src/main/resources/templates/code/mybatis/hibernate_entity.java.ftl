package ${package};

<#assign model = modelInfo.modelName?cap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign types = fields?map(f -> f.type)>
<#list ["java.math.BigDecimal", "java.time.LocalDate", "java.time.LocalDateTime", "java.time.LocalTime", "java.util.Date", "java.util.UUID"] as type>
<#if types?seq_contains(type?keep_after_last("."))>
import ${type};
</#if>
</#list>

import com.peltelor.easyfk.core.annotation.BetweenConditionField;
import com.peltelor.easyfk.core.annotation.CombUniqueField;
import com.peltelor.easyfk.core.annotation.EntityColumn;
import com.peltelor.easyfk.core.annotation.ForbiddenField;
import com.peltelor.easyfk.core.annotation.SingleUniqueField;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
<#assign superClass = modelInfo.superClass!"">
<#if superClass?has_content>
import ${superClass};
</#if>

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ${modelInfo.modelDesc!model}
 *
 * @author ${author}
 * @date ${date}
 */
@Data
<#if superClass?has_content>
@EqualsAndHashCode(callSuper = true)
</#if>
@Entity
@Table(name = "${modelInfo.tableName}")
public class ${model}<#if superClass?has_content> extends ${superClass?keep_after_last(".")}<#if superClass?ends_with("activerecord.Model")><${model}></#if></#if> {
<#list fields as field>

<#if field.keyFlag!false>
    @Id
<#if modelInfo.idIsAuto!false>
    @GeneratedValue(strategy = GenerationType.IDENTITY)
</#if>
</#if>
    @EntityColumn(comment = "${field.desc!}")
<#if field.singleUniqueField!false>
    @SingleUniqueField(repetitionMsg = "${field.repetitionMsg!}")
</#if>
<#if field.combUniqueField!false>
    @CombUniqueField(combinationField = "${field.combinationField!}", repetitionMsg = "${field.repetitionMsg!}")
</#if>
<#if field.betweenField!false>
    @BetweenConditionField
</#if>
<#if field.name == (modelInfo.forbiddenFiled!"")>
    @ForbiddenField(value = "${modelInfo.forbiddenFiled}")
</#if>
    private ${field.type} ${field.name};
</#list>
}
