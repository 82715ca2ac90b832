package ${controllerBasePackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${reqPackage}.${M}EditReq;
import ${reqPackage}.${M}Req;
import ${respPackage}.${M}Resp;
import ${remotePackage}.I${M}Remote;
import com.peltelor.easyfk.core.builders.RRBuilder;
import com.peltelor.easyfk.core.dto.response.ResponseResult;
import com.peltelor.easyfk.core.utils.common.SplitUtil;
import com.peltelor.easyfk.core.utils.common.TransformUtil;
<#if createResourceAnnotation!false>

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.extensions.Extension;
import io.swagger.v3.oas.annotations.extensions.ExtensionProperty;
import io.swagger.v3.oas.annotations.tags.Tag;
</#if>

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * ${modelInfo.modelDesc!M} Controller
 *
 * @author ${author}
 * @date ${date}
 */
@RestController
<#if createResourceAnnotation!false>
@Tag(name = "${modelInfo.resourceName!M}", description = "${modelInfo.modelDesc!M}", extensions = @Extension(properties = {
        @ExtensionProperty(name = "resourceSort", value = "${(modelInfo.resourceSort!0)?c}"),
        @ExtensionProperty(name = "modelResourceSort", value = "${(modelInfo.modelResourceSort!0)?c}")}))
</#if>
@RequestMapping("/client<#if createResourceAnnotation!false>${modelInfo.resourcePath!}</#if>/${m}")
public class ${M}Controller {

    @Resource
    private I${M}Remote ${m}Remote;

<#if createResourceAnnotation!false>
    @Operation(summary = "分页查询${modelInfo.modelDesc!M}")
</#if>
    @PostMapping("/page")
    public ResponseResult<List<${M}Resp>> page(@RequestBody ${M}Param param) {
        return RRBuilder.buildBodyByPageResult(TransformUtil.transformPageResult(${m}Remote.page(param).getData(), ${M}Resp.class));
    }

<#if createResourceAnnotation!false>
    @Operation(summary = "查询${modelInfo.modelDesc!M}")
</#if>
    @GetMapping("/get")
    public ResponseResult<${M}Resp> get(@RequestParam("id") ${Id} id) {
        return RRBuilder.buildSuccessBody(TransformUtil.transformObj(${m}Remote.get(id).getData(), ${M}Resp.class));
    }

<#if createResourceAnnotation!false>
    @Operation(summary = "新增${modelInfo.modelDesc!M}")
</#if>
    @PostMapping("/add")
    public ResponseResult<${M}Resp> add(@RequestBody ${M}Req req) {
        ${M}Dto dto = ${m}Remote.add(TransformUtil.transformObj(req, ${M}Dto.class)).getData();
        return RRBuilder.buildSuccessBody(TransformUtil.transformObj(dto, ${M}Resp.class));
    }

<#if createResourceAnnotation!false>
    @Operation(summary = "修改${modelInfo.modelDesc!M}")
</#if>
    @PostMapping("/edit")
    public ResponseResult<Boolean> edit(@RequestBody ${M}EditReq req) {
        return RRBuilder.buildBodyByBaseResult(${m}Remote.edit(TransformUtil.transformObj(req, ${M}Dto.class)));
    }

<#if createResourceAnnotation!false>
    @Operation(summary = "删除${modelInfo.modelDesc!M}")
</#if>
    @PostMapping("/delete")
    public ResponseResult<Boolean> delete(@RequestParam("ids") String ids) {
        return RRBuilder.buildBodyByBaseResult(${m}Remote.delete(SplitUtil.splitAndConvert(ids, ${Id}.class)));
    }
}
