/*
 * Lays out a new project on disk from one ProjectProperties object: folders for source, resources
 * and tests, plus Maven pom.xml or Gradle (Groovy or Kotlin DSL) build files rendered from
 * templates under BASE_TEMPLATE_PATH. create checks the required properties, makes the project
 * root, then branches on project type: SINGLE and MICRO_PRD get one root build file and one code
 * tree; MICROSERVICE gets api, server and optional prd modules; any other type also gets remote
 * modules, plus orm modules for SMART_ORM. One mutable map of target paths goes through every
 * helper. Each module overwrites its entries just before its createConfigFile call.
 */
package com.peltelor.easyfk.generator;

import cn.hutool.core.io.FileUtil;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.generator.enums.BuildType;
import com.peltelor.easyfk.generator.enums.GradleType;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.enums.PrdType;
import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.properties.ProjectProperties;
import com.peltelor.easyfk.generator.util.CreateFileUtil;
import com.peltelor.easyfk.generator.util.GeneratorUtil;

import jakarta.annotation.Resource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

/**
 * @Description: 项目生成器
 */
@Slf4j
public class ProjectGenerator {
    // 主代码和资源目录
    private static final String MAIN_CODE_DIR = "src" + File.separator + "main" + File.separator + "java";
    /**
     * These four paths are relative. createCodeDir joins them under a module root, so the root
     * "/work/demo" gives "/work/demo/src/main/resources".
     */
    private static final String MAIN_RESOURCE_DIR = "src" + File.separator + "main" + File.separator + "resources";

    /**
     * The test code and test resource folders are always made together, and only when
     * createCodeDir gets createTest = true.
     */
    private static final String TEST_CODE_DIR = "src" + File.separator + "test" + File.separator + "java";
    private static final String TEST_RESOURCE_DIR = "src" + File.separator + "test" + File.separator + "resources";

    /**
     * Template root passed to every CreateFileUtil.createOnNotExistFile call. Names such as
     * "gradle/kotlin/server_build.gradle.kts.ftl" are relative to it.
     */
    private static final String BASE_TEMPLATE_PATH = "/templates/project";

    /**
     * 公共配置
     */
    @Resource
    private ProjectProperties projectProperties;


    public ProjectGenerator() {

    }

    /**
     * Lets the generator run without a container. The given properties are read again on every
     * create call, not copied.
     */
    public ProjectGenerator(ProjectProperties projectProperties) {
        this.projectProperties = projectProperties;
    }

    /**
     * 创建项目
     */
    public void create() {
        // These checks run before the try block, so a missing value escapes as a BusinessException
        // and is not wrapped by GeneratorUtil.generateException. They run in order groupId,
        // projectDir, projectName, basePackage, and only the first missing value is reported.
        if (EmptyUtil.isEmpty(projectProperties.getGroupId())) {
            throw new BusinessException("groupId不可为空");
        }
        String projectDir = projectProperties.getProjectDir();
        if (EmptyUtil.isEmpty(projectDir)) {
            throw new BusinessException("项目根路径不可为空");
        }
        String projectName = projectProperties.getProjectName();
        if (EmptyUtil.isEmpty(projectName)) {
            throw new BusinessException("项目名称不可为空");
        }
        String basePackage = projectProperties.getBasePackage();
        if (EmptyUtil.isEmpty(basePackage)) {
            throw new BusinessException("项目包根路径不可为空");
        }

        // 当创建单机项目或单体应用（BMS）或微服务管理后台（BMS前端）时，明确必须指定 appType
        boolean appTypeRequired = ProjectType.SINGLE.equals(projectProperties.getProjectType())
                || PrdType.SINGLE.equals(projectProperties.getPrdType())
                || ProjectType.MICRO_PRD.equals(projectProperties.getProjectType());
        // appType is required when projectType is SINGLE or MICRO_PRD, or when prdType is SINGLE,
        // whatever the project type. For example, MICROSERVICE with prdType SINGLE and no appType
        // fails here, before anything is written.
        if (appTypeRequired && projectProperties.getAppType() == null) {
            throw new BusinessException("应用类型(appType)不可为空，请指定 BMS 或 CLIENT");
        }

        // With projectDir "/work" and projectName "demo" on a system using "/", this gives
        // "/work/demo". Every module path below is built under it.
        String projectRoot = projectDir + File.separator + projectName;
        // Root-level keys (rootGroovyBuild, rootKotlinBuild, groovySettings, kotlinSettings) are
        // never overwritten later. "pomFile" is the exception: it starts as the root pom and is
        // reused for each module's pom by the helpers.
        Map<String, String> rootConfigFile = new HashMap<>();
        // 根目录默认采取MAVEN风格
        rootConfigFile.put("pomFile", projectRoot + File.separator + "pom.xml");
        // 根目录Gradle配置文件
        rootConfigFile.put("rootGroovyBuild", projectRoot + File.separator + "build.gradle");
        rootConfigFile.put("rootKotlinBuild", projectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("groovySettings", projectRoot + File.separator + "settings.gradle");
        rootConfigFile.put("kotlinSettings", projectRoot + File.separator + "settings.gradle.kts");
        // Any exception raised while creating folders or rendering templates is rethrown as the
        // exception built by GeneratorUtil.generateException, with the message "生成项目失败" and the
        // cause attached.
        try {
            // The root is created first because the SINGLE and MICRO_PRD branches write build
            // files straight into it. Hutool's FileUtil.mkdir also creates missing parent folders
            // and does nothing if the folder exists.
            FileUtil.mkdir(new File(projectRoot));
            // 单机项目
            if (ProjectType.SINGLE.equals(projectProperties.getProjectType())) {
                // Only BuildType.MAVEN selects a pom. Any other value, including null, takes the
                // Gradle path.
                if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                    String templateFileName = "single_pom.xml.ftl";
                    CreateFileUtil.createOnNotExistFile(templateFileName, rootConfigFile.get("pomFile"), projectProperties, BASE_TEMPLATE_PATH);
                } else {
                    // The "single" prefix renders gradle/<dsl>/single_build template plus the
                    // single_settings template.
                    createRootGradleConfigFile(rootConfigFile, "single");
                }
                // A single-module project gets the full tree: main code, main resources, test code
                // and test resources.
                createCodeDir(projectRoot, true, true);
                // 微服务项目管理后台单体应用（前端）
            } else if (ProjectType.MICRO_PRD.equals(projectProperties.getProjectType())) {
                if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                    String templateFileName = "micro_prd_pom.xml.ftl";
                    CreateFileUtil.createOnNotExistFile(templateFileName, rootConfigFile.get("pomFile"), projectProperties, BASE_TEMPLATE_PATH);
                } else {
                    createRootGradleConfigFile(rootConfigFile, "micro_prd");
                }
                // Same layout as SINGLE. Only the build templates differ.
                createCodeDir(projectRoot, true, true);
            // 微服务接口项目
            } else if (ProjectType.MICROSERVICE.equals(projectProperties.getProjectType())) {
                // MICROSERVICE stops after the api, server and prd modules. It gets no remote or
                // orm modules.
                createApiAndServerAndPrdFile(rootConfigFile, projectName, projectRoot);
            // 微模块项目
            } else {
                // 创建公共代码模块 Api 和 server 和 prd
                createApiAndServerAndPrdFile(rootConfigFile, projectName, projectRoot);
                // 创建远程通讯模块 {projectName}-remote 父模块
                String remoteParentProjectName = projectName + "-remote";
                // For project "demo" under "/work" this is "/work/demo/demo-remote". The Spring
                // Cloud and Dubbo modules are nested inside it, not beside it.
                String remoteParentProjectRoot = projectRoot + File.separator + remoteParentProjectName;
                // Runs for every project type not matched above, including a null type. Only
                // SMART_ORM adds the orm modules after it.
                createRemoteProjects(rootConfigFile, projectName, remoteParentProjectRoot);
                // 创建ORM模块 {projectName}-orm 父模块
                if (ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
                    String ormParentProjectName = projectName + "-orm";
                    String ormParentProjectRoot = projectRoot + File.separator + ormParentProjectName;
                    // The orm parent sits beside the remote parent, e.g. "/work/demo/demo-orm".
                    createOrmProjects(rootConfigFile, projectName, ormParentProjectRoot);
                }
            }
            log.info("生成项目成功");
        } catch (Exception e) {
            // GeneratorUtil.generateException returns the exception; the throw here is what stops
            // create, so folders and files made before the failure stay on disk.
            throw GeneratorUtil.generateException("生成项目失败", e);
        }
    }

    /**
     * 创建 Api 和 server 和 prd
     */
    private void createApiAndServerAndPrdFile(Map<String, String> rootConfigFile, String projectName, String projectRoot) throws Exception {
        // 创建根目录构建配置文件
        createRootConfigFile(rootConfigFile);
        // 创建 {$projectName}-api 项目
        String apiProjectName = projectName + "-api";
        // The api module is a sibling inside the project root, e.g. "/work/demo/demo-api".
        String apiProjectRoot = projectRoot + File.separator + apiProjectName;
        // The api module gets only src/main/java: no resources and no tests.
        createCodeDir(apiProjectRoot, false, false);
        String templateFileName = null;
        // The api template depends on both project type and build tool. MICROSERVICE uses
        // micro_api_*, every other type reaching here uses smart_api_*. Any GradleType other than
        // GROOVY, including null, picks the Kotlin DSL.
        if (ProjectType.MICROSERVICE.equals(projectProperties.getProjectType())) {
            if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                templateFileName = "micro_api_pom.xml.ftl";
            } else {
                if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                    templateFileName = "gradle/groovy/micro_api_build.gradle.ftl";
                } else {
                    templateFileName = "gradle/kotlin/micro_api_build.gradle.kts.ftl";
                }
            }
        } else {
            if (BuildType.MAVEN.equals(projectProperties.getBuildType())) {
                templateFileName = "smart_api_pom.xml.ftl";
            } else {
                if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                    templateFileName = "gradle/groovy/smart_api_build.gradle.ftl";
                } else {
                    templateFileName = "gradle/kotlin/smart_api_build.gradle.kts.ftl";
                }
            }
        }
        // This overwrites the root "pomFile" entry. It is only correct because
        // createRootConfigFile ran first and has already used the root path. Swapping those two
        // steps would write the root pom into the api module.
        rootConfigFile.put("pomFile", apiProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", apiProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", apiProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        // createConfigFile reads only the four entries just set, so they must always be set
        // together for the current module.
        createConfigFile(rootConfigFile);

        // 创建 {$projectName}-server 项目
        String serverProjectName = projectName + "-server";
        String serverProjectRoot = projectRoot + File.separator + serverProjectName;
        // The server module gets the full tree, including resources and tests, unlike the api
        // module.
        createCodeDir(serverProjectRoot, true, true);
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "server_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/server_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/server_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", serverProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", serverProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", serverProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 {$projectName}-prd 项目 或 {$projectName}-prd-client 和 {$projectName}-prd-bms 项目
        if (!PrdType.NONE.equals(projectProperties.getPrdType())) {
            // PrdType.NONE skips prd modules entirely. SINGLE makes one "-prd" module. Any other
            // value, including null, makes the two modules "-prd-client" and "-prd-bms".
            if (PrdType.SINGLE.equals(projectProperties.getPrdType())) {
                String prdProjectName = projectName + "-prd";
                String prdProjectRoot = projectRoot + File.separator + prdProjectName;
                // 单体应用前后端不分离(BMS)架构
                createCodeDir(prdProjectRoot, true, true);
                if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                    templateFileName = "prd_single_pom.xml.ftl";
                } else {
                    if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                        templateFileName = "gradle/groovy/prd_single_build.gradle.ftl";
                    } else {
                        templateFileName = "gradle/kotlin/prd_single_build.gradle.kts.ftl";
                    }
                }
                rootConfigFile.put("pomFile", prdProjectRoot + File.separator + "pom.xml");
                rootConfigFile.put("groovyBuildFile", prdProjectRoot + File.separator + "build.gradle");
                rootConfigFile.put("kotlinBuildFile", prdProjectRoot + File.separator + "build.gradle.kts");
                rootConfigFile.put("templateFileName", templateFileName);
                createConfigFile(rootConfigFile);
            } else {
                // 单体应用前后端分离(Client)架构:后端项目
                String prdClientProjectName = projectName + "-prd-client";
                String prdClientProjectRoot = projectRoot + File.separator + prdClientProjectName;
                // The client module gets resources and tests, like the server module.
                createCodeDir(prdClientProjectRoot, true, true);
                if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                    templateFileName = "prd_client_pom.xml.ftl";
                } else {
                    if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                        templateFileName = "gradle/groovy/prd_client_build.gradle.ftl";
                    } else {
                        templateFileName = "gradle/kotlin/prd_client_build.gradle.kts.ftl";
                    }
                }
                rootConfigFile.put("pomFile", prdClientProjectRoot + File.separator + "pom.xml");
                rootConfigFile.put("groovyBuildFile", prdClientProjectRoot + File.separator + "build.gradle");
                rootConfigFile.put("kotlinBuildFile", prdClientProjectRoot + File.separator + "build.gradle.kts");
                rootConfigFile.put("templateFileName", templateFileName);
                createConfigFile(rootConfigFile);

                // 单体应用前后端分离(BMS)架构:前端项目
                String prdBmsProjectName = projectName + "-prd-bms";
                String prdBmsProjectRoot = projectRoot + File.separator + prdBmsProjectName;
                // The bms module is built the same way as the client module. It differs only in
                // folder suffix and template prefix.
                createCodeDir(prdBmsProjectRoot, true, true);
                if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                    templateFileName = "prd_bms_pom.xml.ftl";
                } else {
                    if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                        templateFileName = "gradle/groovy/prd_bms_build.gradle.ftl";
                    } else {
                        templateFileName = "gradle/kotlin/prd_bms_build.gradle.kts.ftl";
                    }
                }
                rootConfigFile.put("pomFile", prdBmsProjectRoot + File.separator + "pom.xml");
                rootConfigFile.put("groovyBuildFile", prdBmsProjectRoot + File.separator + "build.gradle");
                rootConfigFile.put("kotlinBuildFile", prdBmsProjectRoot + File.separator + "build.gradle.kts");
                rootConfigFile.put("templateFileName", templateFileName);
                createConfigFile(rootConfigFile);
            }
        }
    }

    /**
     * 创建根目录构建配置文件（MAVEN 或 Gradle）
     */
    private void createRootConfigFile(Map<String, String> rootConfigFile) throws Exception {
        // Maven projects with sub-modules use master_pom.xml.ftl at the root. Gradle uses the
        // "master" prefix, which selects master_build and master_settings templates.
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            String templateFileName = "master_pom.xml.ftl";
            CreateFileUtil.createOnNotExistFile(templateFileName, rootConfigFile.get("pomFile"), projectProperties, BASE_TEMPLATE_PATH);
        } else {
            createRootGradleConfigFile(rootConfigFile, "master");
        }
    }

    /**
     * 创建根目录Gradle配置文件
     * 同时生成 build.gradle 和 settings.gradle 文件
     */
    private void createRootGradleConfigFile(Map<String, String> rootConfigFile, String templatePrefix) throws Exception {
        // Only "master" gets its own settings template. "single" and "micro_prd" both use
        // single_settings, so MICRO_PRD with Groovy renders micro_prd_build.gradle.ftl together
        // with single_settings.gradle.ftl.
        String settingsTemplatePrefix;
        // master模板对应master_settings，其他类型对应single_settings
        if ("master".equals(templatePrefix)) {
            settingsTemplatePrefix = "master";
        } else {
            settingsTemplatePrefix = "single";
        }

        // 生成 build.gradle
        if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
            // Exactly two files are produced per call, build and settings, both in the project
            // root. The key pair used depends only on the DSL, never on the prefix.
            CreateFileUtil.createOnNotExistFile("gradle/groovy/" + templatePrefix + "_build.gradle.ftl", rootConfigFile.get("rootGroovyBuild"), projectProperties, BASE_TEMPLATE_PATH);
            // 生成 settings.gradle
            CreateFileUtil.createOnNotExistFile("gradle/groovy/" + settingsTemplatePrefix + "_settings.gradle.ftl", rootConfigFile.get("groovySettings"), projectProperties, BASE_TEMPLATE_PATH);
        } else {
            CreateFileUtil.createOnNotExistFile("gradle/kotlin/" + templatePrefix + "_build.gradle.kts.ftl", rootConfigFile.get("rootKotlinBuild"), projectProperties, BASE_TEMPLATE_PATH);
            // 生成 settings.gradle.kts
            CreateFileUtil.createOnNotExistFile("gradle/kotlin/" + settingsTemplatePrefix + "_settings.gradle.kts.ftl", rootConfigFile.get("kotlinSettings"), projectProperties, BASE_TEMPLATE_PATH);
        }
    }

    /**
     * 创建pom.xml or build.gradle 配置文件
     */
    private void createConfigFile(Map<String, String> configFile) throws Exception {
        // Writes one module build file. It takes the template from "templateFileName" and picks
        // the target among pomFile, groovyBuildFile and kotlinBuildFile with the same MAVEN/GROOVY
        // rules as the template choice, so the file extension always matches the template.
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            CreateFileUtil.createOnNotExistFile(configFile.get("templateFileName"), configFile.get("pomFile"), projectProperties, BASE_TEMPLATE_PATH);
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                CreateFileUtil.createOnNotExistFile(configFile.get("templateFileName"), configFile.get("groovyBuildFile"), projectProperties, BASE_TEMPLATE_PATH);
            } else {
                CreateFileUtil.createOnNotExistFile(configFile.get("templateFileName"), configFile.get("kotlinBuildFile"), projectProperties, BASE_TEMPLATE_PATH);
            }
        }
    }

    /**
     * 创建代码目录
     */
    private void createCodeDir(String rootPath, boolean createResource, boolean createTest) {
        // src/main/java is always created. Module folders such as "/work/demo/demo-api" are never
        // made on their own; they come into being as parents of these paths.
        FileUtil.mkdir(new File(rootPath, MAIN_CODE_DIR));
        if (createResource) {
            FileUtil.mkdir(new File(rootPath, MAIN_RESOURCE_DIR));
        }
        if (createTest) {
            FileUtil.mkdir(new File(rootPath, TEST_CODE_DIR));
            FileUtil.mkdir(new File(rootPath, TEST_RESOURCE_DIR));
        }
    }

    /**
     * 创建远程通讯模块 子模块
     * 支持 Spring Cloud 和 Apache Dubbo
     */
    private void createRemoteProjects(Map<String, String> rootConfigFile, String projectName, String remoteParentProjectRoot) throws Exception {
        // 远程通讯父模块，模板
        String templateFileName = null;
        // The remote parent gets a build file but no createCodeDir call, so it has no source
        // folders of its own.
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "remote_parent_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/remote_parent_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/remote_parent_build.gradle.kts.ftl";
            }
        }
        // The parent's build file goes in the remote parent root, e.g.
        // "/work/demo/demo-remote/pom.xml".
        rootConfigFile.put("pomFile", remoteParentProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", remoteParentProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", remoteParentProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 Spring Cloud 和 Dubbo 子模块
        createSpringCloudProjects(rootConfigFile, projectName, remoteParentProjectRoot);
        // Runs after the Spring Cloud modules, so each call overwrites the same map entries again.
        // Both families are always created for every project type that reaches
        // createRemoteProjects.
        createDubboProjects(rootConfigFile, projectName, remoteParentProjectRoot);
    }

    /**
     * 创建 Spring Cloud 子模块
     * 包括 cloud-api 和 cloud-provider
     */
    private void createSpringCloudProjects(Map<String, String> rootConfigFile, String projectName, String remoteParentProjectRoot) throws Exception {
        // 创建 scApi 项目
        String scApiProjectName = projectName + "-cloud-api";
        String scApiProjectRoot = remoteParentProjectRoot + File.separator + scApiProjectName;
        // Cloud api and provider modules get main code and resources but no test folders. For
        // project "demo" they are "demo-remote/demo-cloud-api" and
        // "demo-remote/demo-cloud-provider".
        createCodeDir(scApiProjectRoot, true, false);
        String templateFileName = null;
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "sc_api_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/sc_api_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/sc_api_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", scApiProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", scApiProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", scApiProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 scProvider 项目
        String scProviderProjectName = projectName + "-cloud-provider";
        String scProviderProjectRoot = remoteParentProjectRoot + File.separator + scProviderProjectName;
        createCodeDir(scProviderProjectRoot, true, false);
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "sc_provider_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/sc_provider_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/sc_provider_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", scProviderProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", scProviderProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", scProviderProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);
    }

    /**
     * 创建 Apache Dubbo 子模块
     * 包括 dubbo-api 和 dubbo-provider
     */
    private void createDubboProjects(Map<String, String> rootConfigFile, String projectName, String remoteParentProjectRoot) throws Exception {
        // 创建 dubboApi 项目
        String dubboApiProjectName = projectName + "-dubbo-api";
        String dubboApiProjectRoot = remoteParentProjectRoot + File.separator + dubboApiProjectName;
        // The Dubbo modules mirror the Spring Cloud ones: main code and resources, no tests,
        // "-dubbo-api" and "-dubbo-provider" under the remote parent.
        createCodeDir(dubboApiProjectRoot, true, false);
        String templateFileName = null;
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "dubbo_api_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/dubbo_api_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/dubbo_api_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", dubboApiProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", dubboApiProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", dubboApiProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 dubboProvider 项目
        String dubboProviderProjectName = projectName + "-dubbo-provider";
        String dubboProviderProjectRoot = remoteParentProjectRoot + File.separator + dubboProviderProjectName;
        createCodeDir(dubboProviderProjectRoot, true, false);
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "dubbo_provider_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/dubbo_provider_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/dubbo_provider_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", dubboProviderProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", dubboProviderProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", dubboProviderProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);
    }

    /**
     * 创建ORM模块 {projectName}-orm 父模块
     */
    private void createOrmProjects(Map<String, String> rootConfigFile, String projectName, String ormParentProjectRoot) throws Exception {
        // orm 父模块
        String templateFileName = null;
        // The orm parent, like the remote parent, gets only a build file. The orm-api module and
        // one module per configured OrmType sit inside it.
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "orm_parent_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/orm_parent_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/orm_parent_build.gradle.kts.ftl";
            }
        }
        // Target paths for the orm parent, e.g. "/work/demo/demo-orm/pom.xml" or its
        // build.gradle(.kts).
        rootConfigFile.put("pomFile", ormParentProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", ormParentProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", ormParentProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 ormApi 项目
        String ormApiProjectName = projectName + "-orm-api";
        String ormApiProjectRoot = ormParentProjectRoot + File.separator + ormApiProjectName;
        // orm-api gets main code and resources but no tests, e.g.
        // "/work/demo/demo-orm/demo-orm-api".
        createCodeDir(ormApiProjectRoot, true, false);
        if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
            templateFileName = "orm_api_pom.xml.ftl";
        } else {
            if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                templateFileName = "gradle/groovy/orm_api_build.gradle.ftl";
            } else {
                templateFileName = "gradle/kotlin/orm_api_build.gradle.kts.ftl";
            }
        }
        rootConfigFile.put("pomFile", ormApiProjectRoot + File.separator + "pom.xml");
        rootConfigFile.put("groovyBuildFile", ormApiProjectRoot + File.separator + "build.gradle");
        rootConfigFile.put("kotlinBuildFile", ormApiProjectRoot + File.separator + "build.gradle.kts");
        rootConfigFile.put("templateFileName", templateFileName);
        createConfigFile(rootConfigFile);

        // 创建 orm-{ormType} 项目
        for (OrmType ormType : projectProperties.getOrmModules()) {
            // Each entry from getOrmModules becomes one module. If ormModuleName returns n, the
            // folder is "{projectName}-orm-n" and the template is orm_n_pom.xml.ftl or
            // gradle/<dsl>/orm_n_build template, so a template must exist for every name. An empty
            // list yields only the parent and orm-api; duplicate types map to the same folder and
            // file twice.
            String ormModuleName = ProjectProperties.ormModuleName(ormType);
            String ormImplProjectName = projectName + "-orm-" + ormModuleName;
            String ormImplProjectRoot = ormParentProjectRoot + File.separator + ormImplProjectName;
            createCodeDir(ormImplProjectRoot, true, false);
            if (BuildType.MAVEN.equals(projectProperties.getBuildType())){
                templateFileName = "orm_" + ormModuleName + "_pom.xml.ftl";
            } else {
                if (GradleType.GROOVY.equals(projectProperties.getGradleType())) {
                    templateFileName = "gradle/groovy/orm_" + ormModuleName + "_build.gradle.ftl";
                } else {
                    templateFileName = "gradle/kotlin/orm_" + ormModuleName + "_build.gradle.kts.ftl";
                }
            }
            rootConfigFile.put("pomFile", ormImplProjectRoot + File.separator + "pom.xml");
            rootConfigFile.put("groovyBuildFile", ormImplProjectRoot + File.separator + "build.gradle");
            rootConfigFile.put("kotlinBuildFile", ormImplProjectRoot + File.separator + "build.gradle.kts");
            rootConfigFile.put("templateFileName", templateFileName);
            createConfigFile(rootConfigFile);
        }
    }
}
