<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
    <modelVersion>4.0.0</modelVersion>

    <parent>
        <groupId>${groupId}</groupId>
        <artifactId>${projectName}-orm</artifactId>
        <version>${projectVersion}</version>
        <relativePath>../pom.xml</relativePath>
    </parent>

    <artifactId>${projectName}-orm-plus</artifactId>

    <dependencies>
        <dependency>
            <groupId>${groupId}</groupId>
            <artifactId>${projectName}-orm-api</artifactId>
            <version>${projectVersion}</version>
        </dependency>
        <dependency>
            <groupId>com.peltelor.easyfk</groupId>
            <artifactId>easyfk-service-mybatis</artifactId>
            <version>${frameworkVersion}</version>
        </dependency>
        <dependency>
            <groupId>com.baomidou</groupId>
            <artifactId>mybatis-plus-spring-boot3-starter</artifactId>
            <version>${mybatisPlusVersion}</version>
        </dependency>
<#if dbType == "POSTGRE_SQL">
        <dependency>
            <groupId>org.postgresql</groupId>
            <artifactId>postgresql</artifactId>
            <scope>runtime</scope>
        </dependency>
<#elseif dbType == "MYSQL">
        <dependency>
            <groupId>com.mysql</groupId>
            <artifactId>mysql-connector-j</artifactId>
            <scope>runtime</scope>
        </dependency>
<#else>
        <dependency>
            <groupId>com.oracle.database.jdbc</groupId>
            <artifactId>ojdbc11</artifactId>
            <scope>runtime</scope>
        </dependency>
</#if>
    </dependencies>
</project>
