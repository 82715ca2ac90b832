<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<#assign model = modelInfo.modelName?cap_first>
<mapper namespace="${mapperPackage}.${model}Mapper">
    <resultMap id="BaseResultMap" type="${package}.${model}">
<#list modelInfo.fieldList![] as field>
        <${(field.keyFlag!false)?then("id", "result")} column="${field.name?replace("([A-Z])", "_$1", "r")?lower_case}" property="${field.name}"/>
</#list>
    </resultMap>
</mapper>
