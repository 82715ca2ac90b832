# 生产环境
server:
  port: <#if (appType!"") == "BMS">8081<#else>8080</#if>
