/*
 * Front door of the generator: each public method runs one or more of four sub-generators
 * (project, model, code, config) in a fixed order, and the project type decides whether plain code
 * generation also writes config. The generators come either from container injection through the
 * no-argument constructor, or from the two-argument constructor, which hands all of them the same
 * ProjectProperties instance.
 */
package com.peltelor.easyfk.generator;

import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;

import jakarta.annotation.Resource;

/**
 * 简易代码生成器
 */
public class EasyfkGenerator {

    @Resource
    private ProjectGenerator projectGenerator;

    @Resource
    private CodeGenerator codeGenerator;

    @Resource
    private ModelGenerator modelGenerator;

    @Resource
    private ConfigGenerator configGenerator;

    /**
     * Read only by generateCode to check the project type; the two-argument constructor sets it
     * directly.
     */
    @Resource
    private ProjectProperties projectProperties;


    public EasyfkGenerator() {
    }

    public EasyfkGenerator(ProjectProperties projectProperties, CodeProperties codeProperties) {
        this.projectProperties = projectProperties;
        // Copies the module name onto the shared project properties before any generator is built,
        // so each generator receives properties that already carry it.
        projectProperties.setModuleName(codeProperties.getModuleName());
        this.projectGenerator = new ProjectGenerator(projectProperties);
        this.modelGenerator = new ModelGenerator(projectProperties, codeProperties);
        this.codeGenerator = new CodeGenerator(projectProperties, codeProperties);
        this.configGenerator = new ConfigGenerator(projectProperties, codeProperties);
    }

    /**
     * 生成项目
     */
    public void generateProject() {
        // 创建项目
        projectGenerator.create();
    }

    /**
     * 生成模型
     */
    public void generateModel() {
        // 创建Model
        modelGenerator.create();
    }

    /**
     * 生成项目和模型
     */
    public void generateProjectAndModel() {
        // 创建项目
        projectGenerator.create();

        // 创建Model
        modelGenerator.create();
    }

    /**
     * 生成代码
     */
    public void generateCode() {
        // 创建Code
        codeGenerator.create(false);

        // SMART_ORM 项目同时生成配置
        if (ProjectType.SMART_ORM.equals(projectProperties.getProjectType())) {
            // Only SMART_ORM projects get config from generateCode; generateCodeAndConfig writes
            // config for every project type.
            configGenerator.create();
        }
    }

    /**
     * 更新DTO和Param代码
     */
    public void updateDtoAndParam() {
        // 创建Code
        codeGenerator.create(true);
    }

    /**
     * 生成代码和XML
     */
    public void generateCodeAndConfig() {
        // 创建Code
        codeGenerator.create(false);

        // 创建XML
        configGenerator.create();
    }

    /**
     * 生成配置
     */
    public void generateConfig() {
        // 生成ORM配置文件
        configGenerator.create();
    }

    /**
     * 生成所有
     */
    public void generateAll() {
        // 创建项目
        projectGenerator.create();

        // 创建Model
        modelGenerator.create();

        // 创建Code
        codeGenerator.create(false);

        // 创建XML,缺省配置XML
        configGenerator.create();
    }
}
