description = "${projectName}-orm-hibernate"

dependencies {
    "api"(project(":${projectName}-orm:${projectName}-orm-api"))
    "implementation"("com.peltelor.easyfk:easyfk-service-hibernate:${frameworkVersion}")
    "implementation"("org.springframework.boot:spring-boot-starter-data-jpa")
<#if dbType == "POSTGRE_SQL">
    "runtimeOnly"("org.postgresql:postgresql")
<#elseif dbType == "MYSQL">
    "runtimeOnly"("com.mysql:mysql-connector-j")
<#else>
    "runtimeOnly"("com.oracle.database.jdbc:ojdbc11")
</#if>
}
