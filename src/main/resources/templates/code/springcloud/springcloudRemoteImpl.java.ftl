package ${remoteImplPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${remotePackage}.I${M}Remote;
<#if projectType == "MICROSERVICE">
import ${servicePackage}.I${M}Service;
import com.peltelor.easyfk.core.builders.BRBuilder;
<#else>
import ${apiBasePackage}.I${M}Api;
</#if>
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.response.BaseResult;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * ${modelInfo.modelDesc!M} 远程接口实现（Spring Cloud）
 *
 * @author ${author}
 * @date ${date}
 */
@RestController
@RequestMapping("${scApiBasePath}")
public class ${M}RemoteImpl implements I${M}Remote {
<#if projectType == "MICROSERVICE">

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
<#else>

    @Resource
    private I${M}Api ${m}Api;

    @Override
    public BaseResult<PageResult<${M}Dto>> page(${M}Param param) {
        return ${m}Api.page(param);
    }

    @Override
    public BaseResult<${M}Dto> get(${Id} id) {
        return ${m}Api.get(id);
    }

    @Override
    public BaseResult<${M}Dto> add(${M}Dto dto) {
        return ${m}Api.add(dto);
    }

    @Override
    public BaseResult<Boolean> edit(${M}Dto dto) {
        return ${m}Api.edit(dto);
    }

    @Override
    public BaseResult<Boolean> delete(List<${Id}> ids) {
        return ${m}Api.delete(ids);
    }
</#if>
}
