plugins {
    id 'org.springframework.boot' version '${frameworkVersion}' apply false
    id 'io.spring.dependency-management' version '1.1.7' apply false
}

allprojects {
    group = '${groupId}'
    version = '${projectVersion}'

    repositories {
        mavenCentral()
    }
}

subprojects {
    apply plugin: 'java-library'
    apply plugin: 'io.spring.dependency-management'

    java {
        toolchain {
            languageVersion = JavaLanguageVersion.of(21)
        }
    }

    dependencyManagement {
        imports {
            mavenBom 'org.springframework.boot:spring-boot-dependencies:${frameworkVersion}'
        }
    }

    dependencies {
        api 'com.peltelor.easyfk:easyfk-core:${frameworkVersion}'
        compileOnly 'org.projectlombok:lombok:${lombokVersion}'
        annotationProcessor 'org.projectlombok:lombok:${lombokVersion}'
        annotationProcessor 'io.github.linpeilie:mapstruct-plus-processor:${mapstructProcessorVersion}'
    }
}
