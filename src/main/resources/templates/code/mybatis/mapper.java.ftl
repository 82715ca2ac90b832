package ${mapperPackage};

<#assign model = modelInfo.modelName?cap_first>
import ${package}.${model};
<#if ormType == "MYBATIS_FLEX">
import com.mybatisflex.core.BaseMapper;
<#else>
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
</#if>

import org.apache.ibatis.annotations.Mapper;

/**
 * ${modelInfo.modelDesc!model} Mapper
 *
 * @author ${author}
 * @date ${date}
 */
@Mapper
public interface ${model}Mapper extends BaseMapper<${model}> {
}
