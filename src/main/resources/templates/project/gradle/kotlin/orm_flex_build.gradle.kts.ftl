description = "${projectName}-orm-flex"

dependencies {
    "api"(project(":${projectName}-orm:${projectName}-orm-api"))
    "implementation"("com.peltelor.easyfk:easyfk-service-flex:${frameworkVersion}")
    "implementation"("com.mybatis-flex:mybatis-flex-spring-boot3-starter:${mybatisFlexProcessorVersion}")
    "annotationProcessor"("com.mybatis-flex:mybatis-flex-processor:${mybatisFlexProcessorVersion}")
<#if dbType == "POSTGRE_SQL">
    "runtimeOnly"("org.postgresql:postgresql")
<#elseif dbType == "MYSQL">
    "runtimeOnly"("com.mysql:mysql-connector-j")
<#else>
    "runtimeOnly"("com.oracle.database.jdbc:ojdbc11")
</#if>
}
