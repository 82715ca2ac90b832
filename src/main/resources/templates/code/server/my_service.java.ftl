package ${servicePackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import com.peltelor.easyfk.core.dto.page.PageResult;

import java.util.List;

/**
 * ${modelInfo.modelDesc!M} Service
 *
 * @author ${author}
 * @date ${date}
 */
public interface I${M}Service {

    /**
     * 分页查询
     */
    PageResult<${M}Dto> page(${M}Param param);

    /**
     * 按主键查询
     */
    ${M}Dto get(${Id} id);

    /**
     * 新增
     */
    ${M}Dto add(${M}Dto dto);

    /**
     * 修改
     */
    Boolean edit(${M}Dto dto);

    /**
     * 按主键删除
     */
    Boolean delete(List<${Id}> ids);
}
