package ${remoteApiImplPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${apiBasePackage}.I${M}Api;
import ${remotePackage}.I${M}Remote;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.response.BaseResult;

import jakarta.annotation.Resource;

import java.util.List;

/**
 * ${modelInfo.modelDesc!M} API 客户端实现（Spring Cloud）
 *
 * @author ${author}
 * @date ${date}
 */
public class ${M}ApiScImpl implements I${M}Api {

    @Resource
    private I${M}Remote ${m}Remote;

    @Override
    public BaseResult<PageResult<${M}Dto>> page(${M}Param param) {
        return ${m}Remote.page(param);
    }

    @Override
    public BaseResult<${M}Dto> get(${Id} id) {
        return ${m}Remote.get(id);
    }

    @Override
    public BaseResult<${M}Dto> add(${M}Dto dto) {
        return ${m}Remote.add(dto);
    }

    @Override
    public BaseResult<Boolean> edit(${M}Dto dto) {
        return ${m}Remote.edit(dto);
    }

    @Override
    public BaseResult<Boolean> delete(List<${Id}> ids) {
        return ${m}Remote.delete(ids);
    }
}
