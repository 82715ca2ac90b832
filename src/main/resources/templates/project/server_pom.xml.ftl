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

    <artifactId>${projectName}-server</artifactId>

    <dependencies>
        <dependency>
            <groupId>${groupId}</groupId>
            <artifactId>${projectName}-api</artifactId>
            <version>${projectVersion}</version>
        </dependency>
<#if projectType == "MICROSERVICE">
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
<#else>
        <dependency>
            <groupId>org.springframework.boot</groupId>
            <artifactId>spring-boot-starter</artifactId>
        </dependency>
</#if>
<#if projectType == "SMART_ORM">
        <dependency>
            <groupId>${groupId}</groupId>
            <artifactId>${projectName}-orm-api</artifactId>
            <version>${projectVersion}</version>
        </dependency>
<#else>
<#if ormType != "NONE">
        <dependency>
            <groupId>com.peltelor.easyfk</groupId>
            <artifactId>easyfk-service-${ormModuleSuffix}</artifactId>
            <version>${frameworkVersion}</version>
        </dependency>
<#if ormType == "MYBATIS">
        <dependency>
            <groupId>com.baomidou</groupId>
            <artifactId>mybatis-plus-spring-boot3-starter</artifactId>
            <version>${mybatisPlusVersion}</version>
        </dependency>
<#elseif ormType == "MYBATIS_FLEX">
        <dependency>
            <groupId>com.mybatis-flex</groupId>
            <artifactId>mybatis-flex-spring-boot3-starter</artifactId>
            <version>${mybatisFlexProcessorVersion}</version>
        </dependency>
<#else>
        <dependency>
            <groupId>org.springframework.boot</groupId>
            <artifactId>spring-boot-starter-data-jpa</artifactId>
        </dependency>
</#if>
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
</#if>
</#if>
    </dependencies>
<#if ormType == "MYBATIS_FLEX" && projectType != "SMART_ORM">
    <build>
        <plugins>
            <plugin>
                <groupId>org.apache.maven.plugins</groupId>
                <artifactId>maven-compiler-plugin</artifactId>
                <configuration>
                    <annotationProcessorPaths combine.children="append">
                        <path>
                            <groupId>com.mybatis-flex</groupId>
                            <artifactId>mybatis-flex-processor</artifactId>
                            <version>${mybatisFlexProcessorVersion}</version>
                        </path>
                    </annotationProcessorPaths>
                </configuration>
            </plugin>
        </plugins>
    </build>
</#if>
</project>
