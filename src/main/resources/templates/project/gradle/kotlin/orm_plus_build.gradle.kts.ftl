description = "${projectName}-orm-plus"

dependencies {
    "api"(project(":${projectName}-orm:${projectName}-orm-api"))
    "implementation"("com.peltelor.easyfk:easyfk-service-mybatis:${frameworkVersion}")
    "implementation"("com.baomidou:mybatis-plus-spring-boot3-starter:${mybatisPlusVersion}")
<#if dbType == "POSTGRE_SQL">
    "runtimeOnly"("org.postgresql:postgresql")
<#elseif dbType == "MYSQL">
    "runtimeOnly"("com.mysql:mysql-connector-j")
<#else>
    "runtimeOnly"("com.oracle.database.jdbc:ojdbc11")
</#if>
}
