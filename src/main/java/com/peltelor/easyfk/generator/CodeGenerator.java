/*
 * Renders templates into generated Java sources and configuration files for a project layout.
 * create is the entry point: it checks the base package, derives every output directory and
 * package from the project type, fills one shared parameter map, writes base code once, then loops
 * over the models. Before each model is rendered, readModelFile scans that model's existing entity
 * source to fill the ModelInfo that the templates read. The map is changed as it passes through
 * the helpers, so keys written by one step stay visible to later steps and models. The basePackage
 * field is set only by create, so the helpers that read it depend on create running first.
 */
package com.peltelor.easyfk.generator;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ReUtil;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.StringUtil;
import com.peltelor.easyfk.generator.enums.AppType;
import com.peltelor.easyfk.generator.enums.DbType;
import com.peltelor.easyfk.generator.enums.LogType;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.enums.PrdType;
import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.enums.RpcType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;
import com.peltelor.easyfk.generator.util.CreateFileUtil;
import com.peltelor.easyfk.generator.util.GeneratorUtil;
import com.peltelor.easyfk.generator.vo.FieldInfo;
import com.peltelor.easyfk.generator.vo.ImportPackage;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import jakarta.annotation.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class CodeGenerator {

    /**
     * Template root passed with every template name to CreateFileUtil; names such as
     * "model/dto_model.java.ftl" are relative to it.
     */
    private static final String BASE_TEMPLATE_PATH = "/templates/code";

    /**
     * Placed between a module directory and a package path to form a Maven-style source location.
     * With "/" as separator it is "/src/main/java/", so module dir "/work/shop" and package
     * "com.demo.dto" become "/work/shop/src/main/java/com/demo/dto/".
     */
    private static final String CODE_DIR_PRE = File.separator + "src" + File.separator + "main" + File.separator + "java" + File.separator;

    @Resource
    private ProjectProperties projectProperties;

    /**
     * Supplies the module name, database connection data and model sources, and is passed whole to
     * GeneratorUtil to build the base parameter map and the model list.
     */
    @Resource
    private CodeProperties codeProperties;

    /**
     * Written only at the start of create and later read by the base-code helpers and by
     * createOrmRepository, so those helpers need create to have run first.
     */
    private String basePackage;

    public CodeGenerator() {
    }

    /**
     * 代码生成器
     *
     * @param projectProperties 全局配置
     * @param codeProperties    代码生成器配置
     */
    public CodeGenerator(ProjectProperties projectProperties, CodeProperties codeProperties) {
        // Stores the settings for use outside container injection; basePackage stays unset until
        // create reads it.
        this.projectProperties = projectProperties;
        this.codeProperties = codeProperties;
    }

    /**
     * Runs one generation pass. With onlyUpdateDtoAndParam true, each model's entity file is still
     * read, but only the DTO, Param, Req, Resp and EditReq step runs before the loop moves on.
     * Base code is still written in that mode, because it is produced before the loop. Any failure
     * ends the pass with a BusinessException or a wrapped exception, and files already written
     * stay on disk.
     */
    public void create(boolean onlyUpdateDtoAndParam) {
        basePackage = projectProperties.getBasePackage();
        // Checked first because every package below is built by appending to basePackage; an empty
        // value would give packages that begin with ".server", ".api" and similar.
        if (EmptyUtil.isEmpty(basePackage)) {
            throw new BusinessException("项目包根路径不可为空");
        }
        // MICRO_PRD projects need only the prd start class and the config files, so they leave
        // before the model-source check, and no model list is read for them.
        if (ProjectType.MICRO_PRD.equals(projectProperties.getProjectType())) {
            createMicroPrdBaseCode();
            return;
        }
        // Every other project type needs tables or models to generate from. This check fails
        // before any file is written.
        if (!GeneratorUtil.hasModelSource(codeProperties)) {
            throw new BusinessException("db-tables 和 model-list 不能同时为空");
        }
        // Example: projectDir "/work" and projectName "shop" give root "/work/shop", server dir
        // "/work/shop/shop-server", api dir "/work/shop/shop-api" and remote dir
        // "/work/shop/shop-remote".
        String projectRootDir = projectProperties.getProjectDir() + File.separator + projectProperties.getProjectName();
        // 服务端输出路径
        String serverProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-server";
        // API根目录
        String apiProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-api";
        // 前端输出根目录，分离模式为项目根目录，否则为-prd模块
        String controllerProjectOutputDir = PrdType.SEPARATION.equals(projectProperties.getPrdType()) ? projectRootDir : projectRootDir + File.separator + projectProperties.getProjectName() + "-prd";
        // SmartCloud的Remote输出
        String scProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-remote";
        // 包的根路径
        String serverBasePackage = basePackage + ".server";
        // With basePackage "com.demo" these become "com.demo.server" and "com.demo.api".
        String apiBasePackage = basePackage + ".api";
        // 服务名称package
        String servicePackage = serverBasePackage + ".service";
        // In the multi-module layout, service interfaces go to "com.demo.server.service" and
        // implementations to "com.demo.server.service.impl".
        String serviceImplPackage = servicePackage + ".impl";

        // A SINGLE project puts server, api and prd into one module at the root directory. With
        // basePackage "com.demo" the server package becomes "com.demo.service", service interfaces
        // go to "com.demo.api" and implementations to "com.demo.service.impl". This block must
        // stay above the repository, entity and mapper lines, which derive from serverBasePackage
        // and so pick up the rewritten value.
        if (ProjectType.SINGLE.equals(projectProperties.getProjectType())) {
            serverProjectOutputDir = projectRootDir;
            apiProjectOutputDir = serverProjectOutputDir;
            controllerProjectOutputDir = serverProjectOutputDir;
            serverBasePackage = basePackage + ".service";
            servicePackage = apiBasePackage;
            serviceImplPackage = serverBasePackage + ".impl";
        }
        // DTO
        String dtoPackage = apiBasePackage + ".dto";
        // Param, request and response packages hang off apiBasePackage, so the SINGLE rewrite
        // above does not change them; for "com.demo" the Param package is "com.demo.api.param".
        String paramPackage = apiBasePackage + ".param";
        // Req
        String reqPackage = apiBasePackage + ".request";
        // Resp
        String respPackage = apiBasePackage + ".response";
        // 微服务模块ID
        String defaultRemoteId = "server";
        // SpringCloud & dubbo Remote
        String remotePackage = basePackage + ".remote";
        // For MICROSERVICE, remote implementations go into the server package's own "impl", e.g.
        // "com.demo.server.impl". Other types use "com.demo.remote.provider.impl". The remote
        // package keys reach the map only for non-SINGLE projects.
        String remoteImplPackage = ProjectType.MICROSERVICE.equals(projectProperties.getProjectType()) ? serverBasePackage + ".impl" : remotePackage + ".provider.impl";
        // Package for the ApiScImpl and ApiDubboImpl classes written into the api-side output dir.
        // It is also put into the map as "dubboApiImplPackage" before each Dubbo call.
        String remoteApiImplPackage = remotePackage + ".impl";
        // smart 模式下 server实现的api impl
        String serverApiImplPackage = basePackage + ".server.impl";
        // SpringCloud ApiProperty package
        String remotePropertyPackage = ProjectType.MICROSERVICE.equals(projectProperties.getProjectType()) ? apiBasePackage + ".properties" : remotePackage + ".properties";
        //Controller
        String controllerBasePackage = basePackage + ".controller";
        // repository
        String repositoryPackage = serverBasePackage + ".repository";
        // For SINGLE this yields "com.demo.service.repository.impl", otherwise
        // "com.demo.server.repository.impl". The entity package set next also decides where
        // readModelFile looks for each model's source.
        String repositoryImpPackage = repositoryPackage + ".impl";
        // entity
        String entityPackage = serverBasePackage + ".persistence.model";
        // mapper
        String mapperPackage = serverBasePackage + ".persistence.mapper";
        // 是否使用了SmartOrm模式
        boolean smartOrm = ProjectType.SMART_ORM.equals(projectProperties.getProjectType());
        // smartOrm专用根路径
        String ormRepositoryPackage = basePackage + ".orm.repository";

        // 创建公共参数
        Map<String, Object> paramMap = GeneratorUtil.createBaseParamMap(codeProperties);
        // For SMART_ORM the repository interface package is "<base>.orm.repository".
        // createOrmRepository later writes this key again and, for each orm module, also
        // overwrites repositoryImpPackage, entityPackage, mapperPackage, ormType and
        // createSpringAnnotation.
        paramMap.put("repositoryPackage", smartOrm ? ormRepositoryPackage : repositoryPackage);
        paramMap.put("repositoryImpPackage", repositoryImpPackage);
        paramMap.put("serverPackage", serverBasePackage);
        paramMap.put("serviceImplPackage", serviceImplPackage);
        paramMap.put("entityPackage", entityPackage);
        paramMap.put("mapperPackage", mapperPackage);
        paramMap.put("dtoPackage", dtoPackage);
        paramMap.put("reqPackage", reqPackage);
        paramMap.put("paramPackage", paramPackage);
        paramMap.put("respPackage", respPackage);
        paramMap.put("apiBasePackage", apiBasePackage);
        // True only when the project is neither SMART nor SMART_ORM and the code settings enable
        // Spring annotations; a MICROSERVICE project with springAnnotation false gets false.
        paramMap.put("createSpringAnnotation", (projectProperties.getProjectType() != ProjectType.SMART) && !smartOrm && codeProperties.getSpringAnnotation());
        paramMap.put("serverApiImplPackage", serverApiImplPackage);
        paramMap.put("servicePackage", servicePackage);
        paramMap.put("basePackage", basePackage);
        // The log type's enum name in lower case, e.g. LOG4J2 becomes "log4j2".
        paramMap.put("logName", projectProperties.getLogType().name().toLowerCase());
        paramMap.put("moduleName", codeProperties.getModuleName());
        paramMap.put("projectType", projectProperties.getProjectType());
        paramMap.put("appType", projectProperties.getAppType());
        paramMap.put("ormType", projectProperties.getOrmType());
        paramMap.put("rpcType", projectProperties.getRpcType());
        paramMap.put("logType", projectProperties.getLogType());
        paramMap.put("groupId", projectProperties.getGroupId());
        paramMap.put("createResourceAnnotation", codeProperties.getCreateResourceAnnotation());

        // 设置数据库等信息
        if (DbType.MYSQL.equals(codeProperties.getDbType())) {
            // The short URL is formatted into the URL template for the driver. Only MySQL,
            // PostgreSQL and the two Oracle types set dbUrl and driverName; any other dbType
            // leaves both keys absent, while user, password and type are still put below.
            paramMap.put("dbUrl", String.format(GeneratorUtil.MYSQL_URL_TEMPLATE8, codeProperties.getDbShortUrl()));
            paramMap.put("driverName", GeneratorUtil.MYSQL_DRIVER);
        } else if (DbType.POSTGRE_SQL.equals(codeProperties.getDbType())) {
            paramMap.put("dbUrl", String.format(GeneratorUtil.POSTGRESQL_URL_TEMPLATE, codeProperties.getDbShortUrl()));
            paramMap.put("driverName", GeneratorUtil.POSTGRESQL_DRIVER);
        } else if (DbType.ORACLE_12C.equals(codeProperties.getDbType()) || DbType.ORACLE.equals(codeProperties.getDbType())) {
            paramMap.put("dbUrl", String.format(GeneratorUtil.ORACLE_URL_TEMPLATE, codeProperties.getDbShortUrl()));
            paramMap.put("driverName", GeneratorUtil.ORACLE_DRIVER);
        }
        paramMap.put("dbUser", codeProperties.getDbUser());
        paramMap.put("dbPwd", codeProperties.getDbPwd());
        paramMap.put("dbType", codeProperties.getDbType());


        // Service id and base path are written as Spring-style placeholders with defaults. For
        // module "order" the id becomes "${easyfk.config.remote.order.service-id:server}" and the
        // path "${easyfk.config.remote.order.base-path:/remote}". SINGLE projects get none of the
        // remote keys.
        if (!projectProperties.getProjectType().equals(ProjectType.SINGLE)) {
            String scApiServiceId = "${easyfk.config.remote." + codeProperties.getModuleName() + ".service-id:" + defaultRemoteId + "}";
            paramMap.put("scApiServiceId", scApiServiceId);
            String scApiBasePath = "${easyfk.config.remote." + codeProperties.getModuleName() + ".base-path:/remote}";
            paramMap.put("scApiBasePath", scApiBasePath);
            paramMap.put("remotePackage", remotePackage);
            paramMap.put("remoteImplPackage", remoteImplPackage);
            paramMap.put("remotePropertyPackage", remotePropertyPackage);
            paramMap.put("remoteApiImplPackage", remoteApiImplPackage);
        }
        // controllerBasePackage enters the map only when a prd layout is requested, which matches
        // the later createController call that has the same guard.
        if (!PrdType.NONE.equals(projectProperties.getPrdType())) {
            paramMap.put("controllerBasePackage", controllerBasePackage);
        }

        // SINGLE and MICROSERVICE get server base code, written once before any model; SMART and
        // SMART_ORM skip it. Prd start classes and configs are added here only for MICROSERVICE
        // with a prd layout.
        if (!projectProperties.getProjectType().equals(ProjectType.SMART) && !smartOrm) {
            // 创建服务基础代码
            this.createServerBaseCode(serverProjectOutputDir, paramMap);
            // 创建前端基础代码
            if (ProjectType.MICROSERVICE.equals(projectProperties.getProjectType()) && !PrdType.NONE.equals(projectProperties.getPrdType())) {
                this.createPrdBaseCode(controllerProjectOutputDir, paramMap);
            }
        }
        // 获取所有生成代码的model配置
        List<ModelInfo> modelList = GeneratorUtil.getModelInfoList(codeProperties, projectProperties.getOrmType(), !onlyUpdateDtoAndParam, projectProperties.getFrameworkVersion());
        // An empty model list is an error even though base code may already have been written
        // above.
        if (EmptyUtil.isEmpty(modelList)) {
            throw new BusinessException("无Model信息");
        }
        // 生成业务代码
        for (ModelInfo modelInfo : modelList) {
            // Each model runs in its own try, and any failure is rethrown with the model name. The
            // loop therefore stops at the first failing model, and files from earlier models
            // remain.
            try {
                //读取Model文件
                if (smartOrm) {
                    // smartOrm项目，固定使用第一个orm
                    String firstOrmModule = ProjectProperties.ormModuleName(projectProperties.getOrmModules().get(0));
                    // SMART_ORM entity sources are read from the first configured orm module only.
                    // For project "shop" and module name m the directory is
                    // "/work/shop/shop-orm/shop-orm-m" and the package
                    // "<base>.orm.m.persistence.model". An empty module list makes get(0) throw,
                    // and the catch below wraps that.
                    String ormEntityPackage = basePackage + ".orm." + firstOrmModule + ".persistence.model";
                    String ormModuleDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-orm" + File.separator + projectProperties.getProjectName() + "-orm-" + firstOrmModule;
                    this.readModelFile(ormModuleDir, ormEntityPackage, modelInfo);
                } else {
                    this.readModelFile(serverProjectOutputDir, entityPackage, modelInfo);
                }
                // The same key is replaced for each model, so the templates always see the model
                // being rendered.
                paramMap.put("modelInfo", modelInfo);
                if (onlyUpdateDtoAndParam) {
                    // 仅更新DTO和Param
                    this.createDtoParamReq(apiProjectOutputDir, dtoPackage, paramPackage, reqPackage, respPackage, paramMap, modelInfo);
                    // Skips repository, service, API, remote and controller generation for this
                    // model.
                    continue;
                }
                // 创建DTO和Param
                this.createDtoParamReq(apiProjectOutputDir, dtoPackage, paramPackage, reqPackage, respPackage, paramMap, modelInfo);
                // 创建Repository
                if (smartOrm) {
                    // The package keys this call overwrites stay in paramMap for createService,
                    // createApi and every later model in this pass.
                    this.createOrmRepository(projectRootDir, ormRepositoryPackage, paramMap, modelInfo);
                } else {
                    this.createRepository(serverProjectOutputDir, repositoryPackage, repositoryImpPackage, paramMap, modelInfo);
                }
                // Models flagged onlyRepository stop after the DTO and repository; they get no
                // service, API, remote or controller.
                if (!modelInfo.getOnlyRepository()) {
                    // 创建Service
                    this.createService(serverProjectOutputDir, servicePackage, serviceImplPackage, paramMap, modelInfo);
                    // 创建API
                    this.createApi(apiProjectOutputDir, apiBasePackage, paramMap, modelInfo);
                    // MICROSERVICE gets either Dubbo or Spring Cloud remote code in the api and
                    // server modules, without the extra ApiImpl classes, since the last argument
                    // is false. Any rpcType other than DUBBO takes the Spring Cloud path.
                    if (ProjectType.MICROSERVICE.equals(projectProperties.getProjectType())) {
                        // 创建RPC
                        if (RpcType.DUBBO.equals(projectProperties.getRpcType())) {
                            // Put before createDubbo so its templates can read the api
                            // implementation package.
                            paramMap.put("dubboApiImplPackage", remoteApiImplPackage);
                            this.createDubbo(apiProjectOutputDir, serverProjectOutputDir, remotePackage, remoteImplPackage, remoteApiImplPackage, paramMap, modelInfo, false);
                        } else {
                            this.createSpringCloud(apiProjectOutputDir, serverProjectOutputDir, remotePackage, remoteImplPackage, remotePropertyPackage, remoteApiImplPackage, paramMap, modelInfo, false);
                        }
                    } else if (ProjectType.SMART.equals(projectProperties.getProjectType()) || ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
                        // Smart需要生成独立的Remote代码
                        // 创建SpringCloud
                        String scApiProjectOutputDir = scProjectOutputDir + File.separator + projectProperties.getProjectName() + "-cloud-api";
                        // SMART layouts write both Spring Cloud and Dubbo variants into four
                        // modules under the remote dir, e.g.
                        // "/work/shop/shop-remote/shop-cloud-api" and "shop-cloud-provider", each
                        // with its ApiImpl class, since the last argument is true.
                        String scApiImplProjectOutputDir = scProjectOutputDir + File.separator + projectProperties.getProjectName() + "-cloud-provider";
                        this.createSpringCloud(scApiProjectOutputDir, scApiImplProjectOutputDir, remotePackage, remoteImplPackage, remotePropertyPackage, remoteApiImplPackage, paramMap, modelInfo, true);
                        // 创建DUBBO
                        String dubboApiProjectOutputDir = scProjectOutputDir + File.separator + projectProperties.getProjectName() + "-dubbo-api";
                        String dubboApiImplProjectOutputDir = scProjectOutputDir + File.separator + projectProperties.getProjectName() + "-dubbo-provider";
                        paramMap.put("dubboApiImplPackage", remoteApiImplPackage);
                        this.createDubbo(dubboApiProjectOutputDir, dubboApiImplProjectOutputDir, remotePackage, remoteImplPackage, remoteApiImplPackage, paramMap, modelInfo, true);
                        // 创建ApiServerImpl
                        String apiImplPath = serverProjectOutputDir + CODE_DIR_PRE + serverApiImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "ApiServerImpl.java";
                        // For model "User" and basePackage "com.demo" this writes
                        // "/work/shop/shop-server/src/main/java/com/demo/server/impl/UserApiServerImpl.java".
                        CreateFileUtil.createOnNotExistFile("server/serverApiImpl.java.ftl", apiImplPath, paramMap, BASE_TEMPLATE_PATH);
                    }
                    // With prd type NONE no controllers are generated for any project type.
                    if (!PrdType.NONE.equals(projectProperties.getPrdType())) {
                        this.createController(controllerProjectOutputDir, controllerBasePackage, paramMap, modelInfo);
                    }
                }
            } catch (Exception e) {
                // The message carries the model name so the error shows which model failed; the
                // cause is passed on.
                throw GeneratorUtil.generateException("生成代码失败：" + modelInfo.getModelName(), e);
            }
        }
        // Logged only after every model has been rendered without an exception.
        log.info("生成代码成功!");
    }

    /**
     * Picks controller templates by project type and prd layout. SINGLE always writes one local
     * controller. MICROSERVICE and all other types write one controller for prd SINGLE, or a
     * client controller plus a Bms controller in the "-prd-client" and "-prd-bms" submodules for
     * any other prd type. The two early returns leave repository-only models and models with
     * controller creation turned off untouched.
     */
    private void createController(String controllerProjectOutputDir, String controllerBasePackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        if (modelInfo.getOnlyRepository()) {
            return;
        }
        if (!modelInfo.getCreateController()) {
            return;
        }
        String controllerPath;
        try {
            // SINGLE ignores the prd type. Model "User" gives
            // "/work/shop/src/main/java/com/demo/controller/UserController.java".
            if (ProjectType.SINGLE.equals(projectProperties.getProjectType())) {
                controllerPath = controllerProjectOutputDir + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Controller.java";
                CreateFileUtil.createOnNotExistFile("controller/single_local_controller.java.ftl", controllerPath, paramMap, BASE_TEMPLATE_PATH);
            } else if (ProjectType.MICROSERVICE.equals(projectProperties.getProjectType())) {
                if (PrdType.SINGLE.equals(projectProperties.getPrdType())) {
                    // prd单体
                    controllerPath = controllerProjectOutputDir + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Controller.java";
                    CreateFileUtil.createOnNotExistFile("controller/single_micro_controller.java.ftl", controllerPath, paramMap, BASE_TEMPLATE_PATH);
                } else {
                    // prd 分离
                    controllerPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Controller.java";
                    CreateFileUtil.createOnNotExistFile("controller/client_micro_controller.java.ftl", controllerPath, paramMap, BASE_TEMPLATE_PATH);
                    // With prd SEPARATION, controllerProjectOutputDir is the project root, so this
                    // gives e.g.
                    // "/work/shop/shop-prd-bms/src/main/java/com/demo/controller/UserBmsController.java".
                    String bmsControllerPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "BmsController.java";
                    CreateFileUtil.createOnNotExistFile("controller/bms_micro_controller.java.ftl", bmsControllerPath, paramMap, BASE_TEMPLATE_PATH);
                }
            } else {
                // prd单体
                if (PrdType.SINGLE.equals(projectProperties.getPrdType())) {
                    // This branch serves SMART, SMART_ORM and any type other than SINGLE and
                    // MICROSERVICE, and it uses the smart controller templates.
                    controllerPath = controllerProjectOutputDir + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Controller.java";
                    CreateFileUtil.createOnNotExistFile("controller/single_smart_controller.java.ftl", controllerPath, paramMap, BASE_TEMPLATE_PATH);
                } else {
                    // prd 分离
                    controllerPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Controller.java";
                    CreateFileUtil.createOnNotExistFile("controller/client_smart_controller.java.ftl", controllerPath, paramMap, BASE_TEMPLATE_PATH);
                    String bmsControllerPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + CODE_DIR_PRE + controllerBasePackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "BmsController.java";
                    CreateFileUtil.createOnNotExistFile("controller/bms_smart_controller.java.ftl", bmsControllerPath, paramMap, BASE_TEMPLATE_PATH);
                }
            }
        } catch (Exception e) {
            // Wraps any template or IO failure; the loop in create wraps it again with the model
            // name.
            throw GeneratorUtil.generateException("生成Controller模块失败", e);
        }
    }

    /**
     * 生成SpringCloud
     *
     * @param serverProjectCodeOutputDir server端实现路径
     * @param remotePackage              remote远程接口路径
     * @param remoteImplPackage          remote远程的实现路径
     * @param propertyPackage            property配置路径
     * @param remoteApiImplPackage       remote远程接口的实现路径，类似server实现的serverApiImpl
     * @param paramMap                   固定参数
     * @param modelInfo                  Model信息
     */
    private void createSpringCloud(String apiProjectOutputDir, String serverProjectCodeOutputDir, String remotePackage, String remoteImplPackage, String propertyPackage, String remoteApiImplPackage, Map<String, Object> paramMap, ModelInfo modelInfo, boolean createApiScImpl) {
        // Writes the remote interface "I<Model>Remote" into the api-side module and
        // "<Model>RemoteImpl" into the server-side module. It also writes an ApiProperties class
        // named after the module, not the model, so every model targets the same path, e.g.
        // "OrderApiProperties.java" for module "order". The ApiScImpl class is added only when
        // createApiScImpl is true, which create passes for the SMART layouts.
        try {
            // remote接口
            String remoteApiPath = apiProjectOutputDir + CODE_DIR_PRE + remotePackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Remote.java";
            CreateFileUtil.createOnNotExistFile("springcloud/springcloudRemote.java.ftl", remoteApiPath, paramMap, BASE_TEMPLATE_PATH);
            // implRemote实现类
            String remoteImplPath = serverProjectCodeOutputDir + CODE_DIR_PRE + remoteImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "RemoteImpl.java";
            CreateFileUtil.createOnNotExistFile("springcloud/springcloudRemoteImpl.java.ftl", remoteImplPath, paramMap, BASE_TEMPLATE_PATH);
            // property配置类
            String propertyPath = apiProjectOutputDir + CODE_DIR_PRE + propertyPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(codeProperties.getModuleName()) + "ApiProperties.java";
            CreateFileUtil.createOnNotExistFile("springcloud/springcloudApiProperty.java.ftl", propertyPath, paramMap, BASE_TEMPLATE_PATH);
            if (createApiScImpl) {
                // 创建SpringCloud下的ApiImpl
                String apiScImplPath = apiProjectOutputDir + CODE_DIR_PRE + remoteApiImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "ApiScImpl.java";
                CreateFileUtil.createOnNotExistFile("springcloud/springcloudApiImpl.java.ftl", apiScImplPath, paramMap, BASE_TEMPLATE_PATH);
            }
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成SpringCloud模块失败", e);
        }
    }

    /**
     * 生成DUBBO
     *
     * @param serverProjectCodeOutputDir server端实现路径
     * @param remotePackage              remote远程接口路径
     * @param remoteImplPackage          remote远程的实现路径
     * @param apiImplPackage             Api的Dubbo实现路径
     * @param paramMap                   固定参数
     * @param modelInfo                  Model信息
     */
    private void createDubbo(String apiProjectOutputDir, String serverProjectCodeOutputDir, String remotePackage, String remoteImplPackage, String apiImplPackage, Map<String, Object> paramMap, ModelInfo modelInfo, boolean createApiDubboImpl) {
        // Works like the Spring Cloud variant but writes no property class. Its interface and impl
        // file names, e.g. "IUserRemote.java" and "UserRemoteImpl.java", match the Spring Cloud
        // ones. They stay apart because SMART layouts give each rpc its own directories and
        // MICROSERVICE calls only one of the two.
        try {
            // remote接口
            String remoteApiPath = apiProjectOutputDir + CODE_DIR_PRE + remotePackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Remote.java";
            CreateFileUtil.createOnNotExistFile("dubbo/dubboRemote.java.ftl", remoteApiPath, paramMap, BASE_TEMPLATE_PATH);
            // implRemote实现类
            String remoteImplPath = serverProjectCodeOutputDir + CODE_DIR_PRE + remoteImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "RemoteImpl.java";
            CreateFileUtil.createOnNotExistFile("dubbo/dubboRemoteImpl.java.ftl", remoteImplPath, paramMap, BASE_TEMPLATE_PATH);
            if (createApiDubboImpl) {
                // 创建DUBBO下的ApiImpl
                String apiDubboImplPath = apiProjectOutputDir + CODE_DIR_PRE + apiImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "ApiDubboImpl.java";
                CreateFileUtil.createOnNotExistFile("dubbo/dubboApiImpl.java.ftl", apiDubboImplPath, paramMap, BASE_TEMPLATE_PATH);
            }
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Dubbo模块失败", e);
        }
    }

    /**
     * Uses logback by default and log4j2 only for LogType.LOG4J2. The file goes into a "config"
     * folder directly under the given module dir, e.g.
     * "/work/shop/shop-server/config/logback.xml". Declared to throw Exception, so the callers'
     * catch blocks wrap its failures.
     */
    private void createLogConfig(String serverProjectOutputDir, Map<String, Object> paramMap) throws Exception {
        String logName = "logback.xml";
        String logTemplateFile = "config/log_logback.xml.ftl";
        if (LogType.LOG4J2.equals(projectProperties.getLogType())) {
            logName = "log4j2.xml";
            logTemplateFile = "config/log_log4j2.xml.ftl";
        }
        // 日志配置文件
        String logPath = serverProjectOutputDir + File.separator + "config" + File.separator + logName;
        CreateFileUtil.createOnNotExistFile(logTemplateFile, logPath, paramMap, BASE_TEMPLATE_PATH);
    }

    private void createApi(String apiProjectOutputDir, String apiBasePackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        String apiPath;
        try {
            // Only SMART and SMART_ORM projects get an "I<Model>Api" interface, e.g.
            // "/work/shop/shop-api/src/main/java/com/demo/api/IUserApi.java"; every other type
            // returns here without writing.
            if (!(ProjectType.SMART.equals(projectProperties.getProjectType()) || ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) || modelInfo.getOnlyRepository()) {
                return;
            }
            apiPath = apiProjectOutputDir + CODE_DIR_PRE + apiBasePackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Api.java";
            CreateFileUtil.createOnNotExistFile("api/base_api.java.ftl", apiPath, paramMap, BASE_TEMPLATE_PATH);
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Api模块失败", e);
        }
    }

    /**
     * The DTO and Param go through delAndCreateFile, while Req, Resp and EditReq go through
     * createOnNotExistFile. Repository-only models get just the DTO. Req and EditReq share
     * reqPackage, so "UserReq.java" and "UserEditReq.java" end up in the same directory.
     */
    private void createDtoParamReq(String apiProjectOutputDir, String dtoPackage, String paramPackage, String reqPackage, String respPackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        // Model "User" with dtoPackage "com.demo.api.dto" gives
        // "/work/shop/shop-api/src/main/java/com/demo/api/dto/UserDto.java"; the Param path is
        // built the same way with the "Param" suffix.
        String dtoPath = apiProjectOutputDir + CODE_DIR_PRE + dtoPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Dto.java";
        String paramPath = apiProjectOutputDir + CODE_DIR_PRE + paramPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Param.java";
        try {
            // dto强制更新
            CreateFileUtil.delAndCreateFile("model/dto_model.java.ftl", dtoPath, paramMap, BASE_TEMPLATE_PATH);
            if (!modelInfo.getOnlyRepository()) {
                // Param强制更新
                CreateFileUtil.delAndCreateFile("model/param_model.java.ftl", paramPath, paramMap, BASE_TEMPLATE_PATH);
                // 创建Req
                String reqPath = apiProjectOutputDir + CODE_DIR_PRE + reqPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Req.java";
                CreateFileUtil.createOnNotExistFile("model/req_model.java.ftl", reqPath, paramMap, BASE_TEMPLATE_PATH);
                // 创建Resp
                String respPath = apiProjectOutputDir + CODE_DIR_PRE + respPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Resp.java";
                CreateFileUtil.createOnNotExistFile("model/resp_model.java.ftl", respPath, paramMap, BASE_TEMPLATE_PATH);
                // 创建EditReq
                String editPath = apiProjectOutputDir + CODE_DIR_PRE + reqPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "EditReq.java";
                CreateFileUtil.createOnNotExistFile("model/edit_model.java.ftl", editPath, paramMap, BASE_TEMPLATE_PATH);
            }
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成DtoAndParam失败", e);
        }
    }

    /**
     * The caller passes servicePackage as serverPackage. For SINGLE with "com.demo" the interface
     * therefore lands in "com/demo/api/IUserService.java" and the implementation in
     * "com/demo/service/impl/UserServiceImpl.java", both under the project root.
     */
    private void createService(String serverProjectOutputDir, String serverPackage, String serviceImplPackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        String path = serverProjectOutputDir + CODE_DIR_PRE + serverPackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Service.java";
        String implPath = serverProjectOutputDir + CODE_DIR_PRE + serviceImplPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "ServiceImpl.java";
        try {
            CreateFileUtil.createOnNotExistFile("server/my_service.java.ftl", path, paramMap, BASE_TEMPLATE_PATH);
            CreateFileUtil.createOnNotExistFile("server/my_serviceImpl.java.ftl", implPath, paramMap, BASE_TEMPLATE_PATH);
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Service模块失败", e);
        }
    }

    /**
     * Model "User" gives "IUserRepository.java" in "com.demo.server.repository" and
     * "UserRepositoryImpl.java" in "com.demo.server.repository.impl", both under the server
     * module's source root.
     */
    private void createRepository(String serverProjectOutputDir, String repositoryPackage, String repositoryImpPackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        String path = serverProjectOutputDir + CODE_DIR_PRE + repositoryPackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Repository.java";
        String implPath = serverProjectOutputDir + CODE_DIR_PRE + repositoryImpPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "RepositoryImpl.java";
        try {
            CreateFileUtil.createOnNotExistFile("repository/repository.java.ftl", path, paramMap, BASE_TEMPLATE_PATH);
            CreateFileUtil.createOnNotExistFile("repository/repositoryImpl.java.ftl", implPath, paramMap, BASE_TEMPLATE_PATH);
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Repository模块失败", e);
        }
    }

    /**
     * OrmRepository创建
     */
    private void createOrmRepository(String projectRootDir, String repositoryPackage, Map<String, Object> paramMap, ModelInfo modelInfo) {
        // 项目名称
        String projectName = projectProperties.getProjectName();
        // For project "shop" under "/work" this is "/work/shop/shop-orm", the parent of the
        // "-orm-api" module and of one module per orm type.
        String ormParentDir = projectRootDir + File.separator + projectName + "-orm";

        try {
            // repository接口生成到orm-api下
            String apiPath = ormParentDir + File.separator + projectName + "-orm-api" + CODE_DIR_PRE + repositoryPackage.replace(".", File.separator) + File.separator + "I" + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Repository.java";
            // Writes the orm repository package passed in, so the interface template renders with
            // that package.
            paramMap.put("repositoryPackage", repositoryPackage);
            // One shared interface goes into the "-orm-api" module; the loop below then writes one
            // implementation per orm module.
            CreateFileUtil.createOnNotExistFile("repository/repository.java.ftl", apiPath, paramMap, BASE_TEMPLATE_PATH);

            // 为每个 orm 模块生成 repository 实现类
            for (OrmType ormType : projectProperties.getOrmModules()) {
                // The module name also forms the package segment, so module m gives base
                // "<base>.orm.m" and directory "shop-orm-m".
                String ormModuleName = ProjectProperties.ormModuleName(ormType);
                String ormModuleDir = ormParentDir + File.separator + projectName + "-orm-" + ormModuleName;

                // orm 的包名
                String ormBasePackage = basePackage + ".orm." + ormModuleName;
                String ormEntityPackage = ormBasePackage + ".persistence.model";
                String ormMapperPackage = ormBasePackage + ".persistence.mapper";
                String ormRepositoryImpPackage = ormBasePackage + ".repository.impl";

                // 替换 paramMap 中的相关参数
                paramMap.put("repositoryImpPackage", ormRepositoryImpPackage);
                // These puts replace the shared keys for each module. After the loop the map holds
                // the last module's packages and ormType, and createSpringAnnotation stays false
                // for the rest of the pass.
                paramMap.put("entityPackage", ormEntityPackage);
                paramMap.put("mapperPackage", ormMapperPackage);
                paramMap.put("ormType", ormType);
                paramMap.put("createSpringAnnotation", Boolean.FALSE);

                // For module m and model "User" this gives
                // "/work/shop/shop-orm/shop-orm-m/src/main/java/<base
                // path>/orm/m/repository/impl/UserRepositoryImpl.java".
                String implPath = ormModuleDir + CODE_DIR_PRE + ormRepositoryImpPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "RepositoryImpl.java";
                CreateFileUtil.createOnNotExistFile("repository/repositoryImpl.java.ftl", implPath, paramMap, BASE_TEMPLATE_PATH);
            }
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Repository模块失败", e);
        }
    }

    /**
     * Parses the model's existing entity source line by line to fill ModelInfo. If the file is
     * missing or empty, only null import lists are changed, to empty lists, so the templates can
     * iterate them. Otherwise both import lists and the field list are replaced at the end.
     */
    private void readModelFile(String serverProjectOutputDir, String entityPackage, ModelInfo modelInfo) {
        String modelPath = serverProjectOutputDir + CODE_DIR_PRE + entityPackage.replace(".", File.separator) + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + ".java";
        if (modelInfo.getBasicPackages() == null) {
            modelInfo.setBasicPackages(new ArrayList<>());
        }
        if (modelInfo.getOtherPackages() == null) {
            modelInfo.setOtherPackages(new ArrayList<>());
        }
        File modelFile = new File(modelPath);
        // No entity file exists yet for this model, so the fields and imports already on modelInfo
        // are kept.
        if (!modelFile.exists()) {
            return;
        }
        // Reads the whole file as UTF-8 lines; blank lines are skipped in the loop below.
        List<String> fileLines = FileUtil.readLines(modelFile, "UTF-8");
        if (EmptyUtil.isEmpty(fileLines)) {
            return;
        }
        // A LinkedList, because annotations met after a field was opened are attached through
        // getLast.
        LinkedList<FieldInfo> fieldList = new LinkedList<FieldInfo>();
        List<ImportPackage> packageList = new ArrayList<ImportPackage>();
        List<ImportPackage> otherPackageList = new ArrayList<ImportPackage>();

        // Tracks whether the next field line opens a new FieldInfo. Trace: "@TableId" opens field
        // A and sets false; "@EntityColumn(comment = \"Id\")" sets A's desc; "private Long id;"
        // names A "id" with type "Long" and sets true; the next annotation opens field B.
        boolean newField = true;
        for (String fileLine : fileLines) {
            if (EmptyUtil.isEmpty(fileLine)) {
                continue;
            }
            // Only these seven java.* imports are recorded, each as the full import line. Matching
            // uses contains, so indentation does not matter, and any other import line is ignored.
            if (fileLine.contains("import java.math.BigDecimal;")) {
                packageList.add(new ImportPackage().setPackageName("import java.math.BigDecimal;"));
            } else if (fileLine.contains("import java.util.Date;")) {
                packageList.add(new ImportPackage().setPackageName("import java.util.Date;"));
            } else if (fileLine.contains("import java.util.List;")) {
                packageList.add(new ImportPackage().setPackageName("import java.util.List;"));
            } else if (fileLine.contains("import java.time.Instant;")) {
                packageList.add(new ImportPackage().setPackageName("import java.time.Instant;"));
            } else if (fileLine.contains("import java.util.Map;")) {
                packageList.add(new ImportPackage().setPackageName("import java.util.Map;"));
            } else if (fileLine.contains("import java.time.LocalDateTime;")) {
                packageList.add(new ImportPackage().setPackageName("import java.time.LocalDateTime;"));
            } else if (fileLine.contains("import java.time.LocalDate;")) {
                packageList.add(new ImportPackage().setPackageName("import java.time.LocalDate;"));
            } else if (fileLine.contains("@EntityColumn")) {
                // desc is null when the line has no comment attribute. Any line containing
                // "@EntityColumn" is handled here, before the declaration and other annotation
                // checks.
                String desc = extractComment(fileLine);
                FieldInfo fieldInfo = null;
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                    newField = false;
                } else {
                    fieldInfo = fieldList.getLast();
                }
                fieldInfo.setDesc(desc);
            } else if (fileLine.trim().startsWith("private ") && !fileLine.contains(" static ")) {
                // The trimmed declaration is split on single spaces. For example, "private String
                // userName;" gives type "String" at index 1 and name "userName" at index 2 once
                // the semicolon is removed. Only a line that starts with "private" and is not a
                // static constant takes this branch; comments and constants are no fields. A line
                // with fewer than three tokens throws ArrayIndexOutOfBoundsException.
                String[] split = fileLine.trim().split(" ");
                FieldInfo fieldInfo = null;
                // A declaration with no annotation before it finds newField true and opens its own
                // FieldInfo, so plain fields are recorded too.
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                } else {
                    fieldInfo = fieldList.getLast();
                }
                fieldInfo.setName(split[2].replace(";", "")).setType(split[1]);
                newField = true;
            } else if (fileLine.contains("@TableId") || fileLine.contains("@Id")) {
                FieldInfo fieldInfo = null;
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                    newField = false;
                } else {
                    fieldInfo = fieldList.getLast();
                }
                // Matched with contains, so either "@TableId" or "@Id" anywhere on the line marks
                // the current field as key.
                fieldInfo.setKeyFlag(true);
            } else if (fileLine.contains("@SingleUniqueField")) {
                FieldInfo fieldInfo = null;
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                    newField = false;
                } else {
                    fieldInfo = fieldList.getLast();
                }
                // 单个字段唯一
                fieldInfo.setSingleUniqueField(true);
                // Records the message for the unique check. The import is added once per annotated
                // field, so two such fields put the same import line into otherPackageList twice.
                String repetitionMsg = extractRepetitionMsg(fileLine);
                fieldInfo.setRepetitionMsg(repetitionMsg);
                otherPackageList.add(new ImportPackage().setPackageName("import com.peltelor.easyfk.core.annotation.SingleUniqueField;"));
            } else if (fileLine.contains("@CombUniqueField")) {
                FieldInfo fieldInfo = null;
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                    newField = false;
                } else {
                    fieldInfo = fieldList.getLast();
                }
                fieldInfo.setCombUniqueField(true);
                // The combinationField text is stored exactly as written; any list syntax inside
                // it is left for the templates to read.
                String combinationField = extractCombinationField(fileLine);
                fieldInfo.setCombinationField(combinationField);
                String repetitionMsg = extractRepetitionMsg(fileLine);
                fieldInfo.setRepetitionMsg(repetitionMsg);
                otherPackageList.add(new ImportPackage().setPackageName("import com.peltelor.easyfk.core.annotation.CombUniqueField;"));
            } else if (fileLine.contains("@BetweenConditionField")) {
                FieldInfo fieldInfo = null;
                if (newField) {
                    fieldInfo = new FieldInfo();
                    fieldList.addLast(fieldInfo);
                    newField = false;
                } else {
                    fieldInfo = fieldList.getLast();
                }
                // Only a flag is set; no import and no attribute are read for this annotation.
                fieldInfo.setBetweenField(true);
            } else if (fileLine.contains("@ForbiddenField")) {
                // Applies to the whole model, not a field, and leaves newField alone; a later
                // occurrence overwrites an earlier one.
                String forbiddenField = extractForbiddenField(fileLine);
                modelInfo.setForbiddenFiled(forbiddenField);
            }
        }
        // All three lists are set together, replacing whatever modelInfo held before.
        modelInfo.setOtherPackages(otherPackageList).setBasicPackages(packageList).setFieldList(fieldList);
    }

    /**
     * For module "order" this writes "OrderServerApp.java" under the base package directory, plus
     * application.yml, three profile ymls and the log config in "<server dir>/config".
     * appClassName stays in paramMap for the models rendered later, unless createPrdBaseCode
     * replaces it.
     */
    private void createServerBaseCode(String serverProjectOutputDir, Map<String, Object> paramMap) {
        try {
            // application
            String appClassName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "ServerApp";
            paramMap.put("appClassName", appClassName);
            String path = basePackage.replace(".", File.separator);
            String filePath = serverProjectOutputDir + CODE_DIR_PRE + path + File.separator + appClassName + ".java";
            CreateFileUtil.createOnNotExistFile("start/serverApp.java.ftl", filePath, paramMap, BASE_TEMPLATE_PATH);
            // application.yml
            String configPath = serverProjectOutputDir + File.separator + "config" + File.separator + "application.yml";
            CreateFileUtil.createOnNotExistFile("config/serverApplication.yml.ftl", configPath, paramMap, BASE_TEMPLATE_PATH);
            // application-dev.yml
            String configDevPath = serverProjectOutputDir + File.separator + "config" + File.separator + "application-dev.yml";
            CreateFileUtil.createOnNotExistFile("config/serverApplicationDev.yml.ftl", configDevPath, paramMap, BASE_TEMPLATE_PATH);
            // application-test.yml
            String configTestPath = serverProjectOutputDir + File.separator + "config" + File.separator + "application-test.yml";
            CreateFileUtil.createOnNotExistFile("config/serverApplicationTest.yml.ftl", configTestPath, paramMap, BASE_TEMPLATE_PATH);
            // application-prod.yml
            String configProdPath = serverProjectOutputDir + File.separator + "config" + File.separator + "application-prod.yml";
            CreateFileUtil.createOnNotExistFile("config/serverApplicationProd.yml.ftl", configProdPath, paramMap, BASE_TEMPLATE_PATH);
            // 日志
            createLogConfig(serverProjectOutputDir, paramMap);
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成Server模块基础代码失败", e);
        }
    }

    /**
     * Builds its own smaller map, so keys such as projectType, ormType or dbUrl are absent for
     * these templates. Writes "<Module>PrdApp" at the project root together with the yml set and
     * the log config.
     */
    private void createMicroPrdBaseCode() {
        try {
            String projectRootDir = projectProperties.getProjectDir() + File.separator + projectProperties.getProjectName();
            String controllerBasePackage = basePackage + ".controller";

            // 创建公共参数
            Map<String, Object> paramMap = GeneratorUtil.createBaseParamMap(codeProperties);
            paramMap.put("basePackage", basePackage);
            paramMap.put("controllerBasePackage", controllerBasePackage);
            paramMap.put("moduleName", codeProperties.getModuleName());
            paramMap.put("rpcType", projectProperties.getRpcType());
            paramMap.put("logType", projectProperties.getLogType());
            paramMap.put("logName", projectProperties.getLogType().name().toLowerCase());
            paramMap.put("groupId", projectProperties.getGroupId());
            paramMap.put("appType", projectProperties.getAppType());

            // application
            String appClassName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "PrdApp";
            paramMap.put("appClassName", appClassName);
            String path = basePackage.replace(".", File.separator);
            String filePath = projectRootDir + CODE_DIR_PRE + path + File.separator + appClassName + ".java";
            CreateFileUtil.createOnNotExistFile("start/clientApp.java.ftl", filePath, paramMap, BASE_TEMPLATE_PATH);
            // application.yml
            String configPath = projectRootDir + File.separator + "config" + File.separator + "application.yml";
            CreateFileUtil.createOnNotExistFile("config/prdApplication.yml.ftl", configPath, paramMap, BASE_TEMPLATE_PATH);
            // application-dev.yml
            String configDevPath = projectRootDir + File.separator + "config" + File.separator + "application-dev.yml";
            CreateFileUtil.createOnNotExistFile("config/prdApplicationDev.yml.ftl", configDevPath, paramMap, BASE_TEMPLATE_PATH);
            // application-test.yml
            String configTestPath = projectRootDir + File.separator + "config" + File.separator + "application-test.yml";
            CreateFileUtil.createOnNotExistFile("config/prdApplicationTest.yml.ftl", configTestPath, paramMap, BASE_TEMPLATE_PATH);
            // application-prod.yml
            String configProdPath = projectRootDir + File.separator + "config" + File.separator + "application-prod.yml";
            CreateFileUtil.createOnNotExistFile("config/prdApplicationProd.yml.ftl", configProdPath, paramMap, BASE_TEMPLATE_PATH);
            // 日志
            createLogConfig(projectRootDir, paramMap);

            log.info("生成MICRO_PRD基础代码成功!");
        } catch (Exception e) {
            throw GeneratorUtil.generateException("生成MICRO_PRD基础代码失败", e);
        }
    }

    /**
     * Prd SINGLE writes one app and its configs into the "-prd" module, e.g.
     * "/work/shop/shop-prd". Any other prd type writes separate client and bms apps into the
     * "-prd-client" and "-prd-bms" submodules.
     */
    private void createPrdBaseCode(String controllerProjectOutputDir, Map<String, Object> paramMap) {
        try {
            if (PrdType.SINGLE.equals(projectProperties.getPrdType())) {
                // 单体
                // application
                String appClassName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "PrdApp";
                paramMap.put("appClassName", appClassName);
                String mainClassPath = basePackage.replace(".", File.separator);
                String mainClassFile = controllerProjectOutputDir + CODE_DIR_PRE + mainClassPath + File.separator + appClassName + ".java";
                CreateFileUtil.createOnNotExistFile("start/clientApp.java.ftl", mainClassFile, paramMap, BASE_TEMPLATE_PATH);
                // application.yml
                String configPath = controllerProjectOutputDir + File.separator + "config" + File.separator + "application.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplication.yml.ftl", configPath, paramMap, BASE_TEMPLATE_PATH);
                // application-dev.yml
                String configDevPath = controllerProjectOutputDir + File.separator + "config" + File.separator + "application-dev.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationDev.yml.ftl", configDevPath, paramMap, BASE_TEMPLATE_PATH);
                // application-test.yml
                String configTestPath = controllerProjectOutputDir + File.separator + "config" + File.separator + "application-test.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationTest.yml.ftl", configTestPath, paramMap, BASE_TEMPLATE_PATH);
                // application-prod.yml
                String configProdPath = controllerProjectOutputDir + File.separator + "config" + File.separator + "application-prod.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationProd.yml.ftl", configProdPath, paramMap, BASE_TEMPLATE_PATH);
                // 日志
                createLogConfig(controllerProjectOutputDir, paramMap);
            } else {
                // 分离
                // application
                paramMap.put("appType", AppType.CLIENT);
                // appType is set to CLIENT before the client files and to BMS before the bms
                // files. The map keeps BMS afterwards, so the models rendered later see that
                // value.
                String clientAppClassName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "PrdClientApp";
                paramMap.put("appClassName", clientAppClassName);
                String mainClassPath = basePackage.replace(".", File.separator);
                String mainClassFile = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + CODE_DIR_PRE + mainClassPath + File.separator + clientAppClassName + ".java";
                CreateFileUtil.createOnNotExistFile("start/clientApp.java.ftl", mainClassFile, paramMap, BASE_TEMPLATE_PATH);
                // application.yml
                String configPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + File.separator + "config" + File.separator + "application.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplication.yml.ftl", configPath, paramMap, BASE_TEMPLATE_PATH);
                // application-dev.yml
                String configDevPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + File.separator + "config" + File.separator + "application-dev.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationDev.yml.ftl", configDevPath, paramMap, BASE_TEMPLATE_PATH);
                // application-test.yml
                String configTestPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + File.separator + "config" + File.separator + "application-test.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationTest.yml.ftl", configTestPath, paramMap, BASE_TEMPLATE_PATH);
                // application-prod.yml
                String configProdPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + File.separator + "config" + File.separator + "application-prod.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationProd.yml.ftl", configProdPath, paramMap, BASE_TEMPLATE_PATH);
                // 日志
                String logName = "logback.xml";
                String logTemplateFile = "config/log_logback.xml.ftl";
                if (LogType.LOG4J2.equals(projectProperties.getLogType())) {
                    logName = "log4j2.xml";
                    logTemplateFile = "config/log_log4j2.xml.ftl";
                }
                // 日志配置文件
                String logPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-client" + File.separator + "config" + File.separator + logName;
                CreateFileUtil.createOnNotExistFile(logTemplateFile, logPath, paramMap, BASE_TEMPLATE_PATH);

                // bms端
                paramMap.put("appType", AppType.BMS);
                // application
                String bmsAppClassName = StringUtil.upperFirstChar(codeProperties.getModuleName()) + "PrdBmsApp";
                paramMap.put("appClassName", bmsAppClassName);
                String bmsMainClassPath = basePackage.replace(".", File.separator);
                String bmsMainClassFile = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + CODE_DIR_PRE + bmsMainClassPath + File.separator + bmsAppClassName + ".java";
                // The bms start class has its own template, while its yml files reuse the client's
                // prd templates and differ only by appType and appClassName in the map.
                CreateFileUtil.createOnNotExistFile("start/bmsApp.java.ftl", bmsMainClassFile, paramMap, BASE_TEMPLATE_PATH);
                // application.yml
                String bmsConfigPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + File.separator + "config" + File.separator + "application.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplication.yml.ftl", bmsConfigPath, paramMap, BASE_TEMPLATE_PATH);
                // application-dev.yml
                String bmsConfigDevPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + File.separator + "config" + File.separator + "application-dev.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationDev.yml.ftl", bmsConfigDevPath, paramMap, BASE_TEMPLATE_PATH);
                // application-test.yml
                String bmsConfigTestPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + File.separator + "config" + File.separator + "application-test.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationTest.yml.ftl", bmsConfigTestPath, paramMap, BASE_TEMPLATE_PATH);
                // application-prod.yml
                String bmsConfigProdPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + File.separator + "config" + File.separator + "application-prod.yml";
                CreateFileUtil.createOnNotExistFile("config/prdApplicationProd.yml.ftl", bmsConfigProdPath, paramMap, BASE_TEMPLATE_PATH);
                String bmsLogPath = controllerProjectOutputDir + File.separator + projectProperties.getProjectName() + "-prd-bms" + File.separator + "config" + File.separator + logName;
                CreateFileUtil.createOnNotExistFile(logTemplateFile, bmsLogPath, paramMap, BASE_TEMPLATE_PATH);
            }
        } catch (Exception e) {
            // Wraps failures from either branch, including the log config writes.
            throw GeneratorUtil.generateException("生成Prd基础代码失败", e);
        }
    }

    public String extractComment(String content) {
        String pattern = "comment\\s*=\\s*\"([^\"]*)\"";
        return ReUtil.get(pattern, content, 1);
    }

    /**
     * Same pattern for the message shown on a duplicate; repetitionMsg = "Name exists" gives "Name
     * exists".
     */
    public String extractRepetitionMsg(String content) {
        String pattern = "repetitionMsg\\s*=\\s*\"([^\"]*)\"";
        return ReUtil.get(pattern, content, 1);
    }

    /**
     * Returns the raw quoted value of combinationField; no splitting is done here.
     */
    public String extractCombinationField(String content) {
        String pattern = "combinationField\\s*=\\s*\"([^\"]*)\"";
        return ReUtil.get(pattern, content, 1);
    }

    public String extractForbiddenField(String content) {
        String pattern = "value\\s*=\\s*\"([^\"]*)\"";
        return ReUtil.get(pattern, content, 1);
    }
}
