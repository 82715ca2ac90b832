/*
 * Generates Spring Boot auto-configuration for a scaffolded multi-module project: for each target
 * module it renders a Java configuration class and a
 * META-INF/spring/org.springframework.boot.autoconfigure.AutoConfiguration.imports file from .ftl
 * templates under /templates/code. create() proceeds only for the SMART and SMART_ORM project
 * types, then runs the server, remote, optional prd and (for SMART_ORM) orm steps in that order.
 * All steps write into one shared paramMap, and each adds a "fileMap" of class base names found by
 * scanning the module's existing source folders, so the output lists only classes already on disk.
 * Because the map is shared, a later step overwrites keys such as fileMap and configJavaName set
 * by an earlier one.
 */
package com.peltelor.easyfk.generator;

import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.StringUtil;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.enums.PrdType;
import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;
import com.peltelor.easyfk.generator.util.CreateFileUtil;
import com.peltelor.easyfk.generator.util.GeneratorUtil;

import jakarta.annotation.Resource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

/**
 * <p>生成配置代码</p>
 */
@Slf4j
public class ConfigGenerator {

    /**
     * 模版基础路径
     */
    private static final String BASE_TEMPLATE_PATH = "/templates/code";

    /**
     * 项目源码目录
     */
    private static final String CODE_DIR_PRE = File.separator + "src" + File.separator + "main" + File.separator + "java" + File.separator;

    /**
     * 资源目录
     */
    private static final String RESOURCE_DIR_PRE = File.separator + "src" + File.separator + "main" + File.separator + "resources" + File.separator;

    /**
     * 项目全局配置
     */
    @Resource
    private ProjectProperties projectProperties;

    /**
     * 业务代码配置
     */
    @Resource
    private CodeProperties codeProperties;

    public ConfigGenerator() {
    }

    /**
     * Lets the generator run outside a container, with the properties supplied by the caller.
     */
    public ConfigGenerator(ProjectProperties projectProperties,
                           CodeProperties codeProperties) {
        this.projectProperties = projectProperties;
        this.codeProperties = codeProperties;
    }

    public void create() {
        // Every other project type returns here after only a log line, so nothing below runs for
        // it.
        if(!ProjectType.SMART.equals(projectProperties.getProjectType())
                && !ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
            log.info("项目类型非 SMART/SMART_ORM，跳过自动装配配置生成");
            return;
        }

        // 项目根路径
        String projectRootDir = projectProperties.getProjectDir() + File.separator + projectProperties.getProjectName();
        // 作者
        String author = codeProperties.getAuthor();
        // 模块名
        String moduleName = codeProperties.getModuleName();

        try {
            // The map starts empty on each run and is passed by reference to every step, and each
            // step both reads it and adds keys to it.
            Map<String, Object> paramMap = new HashMap<>(100);
            paramMap.put("author", author);
            paramMap.put("moduleName", moduleName);
            paramMap.put("projectType", projectProperties.getProjectType());

            // 自动装配生成
            boolean createServer = ProjectType.SMART.equals(projectProperties.getProjectType())
                    || ProjectType.SMART_ORM.equals(projectProperties.getProjectType())
                    || !codeProperties.getSpringAnnotation();
            // Server configuration is generated first, and the package keys it stores stay in
            // paramMap for every later template.
            if(createServer) {
                createServerConfig(projectRootDir, paramMap);
            }

            boolean createRemote = ProjectType.SMART.equals(projectProperties.getProjectType())
                    || ProjectType.SMART_ORM.equals(projectProperties.getProjectType());
            if(createRemote) {
                createRemoteConfig(projectRootDir, paramMap);
            }

            // For example, prdType NONE turns this off outright. With prdType SEPARATION and
            // project type SMART, it runs only when controllerAutoConfig is true, while SMART_ORM
            // runs it whatever that flag is.
            boolean createPrd = !PrdType.NONE.equals(projectProperties.getPrdType()) && createRemote
                    && (projectProperties.getControllerAutoConfig()
                    || ProjectType.SMART_ORM.equals(projectProperties.getProjectType()));
            if(createPrd) {
                createPrdConfig(projectRootDir, paramMap);
            }

            // ORM generation runs last and rewrites fileMap, configPackage and configJavaName once
            // for each ORM module.
            if(ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
                createOrmConfig(projectRootDir, paramMap);
            }

            log.info("生成项目自动装配配置成功！");
        } catch (Exception e) {
            // Any failure, including one from a template partway through, is rethrown through
            // GeneratorUtil.generateException. Nothing here removes files that earlier steps
            // already wrote.
            throw GeneratorUtil.generateException("生成项目自动装配配置失败", e);
        }
    }

    /**
     * 生成server配置
     *
     * @param projectRootDir 模块项目根目录
     * @param paramMap 模版参数
     */
    private void createServerConfig(String projectRootDir, Map<String, Object> paramMap) throws Exception {
        // Every server package hangs off basePackage. With basePackage com.acme.user this gives
        // com.acme.user.server.service.impl, com.acme.user.server.repository.impl,
        // com.acme.user.server.impl and com.acme.user.server.config, while apiPackage is
        // com.acme.user.api, outside the server package.
        String serverBasePackage = projectProperties.getBasePackage() + ".server";
        String apiPackage = projectProperties.getBasePackage() + ".api";
        String servicePackage = serverBasePackage + ".service";
        String serviceImplPackage = servicePackage + ".impl";
        String repositoryPackage = serverBasePackage + ".repository";
        String repositoryImplPackage = repositoryPackage + ".impl";
        String apiImplPackage = serverBasePackage + ".impl";
        String serverConfigPackage = serverBasePackage + ".config";

        paramMap.put("serverBasePackage", serverBasePackage);
        paramMap.put("apiPackage", apiPackage);
        paramMap.put("servicePackage", servicePackage);
        paramMap.put("serviceImplPackage", serviceImplPackage);
        paramMap.put("repositoryPackage", repositoryPackage);
        paramMap.put("repositoryImplPackage", repositoryImplPackage);
        paramMap.put("apiImplPackage", apiImplPackage);
        paramMap.put("serverConfigPackage", serverConfigPackage);

        // For projectDir /work and projectName user, projectRootDir is /work/user and the server
        // module folder is /work/user/user-server.
        String serverProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-server";
        if(ProjectType.SINGLE.equals(projectProperties.getProjectType())) {
            serverProjectOutputDir = projectRootDir;
        }

        Map<String, Set<String>> fileMap = new HashMap<>();
        // Package dots become '/' to form the folder that is scanned, for example
        // .../src/main/java/com/acme/user/server/service/impl, so the template can list the
        // implementation classes found there.
        Set<String> serviceImplFileSet = getFolderSubFileName(serverProjectOutputDir + CODE_DIR_PRE + serviceImplPackage.replace(".", "/"));
        // An empty scan leaves its key out of fileMap entirely, so templates see a missing key
        // rather than an empty set.
        if(EmptyUtil.isNotEmpty(serviceImplFileSet)) {
            fileMap.put("serviceImplFileSet", serviceImplFileSet);
        }
        Set<String> repositoryImplFileSet = getFolderSubFileName(serverProjectOutputDir + CODE_DIR_PRE + repositoryImplPackage.replace(".", "/"));
        if(EmptyUtil.isNotEmpty(repositoryImplFileSet)) {
            fileMap.put("repositoryImplFileSet", repositoryImplFileSet);
        }
        Set<String> apiImplFileSet = getFolderSubFileName(serverProjectOutputDir + CODE_DIR_PRE + apiImplPackage.replace(".", "/"));
        if(EmptyUtil.isNotEmpty(apiImplFileSet)) {
            fileMap.put("apiImplFileSet", apiImplFileSet);
        }
        paramMap.put("fileMap", fileMap);

        // The class file name is the module name passed through StringUtil.upperFirstChar with
        // ServerConfig.java appended, placed in the server config package folder.
        String codePath = serverProjectOutputDir + CODE_DIR_PRE
                + serverConfigPackage.replace(".", File.separator)
                + File.separator
                + StringUtil.upperFirstChar(codeProperties.getModuleName())
                + "ServerConfig.java";
        CreateFileUtil.delAndCreateFile("server/serverConfig.java.ftl", codePath, paramMap, BASE_TEMPLATE_PATH);

        // Spring Boot reads this imports file to discover auto-configuration classes; it is
        // rendered from its own template next to the Java class.
        String factoriesPath = serverProjectOutputDir + RESOURCE_DIR_PRE
                + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
        CreateFileUtil.delAndCreateFile("server/serverConfig.factories.ftl", factoriesPath, paramMap, BASE_TEMPLATE_PATH);
    }

    /**
     * 生成remote配置
     *
     * @param projectRootDir 模块项目根目录
     * @param paramMap 模版参数
     */
    private void createRemoteConfig(String projectRootDir, Map<String, Object> paramMap) throws Exception {
        // Only SMART and SMART_ORM reach the body; any other type gets no remote configuration.
        if(ProjectType.SMART.equals(projectProperties.getProjectType())
                || ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {

            String remoteBasePackage = projectProperties.getBasePackage() + ".remote";
            String remoteApiPackage = projectProperties.getBasePackage() + ".remote";
            // Client implementations are looked for in .remote.impl and provider implementations
            // in .remote.provider.impl. Their config classes go to .remote.config and
            // .remote.provider.config.
            String remoteClientImplPackage = remoteBasePackage + ".impl";
            String remoteProviderPackage = remoteBasePackage + ".provider.impl";
            String remoteConfigPackage = remoteBasePackage + ".config";
            String remoteProviderConfigPackage = remoteBasePackage + ".provider.config";

            paramMap.put("remoteClientImplPackage", remoteClientImplPackage);
            paramMap.put("remoteApiPackage", remoteApiPackage);
            paramMap.put("remoteProviderPackage", remoteProviderPackage);
            paramMap.put("remoteConfigPackage", remoteConfigPackage);

            paramMap.put("remoteBasePackage", remoteBasePackage);
            paramMap.put("remoteProviderConfigPackage", remoteProviderConfigPackage);

            // One fileMap serves all four remote modules. It goes into paramMap here, and later
            // scans add to the same map, so each later template also sees the sets found for the
            // modules before it.
            Map<String, Set<String>> fileMap = new HashMap<>();
            // For example, projectRootDir /work/user and projectName user give
            // /work/user/user-remote/user-cloud-api.
            String remoteClientOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-remote"
                    + File.separator + projectProperties.getProjectName() + "-cloud-api";
            Set<String> remoteImplFileSet = getFolderSubFileName(remoteClientOutputDir + CODE_DIR_PRE + remoteClientImplPackage.replace(".", "/"));
            if(EmptyUtil.isNotEmpty(remoteImplFileSet)) {
                fileMap.put("remoteImplFileSet", remoteImplFileSet);
            }
            paramMap.put("fileMap", fileMap);

            String clientCodePath = remoteClientOutputDir + CODE_DIR_PRE
                    + remoteConfigPackage.replace(".", File.separator)
                    + File.separator
                    + StringUtil.upperFirstChar(codeProperties.getModuleName())
                    + "ApiConfig.java";
            CreateFileUtil.delAndCreateFile("springcloud/springcloudApiConfig.java.ftl", clientCodePath, paramMap, BASE_TEMPLATE_PATH);

            String clientFactoriesPath = remoteClientOutputDir + RESOURCE_DIR_PRE
                    + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
            CreateFileUtil.delAndCreateFile("springcloud/springcloudApiConfig.factories.ftl", clientFactoriesPath, paramMap, BASE_TEMPLATE_PATH);

            // The Dubbo client module scans the same .remote.impl package in its own -dubbo-api
            // folder and stores the result under dubboRemoteImplFileSet.
            String dubboRemoteClientOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-remote"
                    + File.separator + projectProperties.getProjectName() + "-dubbo-api";
            Set<String> dubboRemoteImplFileSet = getFolderSubFileName(dubboRemoteClientOutputDir + CODE_DIR_PRE + remoteClientImplPackage.replace(".", "/"));
            if(EmptyUtil.isNotEmpty(dubboRemoteImplFileSet)) {
                fileMap.put("dubboRemoteImplFileSet", dubboRemoteImplFileSet);
            }

            String dubboClientCodePath = dubboRemoteClientOutputDir + CODE_DIR_PRE
                    + remoteConfigPackage.replace(".", File.separator)
                    + File.separator + StringUtil.upperFirstChar(codeProperties.getModuleName())
                    + "ApiConfig.java";

            // Uses the same package and class name as the Spring Cloud client config, but comes
            // from the dubbo template and lands in the Dubbo module's folder.
            CreateFileUtil.delAndCreateFile("dubbo/dubboApiConfig.java.ftl", dubboClientCodePath, paramMap, BASE_TEMPLATE_PATH);

            String dubboClientFactoriesPath = dubboRemoteClientOutputDir + RESOURCE_DIR_PRE
                    + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";

            CreateFileUtil.delAndCreateFile("dubbo/dubboApiConfig.factories.ftl", dubboClientFactoriesPath, paramMap, BASE_TEMPLATE_PATH);

            // The provider module is scanned in the provider implementation package and gets a
            // ProviderConfig class in the provider config package.
            String remoteProviderOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-remote"
                    + File.separator + projectProperties.getProjectName() + "-cloud-provider";
            Set<String> remoteProviderFileSet = getFolderSubFileName(remoteProviderOutputDir + CODE_DIR_PRE + remoteProviderPackage.replace(".", "/"));
            if(EmptyUtil.isNotEmpty(remoteProviderFileSet)) {
                fileMap.put("remoteProviderFileSet", remoteProviderFileSet);
            }

            String providerCodePath = remoteProviderOutputDir + CODE_DIR_PRE
                    + remoteProviderConfigPackage.replace(".", File.separator)
                    + File.separator
                    + StringUtil.upperFirstChar(codeProperties.getModuleName())
                    + "ProviderConfig.java";

            CreateFileUtil.delAndCreateFile("springcloud/springcloudProviderConfig.java.ftl", providerCodePath, paramMap, BASE_TEMPLATE_PATH);

            String providerFactoriesPath = remoteProviderOutputDir + RESOURCE_DIR_PRE
                    + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
            CreateFileUtil.delAndCreateFile("springcloud/springcloudProviderConfig.factories.ftl", providerFactoriesPath, paramMap, BASE_TEMPLATE_PATH);

            String dubboRemoteProviderOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-remote"
                    + File.separator + projectProperties.getProjectName() + "-dubbo-provider";
            Set<String> dubboRemoteProviderFileSet = getFolderSubFileName(dubboRemoteProviderOutputDir + CODE_DIR_PRE + remoteProviderPackage.replace(".", "/"));
            if(EmptyUtil.isNotEmpty(dubboRemoteProviderFileSet)) {
                fileMap.put("dubboRemoteProviderFileSet", dubboRemoteProviderFileSet);
            }

            String dubboProviderCodePath = dubboRemoteProviderOutputDir + CODE_DIR_PRE
                    + remoteProviderConfigPackage.replace(".", File.separator)
                    + File.separator
                    + StringUtil.upperFirstChar(codeProperties.getModuleName())
                    + "ProviderConfig.java";

            // By the time this template renders, fileMap may hold all four remote keys gathered
            // above.
            CreateFileUtil.delAndCreateFile("dubbo/dubboProviderConfig.java.ftl", dubboProviderCodePath, paramMap, BASE_TEMPLATE_PATH);

            String dubboProviderFactoriesPath = dubboRemoteProviderOutputDir + RESOURCE_DIR_PRE
                    + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
            CreateFileUtil.delAndCreateFile("dubbo/dubboProviderConfig.factories.ftl", dubboProviderFactoriesPath, paramMap, BASE_TEMPLATE_PATH);
        }
    }

    /**
     * 生成orm配置
     *
     * @param projectRootDir 模块项目根目录
     * @param paramMap 模版参数
     */
    private void createOrmConfig(String projectRootDir, Map<String, Object> paramMap) throws Exception {
        String projectName = projectProperties.getProjectName();
        String basePackage = projectProperties.getBasePackage();
        // repositoryPackage is the same for every ORM module, while each module gets its own
        // implementation and config package.
        String repositoryPackage = basePackage + ".orm.repository";

        // One pass runs per configured ORM module. An empty list writes nothing and leaves
        // paramMap as the earlier steps left it.
        for (OrmType ormType : projectProperties.getOrmModules()) {
            String ormModuleName = ProjectProperties.ormModuleName(ormType);
            // With projectRootDir /work/user and projectName user, the module folder is
            // /work/user/user-orm/user-orm-<name>, where <name> is the value
            // ProjectProperties.ormModuleName returns for the type.
            String ormProjectOutputDir = projectRootDir + File.separator + projectName + "-orm" + File.separator
                    + projectName + "-orm-" + ormModuleName;
            String ormBasePackage = basePackage + ".orm." + ormModuleName;
            String repositoryImplPackage = ormBasePackage + ".repository.impl";
            String configPackage = ormBasePackage + ".config";
            // Joins the module name, "Orm", the ORM module name and "Config", with each name
            // passed through StringUtil.upperFirstChar.
            String configJavaName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "Orm"
                    + StringUtil.upperFirstChar(ormModuleName) + "Config";

            // A fresh fileMap per ORM module replaces the one in paramMap, so repository classes
            // found for one module are not listed in another module's config.
            Map<String, Set<String>> fileMap = new HashMap<>();
            Set<String> repositoryImplFileSet = getFolderSubFileName(ormProjectOutputDir + CODE_DIR_PRE + repositoryImplPackage.replace(".", "/"));
            if(EmptyUtil.isNotEmpty(repositoryImplFileSet)) {
                fileMap.put("ormRepositoryImplFileSet", repositoryImplFileSet);
            }
            paramMap.put("fileMap", fileMap);
            paramMap.put("repositoryPackage", repositoryPackage);
            paramMap.put("implPackage", repositoryImplPackage);
            paramMap.put("configPackage", configPackage);
            paramMap.put("configJavaName", configJavaName);

            String codePath = ormProjectOutputDir + CODE_DIR_PRE
                    + configPackage.replace(".", File.separator)
                    + File.separator
                    + configJavaName
                    + ".java";
            // The Java class and the imports file for this module are both written before the next
            // pass overwrites the shared keys.
            CreateFileUtil.delAndCreateFile("orm/ormConfig.java.ftl", codePath, paramMap, BASE_TEMPLATE_PATH);

            String factoriesPath = ormProjectOutputDir + RESOURCE_DIR_PRE
                    + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
            CreateFileUtil.delAndCreateFile("orm/ormConfig.factories.ftl", factoriesPath, paramMap, BASE_TEMPLATE_PATH);
        }
    }

    /**
     * 生成prd配置
     *
     * @param projectRootDir 模块项目根目录
     * @param paramMap 模版参数
     */
    private void createPrdConfig(String projectRootDir, Map<String, Object> paramMap) throws Exception {
        // The controller and config packages sit directly under the base package, not under a
        // server or remote sub-package.
        String prdConfigPackage = projectProperties.getBasePackage() + ".config";
        String prdControllerPackage = projectProperties.getBasePackage() + ".controller";

        paramMap.put("prdConfigPackage", prdConfigPackage);
        paramMap.put("prdControllerPackage", prdControllerPackage);

        String configJavaName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "ControllerConfig";
        String configFileSetName = "controllerFileSet";
        // SEPARATION writes two modules, -prd-client and -prd-bms, each with its own config class
        // name; otherwise a single -prd module gets the ...ControllerConfig name set above.
        if(PrdType.SEPARATION.equals(projectProperties.getPrdType())) {
            String prdClientDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-prd-client";
            configJavaName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "ClientControllerConfig";
            createControllerConfig(prdClientDir, prdControllerPackage, configFileSetName, prdConfigPackage, configJavaName, paramMap);
            String prdBmsDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-prd-bms";
            configJavaName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "BmsControllerConfig";
            // The bms module stores its scan under bmsControllerFileSet, so its templates read a
            // different fileMap key than the client module does.
            configFileSetName = "bmsControllerFileSet";
            createControllerConfig(prdBmsDir, prdControllerPackage, configFileSetName, prdConfigPackage, configJavaName, paramMap);
        } else {
            String prdBaseDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-prd";
            createControllerConfig(prdBaseDir, prdControllerPackage, configFileSetName, prdConfigPackage, configJavaName, paramMap);
        }
    }

    /**
     * Serves both prd layouts: it scans the controller package in projectDir, puts fileMap and
     * configJavaName into paramMap, then renders the config class and its imports file.
     */
    private void createControllerConfig(String projectDir, String prdControllerPackage, String controllerFileSetName, String prdConfigPackage, String configJavaName, Map<String, Object> paramMap) throws Exception {
        Map<String, Set<String>> fileMap = new HashMap<>();
        Set<String> controllerFileSet = getFolderSubFileName(projectDir + CODE_DIR_PRE + prdControllerPackage.replace(".", "/"));
        if(EmptyUtil.isNotEmpty(controllerFileSet)) {
            fileMap.put(controllerFileSetName, controllerFileSet);
        }
        paramMap.put("configJavaName", configJavaName);
        // Replaces any fileMap left by earlier steps; in the SEPARATION case the bms call also
        // replaces the client's map.
        paramMap.put("fileMap", fileMap);

        String codePath = projectDir + CODE_DIR_PRE
                + prdConfigPackage.replace(".", File.separator)
                + File.separator
                + configJavaName
                + ".java";
        CreateFileUtil.delAndCreateFile("controller/controllerConfig.java.ftl", codePath, paramMap, BASE_TEMPLATE_PATH);

        String factoriesPath = projectDir + RESOURCE_DIR_PRE
                + "META-INF" + File.separator + "spring" + File.separator + "org.springframework.boot.autoconfigure.AutoConfiguration.imports";
        CreateFileUtil.delAndCreateFile("controller/controllerConfig.factories.ftl", factoriesPath, paramMap, BASE_TEMPLATE_PATH);
    }

    /**
     * Collects the base names of regular files directly in folderPath, with known class suffixes
     * removed, into a set that is never null. File.listFiles returns null for a missing folder,
     * and the loop runs only when EmptyUtil.isNotEmpty accepts the array.
     */
    private Set<String> getFolderSubFileName(String folderPath) {
        Set<String> fileNames = new HashSet<>();
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        if(EmptyUtil.isNotEmpty(files)) {
            for (File file : files) {
                // Subfolders and names starting with a dot are skipped.
                if(file.isFile() && !file.getName().startsWith(".") && EmptyUtil.isNotEmpty(file.getName())) {
                    String fileName = file.getName();
                    String baseName = fileName;
                    // Strips only the last extension, and only when the dot is not the first
                    // character: UserServiceImpl.java becomes UserServiceImpl.
                    int dotIndex = fileName.lastIndexOf(".");
                    if(dotIndex > 0){
                        baseName = fileName.substring(0, dotIndex);
                    }
                    if(EmptyUtil.isNotEmpty(baseName)) {
                        // Order matters here. BmsController is removed before Controller, so
                        // UserBmsController becomes User instead of UserBms. RepositoryImpl is
                        // removed before Repository, so OrderRepositoryImpl becomes Order rather
                        // than OrderImpl. Each replace removes every occurrence, not just a
                        // trailing one.
                        String cleaned = baseName.replace("BmsController", "")
                                .replace("Controller", "")
                                .replace("ApiScImpl", "")
                                .replace("ApiServerImpl", "")
                                .replace("ApiDubboImpl", "")
                                .replace("RemoteImpl", "")
                                .replace("ServerImpl", "")
                                .replace("ServiceImpl", "")
                                .replace("RepositoryImpl", "")
                                .replace("Repository", "");
                        // Names that clean to the same text, such as User.java and
                        // UserServiceImpl.java, are stored once. A name made only of a suffix,
                        // such as Controller.java, yields an empty string that is still added.
                        fileNames.add(cleaned);
                    }
                }
            }
        }
        return fileNames;
    }
}
