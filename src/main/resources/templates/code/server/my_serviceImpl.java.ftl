package ${serviceImplPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${repositoryPackage}.I${M}Repository;
import ${servicePackage}.I${M}Service;
import com.peltelor.easyfk.core.dto.page.PageResult;

import jakarta.annotation.Resource;

import java.util.List;
<#if createSpringAnnotation!false>

import org.springframework.stereotype.Service;
</#if>

/**
 * ${modelInfo.modelDesc!M} Service 实现
 *
 * @author ${author}
 * @date ${date}
 */
<#if createSpringAnnotation!false>
@Service
</#if>
public class ${M}ServiceImpl implements I${M}Service {

    @Resource
    private I${M}Repository ${m}Repository;

    @Override
    public PageResult<${M}Dto> page(${M}Param param) {
        return ${m}Repository.page(param);
    }

    @Override
    public ${M}Dto get(${Id} id) {
        return ${m}Repository.get(id);
    }

    @Override
    public ${M}Dto add(${M}Dto dto) {
        return ${m}Repository.add(dto);
    }

    @Override
    public Boolean edit(${M}Dto dto) {
        return ${m}Repository.edit(dto);
    }

    @Override
    public Boolean delete(List<${Id}> ids) {
        return ${m}Repository.delete(ids);
    }
}
