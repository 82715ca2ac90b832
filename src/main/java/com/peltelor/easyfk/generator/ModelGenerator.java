/*
 * Writes persistence sources for each model: an entity class, a mapper interface or repository,
 * and for MyBatis-style ORMs a mapper XML. create filters by project type and ORM type, checks
 * that a model source exists, and derives output directories and package names from the project
 * properties. It then renders .ftl templates per model with one parameter map whose modelInfo
 * entry is replaced for each model. SMART_ORM projects branch to createSmartOrmModel, which
 * repeats this work once per configured ORM module. Both paths stop at the first failing model and
 * surface errors as BusinessException.
 */
package com.peltelor.easyfk.generator;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.StringUtil;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;
import com.peltelor.easyfk.generator.util.CreateFileUtil;
import com.peltelor.easyfk.generator.util.GeneratorUtil;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import jakarta.annotation.Resource;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

/**
 * 代码生成：根据数据库表或者模型名称列表生成代码
 *
 */
@Slf4j
public class ModelGenerator {
    /**
     * Template root passed to every CreateFileUtil call; the template names below are relative to
     * it.
     */
    private static final String BASE_TEMPLATE_PATH = "/templates/code";
    /**
     * Built with the platform separator and starting and ending with one, so it can be joined
     * between a module directory and a package path.
     */
    private static final String CODE_DIR_PRE = File.separator + "src" + File.separator + "main" + File.separator + "java" + File.separator;
    private static final String RESOURCE_DIR_PRE = File.separator + "src" + File.separator + "main" + File.separator + "resources" + File.separator;

    @Resource
    private ProjectProperties projectProperties;

    @Resource
    private CodeProperties codeProperties;

    /**
     * Relies on the container to inject both property fields; calling create without them fails at
     * the first property read.
     */
    public ModelGenerator() {
    }

    public ModelGenerator(ProjectProperties projectProperties, CodeProperties codeProperties) {
        this.projectProperties = projectProperties;
        this.codeProperties = codeProperties;
    }

    /**
     * The order of checks matters: MICRO_PRD and SMART_ORM are decided before the OrmType.NONE
     * test, so a SMART_ORM project is generated from its ormModules even when its ormType is NONE.
     */
    public void create() {
        // 1. 校验项目类型是否需要生成 Model
        if (ProjectType.MICRO_PRD.equals(projectProperties.getProjectType())) {
            log.info("项目类型为 MICRO_PRD，跳过 Model 生成");
            return;
        }

        if (ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
            // SMART_ORM 项目按 ormModules 多模块生成
            createSmartOrmModel();
            return;
        }

        if (OrmType.NONE.equals(projectProperties.getOrmType())) {
            log.info("OrmType 为 NONE，跳过 Model 生成");
            return;
        }

        // 2. dbTables 和 modelList 不能同时为空，否则无法生成
        if (!GeneratorUtil.hasModelSource(codeProperties)) {
            throw new BusinessException("db-tables 和 model-list 不能同时为空");
        }

        // Everything from here is wrapped so that any failure, including a BusinessException from
        // the checks below, is logged once and leaves as a BusinessException.
        try {
            String basePackage = projectProperties.getBasePackage();
            if (EmptyUtil.isEmpty(basePackage)) {
                throw new BusinessException("项目包根路径不可为空");
            }
            // Example: projectDir /work and projectName demo give /work/demo, with / as separator.
            String projectRootDir = projectProperties.getProjectDir() + File.separator + projectProperties.getProjectName();

            String serverBasePackage = basePackage + ".server";
            String apiBasePackage = basePackage + ".api";
            String serverProjectOutputDir;
            // Example with basePackage com.acme: a SINGLE project writes under /work/demo with
            // server package com.acme.service. Any other type writes under /work/demo/demo-server
            // with com.acme.server. The dto package is com.acme.api.dto either way.
            if (ProjectType.SINGLE.equals(projectProperties.getProjectType())) {
                // 单体项目
                serverProjectOutputDir = projectRootDir;
                serverBasePackage = basePackage + ".service";
            } else {
                // 微服务项目
                serverProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName() + "-server";
            }
            // Example: /work/demo/demo-server/src/main/resources/mappings for a non-single
            // project.
            String mapperXMLOutputDir = serverProjectOutputDir + RESOURCE_DIR_PRE + "mappings";
            // model 包名
            String entityPackage = serverBasePackage + ".persistence.model";
            // mapper 包名
            String mapperPackage = serverBasePackage + ".persistence.mapper";
            // dto 包名
            String dtoPackage = apiBasePackage + ".dto";

            // 3. 组装模板参数
            Map<String, Object> paramMap = GeneratorUtil.createBaseParamMap(codeProperties);
            // These keys are the same for every model, so the map is built once and only modelInfo
            // is overwritten in the loop.
            paramMap.put("package", entityPackage);
            paramMap.put("mapperPackage", mapperPackage);
            paramMap.put("dtoPackage", dtoPackage);
            paramMap.put("ormType", projectProperties.getOrmType());

            // 4. 获取模型列表
            List<ModelInfo> modelList = GeneratorUtil.getModelInfoList(codeProperties, projectProperties.getOrmType(), true, projectProperties.getFrameworkVersion());
            // An empty model list is an error rather than a no-op, even though the source check
            // above passed.
            if (EmptyUtil.isEmpty(modelList)) {
                throw new BusinessException("无Model信息");
            }

            // 5. 逐个生成模型文件
            for (ModelInfo modelInfo : modelList) {
                try {
                    // Replaces the previous model's entry, so the templates see the current model.
                    paramMap.put("modelInfo", modelInfo);

                    // 生成entity
                    String modelPath = serverProjectOutputDir + CODE_DIR_PRE
                            + entityPackage.replace(".", File.separator)
                            + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + ".java";
                    // Any ORM type other than the three named ones falls back to the plain MyBatis
                    // entity template; NONE never gets here. Example: model user gives
                    // .../persistence/model/User.java, since only the first character is
                    // upper-cased.
                    if (projectProperties.getOrmType().equals(OrmType.MYBATIS)) {
                        CreateFileUtil.delAndCreateFile("mybatis/my_entity.java.ftl", modelPath, paramMap, BASE_TEMPLATE_PATH);
                    } else if (projectProperties.getOrmType().equals(OrmType.MYBATIS_FLEX)) {
                        CreateFileUtil.delAndCreateFile("mybatis/flex_entity.java.ftl", modelPath, paramMap, BASE_TEMPLATE_PATH);
                    }else if (projectProperties.getOrmType().equals(OrmType.HIBERNATE)) {
                        CreateFileUtil.delAndCreateFile("mybatis/hibernate_entity.java.ftl", modelPath, paramMap, BASE_TEMPLATE_PATH);
                    } else {
                        CreateFileUtil.delAndCreateFile("mybatis/my_entity.java.ftl", modelPath, paramMap, BASE_TEMPLATE_PATH);
                    }

                    // 生成mapper
                    String mapperPath = serverProjectOutputDir + CODE_DIR_PRE
                            + mapperPackage.replace(".", File.separator)
                            + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Mapper.java";
                    // Hibernate gets a repository interface at the same ...Mapper.java path and no
                    // XML; every other ORM type, MYBATIS_FLEX included, gets both a mapper XML and
                    // a mapper interface.
                    if (projectProperties.getOrmType().equals(OrmType.HIBERNATE)) {
                        // 生成JpaRepository接口
                        CreateFileUtil.createOnNotExistFile("mybatis/jpa_repository.java.ftl", mapperPath, paramMap, BASE_TEMPLATE_PATH);
                    } else {
                        // 生成Mapper XML及Mapper接口
                        String mapperXmlPath = mapperXMLOutputDir + File.separator
                                + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Mapper.xml";
                        CreateFileUtil.createOnNotExistFile("mybatis/myMapper.xml.ftl", mapperXmlPath, paramMap, BASE_TEMPLATE_PATH);
                        CreateFileUtil.createOnNotExistFile("mybatis/mapper.java.ftl", mapperPath, paramMap, BASE_TEMPLATE_PATH);
                    }
                } catch (Exception ex) {
                    // Adds the model name to the cause; the outer catch rethrows it unchanged, so
                    // generation stops here and files already written for earlier models stay on
                    // disk.
                    throw new BusinessException("生成模型失败：" + modelInfo.getModelName() + "，原因："+ ex.getMessage());
                }
            }
            log.info("生成Model成功！");
        } catch (Exception e) {
            log.error("生成Model失败：{}", e.getMessage());
            // BusinessExceptions keep their own message; anything else is wrapped with its
            // message.
            if (e instanceof BusinessException businessException) {
                throw businessException;
            } else {
                throw new BusinessException("生成Model失败：" + e.getMessage());
            }
        }
    }

    /**
     * SMART_ORM 项目按 ormModules 循环生成各 ORM Model
     * <p>
     * 通用约定：
     * <ul>
     *   <li>每个 ORM 模块独立的 Maven 模块：{projectName}-orm-{moduleName}</li>
     *   <li>每个 ORM 模块独立的 basePackage：basePackage + ".orm." + ormModuleName</li>
     *   <li>PO 包名：basePackage.orm.{moduleName}.persistence.model</li>
     *   <li>Mapper 包名：basePackage.orm.{moduleName}.persistence.mapper</li>
     * </ul>
     */
    private void createSmartOrmModel() {
        // Same source check as create, needed because create dispatches here before reaching its
        // own check.
        if (!GeneratorUtil.hasModelSource(codeProperties)) {
            throw new BusinessException("db-tables 和 model-list 不能同时为空");
        }
        try {
            String basePackage = projectProperties.getBasePackage();
            if (EmptyUtil.isEmpty(basePackage)) {
                throw new BusinessException("项目包根路径不可为空");
            }
            String projectRootDir = projectProperties.getProjectDir() + File.separator + projectProperties.getProjectName();

            // 一次性解析所有 ORM 实现模块共享的 dto 包与模型信息
            String apiBasePackage = basePackage + ".api";
            String dtoPackage = apiBasePackage + ".dto";
            // Resolved once with the project-level ormType; the same ModelInfo objects serve every
            // ORM module, and only their superClass changes per module.
            List<ModelInfo> modelList = GeneratorUtil.getModelInfoList(codeProperties, projectProperties.getOrmType(), true, projectProperties.getFrameworkVersion());
            if (EmptyUtil.isEmpty(modelList)) {
                throw new BusinessException("无Model信息");
            }
            // 保留模型中已显式设置的 superClass，避免循环体内的重赋值覆盖
            Map<String, String> explicitSuperClass = new HashMap<>();
            // A missing model list counts as empty. The map is keyed by model name, so a
            // table-derived model with a matching name also takes the value, and for duplicate
            // names the last explicit value wins.
            for (ModelInfo m : Optional.ofNullable(codeProperties.getModelList()).orElse(List.of())) {
                if (EmptyUtil.isNotEmpty(m.getSuperClass())) {
                    explicitSuperClass.put(m.getModelName(), m.getSuperClass());
                }
            }

            // 按 ormModules 循环各模块
            for (OrmType ormType : projectProperties.getOrmModules()) {
                // Example with projectName demo, basePackage com.acme and a module name m from
                // ormModuleName: files go under /work/demo/demo-orm/demo-orm-m and packages under
                // com.acme.orm.m. An empty ormModules writes nothing but still logs success.
                String ormModuleName = ProjectProperties.ormModuleName(ormType);
                String ormProjectOutputDir = projectRootDir + File.separator + projectProperties.getProjectName()
                        + "-orm" + File.separator + projectProperties.getProjectName() + "-orm-" + ormModuleName;
                String ormBasePackage = basePackage + ".orm." + ormModuleName;
                String entityPackage = ormBasePackage + ".persistence.model";
                String mapperPackage = ormBasePackage + ".persistence.mapper";

                // A fresh map per module keeps each module's package and ormType apart; within a
                // module it is reused across models as in create.
                Map<String, Object> paramMap = GeneratorUtil.createBaseParamMap(codeProperties);
                paramMap.put("package", entityPackage);
                paramMap.put("mapperPackage", mapperPackage);
                paramMap.put("dtoPackage", dtoPackage);
                paramMap.put("ormType", ormType);

                // setSuperClass changes the shared ModelInfo, so after the last module each model
                // keeps that module's superClass.
                for (ModelInfo modelInfo : modelList) {
                    // 按当前 ormType 生成 superClass（保留显式设置的值；若无显式值，结合用户输入的 extendsSupperClass 生成）
                    modelInfo.setSuperClass(explicitSuperClass.getOrDefault(modelInfo.getModelName(),
                            GeneratorUtil.resolveSuperClass(ormType, codeProperties.getExtendsSupperClass(), projectProperties.getFrameworkVersion())));
                    paramMap.put("modelInfo", modelInfo);
                    try {
                        String modelPath = ormProjectOutputDir + CODE_DIR_PRE
                                + entityPackage.replace(".", File.separator)
                                + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + ".java";
                        String entityTemplate;
                        // Unlike create, there is no fallback: an ORM type without its own entity
                        // template, such as NONE, aborts, and the catch below adds the model name
                        // to the error.
                        switch (ormType) {
                            case MYBATIS -> entityTemplate = "mybatis/my_entity.java.ftl";
                            case MYBATIS_FLEX -> entityTemplate = "mybatis/flex_entity.java.ftl";
                            case HIBERNATE -> entityTemplate = "mybatis/hibernate_entity.java.ftl";
                            default -> throw new BusinessException("不支持的 ORM 实现模块类型: " + ormType);
                        }
                        CreateFileUtil.delAndCreateFile(entityTemplate, modelPath, paramMap, BASE_TEMPLATE_PATH);

                        // mapper 接口（按 ORM 类型区分：Hibernate 用 JpaRepository，其他用 mapper 模板）
                        String mapperPath = ormProjectOutputDir + CODE_DIR_PRE
                                + mapperPackage.replace(".", File.separator)
                                + File.separator + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Mapper.java";
                        // MYBATIS_FLEX modules get a mapper interface without XML here, whereas
                        // create writes XML for flex too.
                        if (OrmType.HIBERNATE.equals(ormType)) {
                            CreateFileUtil.createOnNotExistFile("mybatis/jpa_repository.java.ftl", mapperPath, paramMap, BASE_TEMPLATE_PATH);
                        } else {
                            CreateFileUtil.createOnNotExistFile("mybatis/mapper.java.ftl", mapperPath, paramMap, BASE_TEMPLATE_PATH);
                            // MyBatis 模块额外生成 mappings/*Mapper.xml
                            if (OrmType.MYBATIS.equals(ormType)) {
                                String mapperXmlPath = ormProjectOutputDir + RESOURCE_DIR_PRE + "mappings" + File.separator
                                        + StringUtil.upperFirstChar(modelInfo.getModelName()) + "Mapper.xml";
                                CreateFileUtil.createOnNotExistFile("mybatis/myMapper.xml.ftl", mapperXmlPath, paramMap, BASE_TEMPLATE_PATH);
                            }
                        }
                    } catch (Exception ex) {
                        // As in create, the first failing model ends the whole run, including the
                        // remaining ORM modules.
                        throw new BusinessException("生成模型失败：" + modelInfo.getModelName() + "，原因："+ ex.getMessage());
                    }
                }
            }
            log.info("生成Model成功！");
        } catch (Exception e) {
            log.error("生成Model失败：{}", e.getMessage());
            if (e instanceof BusinessException businessException) {
                throw businessException;
            } else {
                throw new BusinessException("生成Model失败：" + e.getMessage());
            }
        }
    }
}
