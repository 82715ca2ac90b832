rootProject.name = '${projectName}'

include '${projectName}-api'
include '${projectName}-server'
<#if prdType == "SINGLE">
include '${projectName}-prd'
<#elseif prdType == "SEPARATION">
include '${projectName}-prd-client'
include '${projectName}-prd-bms'
</#if>
<#if projectType == "SMART" || projectType == "SMART_ORM">
include '${projectName}-remote:${projectName}-cloud-api'
include '${projectName}-remote:${projectName}-cloud-provider'
include '${projectName}-remote:${projectName}-dubbo-api'
include '${projectName}-remote:${projectName}-dubbo-provider'
</#if>
<#if projectType == "SMART_ORM">
include '${projectName}-orm:${projectName}-orm-api'
<#list ormModuleList as ormModule>
include '${projectName}-orm:${projectName}-orm-${ormModule}'
</#list>
</#if>
