description = "${projectName}-api"

dependencies {
<#if rpcType == "DUBBO">
    "api"("org.apache.dubbo:dubbo-spring-boot-starter:3.3.7")
<#else>
    "api"("org.springframework.cloud:spring-cloud-starter-openfeign:4.3.0")
</#if>
}
