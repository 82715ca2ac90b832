package ${serverApiImplPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${apiBasePackage}.I${M}Api;
import ${servicePackage}.I${M}Service;
import com.peltelor.easyfk.core.builders.BRBuilder;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.response.BaseResult;

import jakarta.annotation.Resource;

import java.util.List;
<#if createSpringAnnotation!false>

import org.springframework.stereotype.Service;
</#if>

/**
 * ${modelInfo.modelDesc!M} API 服务端实现
 *
 * @author ${author}
 * @date ${date}
 */
<#if createSpringAnnotation!false>
@Service
</#if>
public class ${M}ApiServerImpl implements I${M}Api {

    @Resource
    private I${M}Service ${m}Service;

    @Override
    public BaseResult<PageResult<${M}Dto>> page(${M}Param param) {
        return BRBuilder.successResult(${m}Service.page(param));
    }

    @Override
    public BaseResult<${M}Dto> get(${Id} id) {
        return BRBuilder.successResult(${m}Service.get(id));
    }

    @Override
    public BaseResult<${M}Dto> add(${M}Dto dto) {
        return BRBuilder.successResult(${m}Service.add(dto));
    }

    @Override
    public BaseResult<Boolean> edit(${M}Dto dto) {
        return BRBuilder.successResult(${m}Service.edit(dto));
    }

    @Override
    public BaseResult<Boolean> delete(List<${Id}> ids) {
        return BRBuilder.successResult(${m}Service.delete(ids));
    }
}
