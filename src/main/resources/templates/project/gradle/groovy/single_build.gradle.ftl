plugins {
    id 'java'
    id 'org.springframework.boot' version '${frameworkVersion}'
    id 'io.spring.dependency-management' version '1.1.7'
}

group = '${groupId}'
version = '${projectVersion}'

java {
    toolchain {
        languageVersion = JavaLanguageVersion.of(21)
    }
}

repositories {
    mavenCentral()
}
<#if logType == "LOG4J2">

configurations.all {
    exclude group: 'org.springframework.boot', module: 'spring-boot-starter-logging'
}
</#if>

dependencies {
    implementation 'com.peltelor.easyfk:easyfk-core:${frameworkVersion}'
    compileOnly 'org.projectlombok:lombok:${lombokVersion}'
    annotationProcessor 'org.projectlombok:lombok:${lombokVersion}'
    annotationProcessor 'io.github.linpeilie:mapstruct-plus-processor:${mapstructProcessorVersion}'
    implementation 'org.springframework.boot:spring-boot-starter-web'
<#if logType == "LOG4J2">
    implementation 'org.springframework.boot:spring-boot-starter-log4j2'
</#if>
<#if includeAuth!false>
    implementation 'com.peltelor.easyfk:easyfk-auth:${frameworkVersion}'
</#if>
<#if ormType != "NONE">
    implementation 'com.peltelor.easyfk:easyfk-service-${ormModuleSuffix}:${frameworkVersion}'
<#if ormType == "MYBATIS">
    implementation 'com.baomidou:mybatis-plus-spring-boot3-starter:${mybatisPlusVersion}'
<#elseif ormType == "MYBATIS_FLEX">
    implementation 'com.mybatis-flex:mybatis-flex-spring-boot3-starter:${mybatisFlexProcessorVersion}'
    annotationProcessor 'com.mybatis-flex:mybatis-flex-processor:${mybatisFlexProcessorVersion}'
<#else>
    implementation 'org.springframework.boot:spring-boot-starter-data-jpa'
</#if>
<#if dbType == "POSTGRE_SQL">
    runtimeOnly 'org.postgresql:postgresql'
<#elseif dbType == "MYSQL">
    runtimeOnly 'com.mysql:mysql-connector-j'
<#else>
    runtimeOnly 'com.oracle.database.jdbc:ojdbc11'
</#if>
</#if>
}
