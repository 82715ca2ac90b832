<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
    <modelVersion>4.0.0</modelVersion>

    <parent>
        <groupId>${groupId}</groupId>
        <artifactId>${projectName}-remote</artifactId>
        <version>${projectVersion}</version>
        <relativePath>../pom.xml</relativePath>
    </parent>

    <artifactId>${projectName}-dubbo-provider</artifactId>

    <dependencies>
        <dependency>
            <groupId>${groupId}</groupId>
            <artifactId>${projectName}-dubbo-api</artifactId>
            <version>${projectVersion}</version>
        </dependency>
    </dependencies>
</project>
