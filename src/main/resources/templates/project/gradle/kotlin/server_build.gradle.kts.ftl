description = "${projectName}-server"
<#if logType == "LOG4J2">

configurations.all {
    exclude(group = "org.springframework.boot", module = "spring-boot-starter-logging")
}
</#if>

dependencies {
    "api"(project(":${projectName}-api"))
<#if projectType == "MICROSERVICE">
    "implementation"("org.springframework.boot:spring-boot-starter-web")
<#if logType == "LOG4J2">
    "implementation"("org.springframework.boot:spring-boot-starter-log4j2")
</#if>
<#else>
    "implementation"("org.springframework.boot:spring-boot-starter")
</#if>
<#if projectType == "SMART_ORM">
    "api"(project(":${projectName}-orm:${projectName}-orm-api"))
<#else>
<#if ormType != "NONE">
    "implementation"("com.peltelor.easyfk:easyfk-service-${ormModuleSuffix}:${frameworkVersion}")
<#if ormType == "MYBATIS">
    "implementation"("com.baomidou:mybatis-plus-spring-boot3-starter:${mybatisPlusVersion}")
<#elseif ormType == "MYBATIS_FLEX">
    "implementation"("com.mybatis-flex:mybatis-flex-spring-boot3-starter:${mybatisFlexProcessorVersion}")
    "annotationProcessor"("com.mybatis-flex:mybatis-flex-processor:${mybatisFlexProcessorVersion}")
<#else>
    "implementation"("org.springframework.boot:spring-boot-starter-data-jpa")
</#if>
<#if dbType == "POSTGRE_SQL">
    "runtimeOnly"("org.postgresql:postgresql")
<#elseif dbType == "MYSQL">
    "runtimeOnly"("com.mysql:mysql-connector-j")
<#else>
    "runtimeOnly"("com.oracle.database.jdbc:ojdbc11")
</#if>
</#if>
</#if>
}
