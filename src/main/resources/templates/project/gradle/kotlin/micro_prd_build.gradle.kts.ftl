plugins {
    java
    id("org.springframework.boot") version "${frameworkVersion}"
    id("io.spring.dependency-management") version "1.1.7"
}

group = "${groupId}"
version = "${projectVersion}"

java {
    toolchain {
        languageVersion.set(JavaLanguageVersion.of(21))
    }
}

repositories {
    mavenCentral()
}
<#if logType == "LOG4J2">

configurations.all {
    exclude(group = "org.springframework.boot", module = "spring-boot-starter-logging")
}
</#if>

dependencies {
    "implementation"("com.peltelor.easyfk:easyfk-core:${frameworkVersion}")
    "compileOnly"("org.projectlombok:lombok:${lombokVersion}")
    "annotationProcessor"("org.projectlombok:lombok:${lombokVersion}")
    "annotationProcessor"("io.github.linpeilie:mapstruct-plus-processor:${mapstructProcessorVersion}")
    "implementation"("org.springframework.boot:spring-boot-starter-web")
<#if logType == "LOG4J2">
    "implementation"("org.springframework.boot:spring-boot-starter-log4j2")
</#if>
<#if includeAuth!false>
    "implementation"("com.peltelor.easyfk:easyfk-auth:${frameworkVersion}")
</#if>
<#if rpcType == "CLOUD">
    "implementation"("org.springframework.cloud:spring-cloud-starter-openfeign:4.3.0")
<#elseif rpcType == "DUBBO">
    "implementation"("org.apache.dubbo:dubbo-spring-boot-starter:3.3.7")
</#if>
}
