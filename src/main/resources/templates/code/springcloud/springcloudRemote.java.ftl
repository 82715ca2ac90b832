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

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ${modelInfo.modelDesc!M} 远程接口（Spring Cloud）
 *
 * @author ${author}
 * @date ${date}
 */
@FeignClient(name = "${scApiServiceId}", path = "${scApiBasePath}")
public interface I${M}Remote {

    /**
     * 分页查询
     */
    @PostMapping("/${m}/page")
    BaseResult<PageResult<${M}Dto>> page(@RequestBody ${M}Param param);

    /**
     * 按主键查询
     */
    @GetMapping("/${m}/get")
    BaseResult<${M}Dto> get(@RequestParam("id") ${Id} id);

    /**
     * 新增
     */
    @PostMapping("/${m}/add")
    BaseResult<${M}Dto> add(@RequestBody ${M}Dto dto);

    /**
     * 修改
     */
    @PostMapping("/${m}/edit")
    BaseResult<Boolean> edit(@RequestBody ${M}Dto dto);

    /**
     * 按主键删除
     */
    @PostMapping("/${m}/delete")
    BaseResult<Boolean> delete(@RequestBody List<${Id}> ids);
}
