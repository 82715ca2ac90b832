/*
 * Holds settings that Spring Boot binds from properties under the easyfk.config.generator.code
 * prefix, with Lombok generating the accessors; any field left unset in configuration keeps its
 * default here or stays null.
 */
package com.peltelor.easyfk.generator.properties;

import com.peltelor.easyfk.generator.enums.DbType;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "easyfk.config.generator.code")
public class CodeProperties {

    private String moduleName;
    private Boolean springAnnotation = Boolean.TRUE;
    private String author = "sample-dev";
    private Boolean extendsSupperClass = Boolean.TRUE;
    /**
     * Binds from indexed entries such as modelList[0] and modelList[1]; it stays null when none
     * are configured.
     */
    private List<ModelInfo> modelList;
    private String  tablePrefix;
    private String dbShortUrl;
    private String dbUser = "root";
    private String dbPwd;
    private DbType dbType = DbType.MYSQL;

    private String resourceGroup;
    private String resourceName;
    private String resourceId;
    private String resourcePath;
    private Integer resourceSort = 10000;
    private Integer moduleResourceSort = 10000;
    private Integer incrementStar = 100;
    private Boolean createResourceAnnotation = Boolean.FALSE;
    private String dbTables;
}
