spring:
  application:
    name: ${moduleName!}-prd<#if appType??>-${appType?lower_case}</#if>
  profiles:
    active: dev
logging:
  config: file:./config/${logName}.xml
