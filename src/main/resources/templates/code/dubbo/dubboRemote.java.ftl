package ${remotePackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.response.BaseResult;

import java.util.List;

/**
 * ${modelInfo.modelDesc!M} 远程接口（Dubbo）
 *
 * @author ${author}
 * @date ${date}
 */
public interface I${M}Remote {

    /**
     * 分页查询
     */
    BaseResult<PageResult<${M}Dto>> page(${M}Param param);

    /**
     * 按主键查询
     */
    BaseResult<${M}Dto> get(${Id} id);

    /**
     * 新增
     */
    BaseResult<${M}Dto> add(${M}Dto dto);

    /**
     * 修改
     */
    BaseResult<Boolean> edit(${M}Dto dto);

    /**
     * 按主键删除
     */
    BaseResult<Boolean> delete(List<${Id}> ids);
}
