/*
 * Mutable value object holding one model's description: its names, table, primary key settings,
 * field list, import package lists and resource table parameters.
 */
package com.peltelor.easyfk.generator.vo;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and chained accessors make
 * each setter return this.
 */
@Data
@Accessors(chain = true)
public class ModelInfo {
    //模型名称
    private String modelName;
    //表名
    private String tableName;
    //模型说明
    private String modelDesc;
    //父类信息
    private String superClass;
    //主键信息
    private String idType = "String";
    /**
     * These boxed flags default to false, but their setters can still store null.
     */
    private Boolean idIsAuto = false;
    private Boolean onlyRepository = false;

    //字段列表
    private List<FieldInfo> fieldList;

    //基础数据包
    private List<ImportPackage> basicPackages;

    //其他包
    private List<ImportPackage> otherPackages;

    private String forbiddenFiled;
    //自动资源表相关参数
    private String resourceGroup;
    private String resourceName;
    private String resourceId;//资源ID
    private String resourcePath;

    private Integer resourceSort;//资源排序
    private Integer modelResourceSort;//模型CRUD资源排序

    private String tablePrefix;
    //是否生成controller
    private Boolean createController = true;

}
