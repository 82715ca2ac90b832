package ${repositoryImpPackage};

<#assign M = modelInfo.modelName?cap_first>
<#assign m = modelInfo.modelName?uncap_first>
<#assign fields = modelInfo.fieldList![]>
<#assign keys = fields?filter(f -> f.keyFlag!false)>
<#assign Id = keys?has_content?then(keys[0].type, modelInfo.idType!"String")>
import ${dtoPackage}.${M}Dto;
import ${paramPackage}.${M}Param;
import ${entityPackage}.${M};
import ${mapperPackage}.${M}Mapper;
import ${repositoryPackage}.I${M}Repository;
import com.peltelor.easyfk.core.builders.PRBuilder;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.utils.common.TransformUtil;
<#if ormType == "MYBATIS_FLEX">
import com.mybatisflex.core.paginate.Page;
import com.mybatisflex.core.query.QueryWrapper;
<#elseif ormType == "HIBERNATE">
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
<#else>
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
</#if>

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Optional;
<#if createSpringAnnotation!false>

import org.springframework.stereotype.Repository;
</#if>

/**
 * ${modelInfo.modelDesc!M} Repository 实现
 *
 * @author ${author}
 * @date ${date}
 */
<#if createSpringAnnotation!false>
@Repository
</#if>
public class ${M}RepositoryImpl implements I${M}Repository {

    @Resource
    private ${M}Mapper ${m}Mapper;

    @Override
    public PageResult<${M}Dto> page(${M}Param param) {
        int page = Optional.ofNullable(param.getPage()).orElse(1);
        int limit = Optional.ofNullable(param.getLimit()).orElse(10);
        ${M} example = TransformUtil.transformObj(param, ${M}.class);
<#if ormType == "MYBATIS_FLEX">
        Page<${M}> result = ${m}Mapper.paginate(page, limit, QueryWrapper.create(example));
        return PRBuilder.result(result.getTotalRow(), TransformUtil.transformList(result.getRecords(), ${M}Dto.class));
<#elseif ormType == "HIBERNATE">
        Page<${M}> result = ${m}Mapper.findAll(Example.of(example), PageRequest.of(page - 1, limit));
        return PRBuilder.result(result.getTotalElements(), TransformUtil.transformList(result.getContent(), ${M}Dto.class));
<#else>
        Page<${M}> result = ${m}Mapper.selectPage(new Page<>(page, limit), Wrappers.query(example));
        return PRBuilder.result(result.getTotal(), TransformUtil.transformList(result.getRecords(), ${M}Dto.class));
</#if>
    }

    @Override
    public ${M}Dto get(${Id} id) {
        return TransformUtil.transformObj(${m}Mapper.<#if ormType == "HIBERNATE">findById(id).orElse(null)<#elseif ormType == "MYBATIS_FLEX">selectOneById(id)<#else>selectById(id)</#if>, ${M}Dto.class);
    }

    @Override
    public ${M}Dto add(${M}Dto dto) {
        ${M} entity = TransformUtil.transformObj(dto, ${M}.class);
        ${m}Mapper.<#if ormType == "HIBERNATE">save<#else>insert</#if>(entity);
        return TransformUtil.transformObj(entity, ${M}Dto.class);
    }

    @Override
    public Boolean edit(${M}Dto dto) {
        ${M} entity = TransformUtil.transformObj(dto, ${M}.class);
<#if ormType == "HIBERNATE">
        ${m}Mapper.save(entity);
        return true;
<#else>
        return ${m}Mapper.<#if ormType == "MYBATIS_FLEX">update<#else>updateById</#if>(entity) > 0;
</#if>
    }

    @Override
    public Boolean delete(List<${Id}> ids) {
<#if ormType == "HIBERNATE">
        ${m}Mapper.deleteAllById(ids);
        return true;
<#else>
        return ${m}Mapper.<#if ormType == "MYBATIS_FLEX">deleteBatchByIds<#else>deleteByIds</#if>(ids) > 0;
</#if>
    }
}
