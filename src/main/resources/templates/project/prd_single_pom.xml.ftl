<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
    <modelVersion>4.0.0</modelVersion>

    <parent>
        <groupId>${groupId}</groupId>
        <artifactId>${artifactId!projectName}</artifactId>
        <version>${projectVersion}</version>
        <relativePath>../pom.xml</relativePath>
    </parent>

    <artifactId>${projectName}-prd</artifactId>

    <dependencies>
        <dependency>
            <groupId>${groupId}</groupId>
            <artifactId>${projectName}-api</artifactId>
            <version>${projectVersion}</version>
        </dependency>
        <dependency>
            <groupId>org.springframework.boot</groupId>
            <artifactId>spring-boot-starter-web</artifactId>
<#if logType == "LOG4J2">
            <exclusions>
                <exclusion>
                    <groupId>org.springframework.boot</groupId>
                    <artifactId>spring-boot-starter-logging</artifactId>
                </exclusion>
            </exclusions>
</#if>
        </dependency>
<#if logType == "LOG4J2">
        <dependency>
            <groupId>org.springframework.boot</groupId>
            <artifactId>spring-boot-starter-log4j2</artifactId>
        </dependency>
</#if>
<#if includeAuth!false>
        <dependency>
            <groupId>com.peltelor.easyfk</groupId>
            <artifactId>easyfk-auth</artifactId>
            <version>${frameworkVersion}</version>
        </dependency>
</#if>
    </dependencies>
</project>
