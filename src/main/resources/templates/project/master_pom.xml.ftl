<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
    <modelVersion>4.0.0</modelVersion>

    <parent>
        <groupId>org.springframework.boot</groupId>
        <artifactId>spring-boot-starter-parent</artifactId>
        <version>${frameworkVersion}</version>
        <relativePath/>
    </parent>

    <groupId>${groupId}</groupId>
    <artifactId>${artifactId!projectName}</artifactId>
    <version>${projectVersion}</version>
    <packaging>pom</packaging>

    <modules>
        <module>${projectName}-api</module>
        <module>${projectName}-server</module>
<#if prdType == "SINGLE">
        <module>${projectName}-prd</module>
<#elseif prdType == "SEPARATION">
        <module>${projectName}-prd-client</module>
        <module>${projectName}-prd-bms</module>
</#if>
<#if projectType == "SMART" || projectType == "SMART_ORM">
        <module>${projectName}-remote</module>
</#if>
<#if projectType == "SMART_ORM">
        <module>${projectName}-orm</module>
</#if>
    </modules>

    <properties>
        <java.version>21</java.version>
    </properties>

    <dependencies>
        <dependency>
            <groupId>com.peltelor.easyfk</groupId>
            <artifactId>easyfk-core</artifactId>
            <version>${frameworkVersion}</version>
        </dependency>
        <dependency>
            <groupId>org.projectlombok</groupId>
            <artifactId>lombok</artifactId>
            <version>${lombokVersion}</version>
            <scope>provided</scope>
        </dependency>
    </dependencies>

    <build>
        <plugins>
            <plugin>
                <groupId>org.apache.maven.plugins</groupId>
                <artifactId>maven-compiler-plugin</artifactId>
                <configuration>
                    <annotationProcessorPaths>
                        <path>
                            <groupId>org.projectlombok</groupId>
                            <artifactId>lombok</artifactId>
                            <version>${lombokVersion}</version>
                        </path>
                        <path>
                            <groupId>io.github.linpeilie</groupId>
                            <artifactId>mapstruct-plus-processor</artifactId>
                            <version>${mapstructProcessorVersion}</version>
                        </path>
                    </annotationProcessorPaths>
                </configuration>
            </plugin>
        </plugins>
    </build>
</project>
