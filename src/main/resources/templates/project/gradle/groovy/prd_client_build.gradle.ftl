description = '${projectName}-prd-client'
<#if logType == "LOG4J2">

configurations.all {
    exclude group: 'org.springframework.boot', module: 'spring-boot-starter-logging'
}
</#if>

dependencies {
    api project(':${projectName}-api')
    implementation 'org.springframework.boot:spring-boot-starter-web'
<#if logType == "LOG4J2">
    implementation 'org.springframework.boot:spring-boot-starter-log4j2'
</#if>
<#if includeAuth!false>
    implementation 'com.peltelor.easyfk:easyfk-auth:${frameworkVersion}'
</#if>
}
