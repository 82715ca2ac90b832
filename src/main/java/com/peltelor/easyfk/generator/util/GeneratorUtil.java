/*
 * Builds the model descriptions that drive code generation and fills them with defaults.
 * getModelInfoList takes model names from the comma-separated table list, with prefixes removed,
 * and, when init is set, reads each table's columns and keys over JDBC through
 * getModelInfoFromDatabase and createFieldInfo. Configured model entries are then matched by table
 * name or model name and merged, or added as new models. Names must be unique, and the superclass,
 * table name and resource settings are defaulted. Every method is static, and the only shared
 * state is the constant list of parent field names.
 */
package com.peltelor.easyfk.generator.util;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.StringUtil;
import com.peltelor.easyfk.core.utils.date.LocalDateUtil;
import com.peltelor.easyfk.generator.enums.DbType;
import com.peltelor.easyfk.generator.enums.FrameworkVersion;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.vo.FieldInfo;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.extern.slf4j.Slf4j;

/**
 * 生成器工具类
 *
 */
@Slf4j
public class GeneratorUtil {

    /**
     * 父类字段
     */
    private static final List<String> parentField = List.of("deleted", "insertTime", "lastUpdateTime");
    /**
     * Driver class names are loaded explicitly in getModelInfoFromDatabase before
     * DriverManager.getConnection, so a missing driver jar surfaces as a BusinessException that
     * names the class.
     */
    public static final String MYSQL_DRIVER = "com.mysql.cj.jdbc.Driver";
    public static final String POSTGRESQL_DRIVER = "org.postgresql.Driver";
    public static final String ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";
    /**
     * The %s is filled with the short URL, and the fixed query string is appended after it.
     * extractDatabaseName also takes everything after the last slash as the database name, so the
     * short URL is expected to be host:port/database with no parameters of its own.
     */
    public static final String MYSQL_URL_TEMPLATE8 = "jdbc:mysql://%s?characterEncoding=UTF-8&useSSL=false&useInformationSchema=true&remarks=true&useUnicode=true&allowPublicKeyRetrieval=true";
    public static final String POSTGRESQL_URL_TEMPLATE = "jdbc:postgresql://%s";
    public static final String ORACLE_URL_TEMPLATE = "jdbc:oracle:thin:@%s";


    /**
     * 根据类型获取父类
     *
     * @param ormType 持久层封装方式
     * @return 父类名
     */
    public static String resolveSuperClass(OrmType ormType, boolean extendsSupperClass, String frameworkVersion) {
        // With extendsSupperClass set, the result is the framework base entity for the ORM.
        // Otherwise it is an active-record model class. Any other combination, such as HIBERNATE
        // without extension, gives null, and getModelInfoList then leaves the model's superclass
        // null.
        if (extendsSupperClass) {
            return switch (ormType) {
                case MYBATIS -> "com.peltelor.easyfk.service.mybatisplus.persistence.BaseMyBatisPlusEntity";
                case MYBATIS_FLEX -> "com.peltelor.easyfk.service.flex.persistence.BaseFlexEntity";
                case HIBERNATE -> "com.peltelor.easyfk.service.hibernate.persistence.BaseHibernateEntity";
                default -> null;
            };
        } else {
            return switch (ormType) {
                case MYBATIS -> FrameworkVersion.of(frameworkVersion).getMybatisActiveRecordModel();
                case MYBATIS_FLEX -> "com.mybatisflex.core.activerecord.Model";
                default -> null;
            };

        }

    }

    /**
     * 根据表名生成 Model 名。
     */
    public static String buildModelNameFromTable(String tableName, String tablePrefix) {
        // Prefix removal runs first and camel conversion second, for example tableName
        // "sys_user_info" with prefix "sys" becomes "user_info", then "userInfo", then "UserInfo".
        return StringUtil.upperFirstChar(
                StringUtil.underlineToCamel(removeIgnoredTablePrefix(tableName, tablePrefix)));
    }

    /**
     * 去除配置的表前缀。
     */
    public static String removeIgnoredTablePrefix(String tableName, String tablePrefix) {
        String modelName = tableName;
        // A null or empty table name is returned unchanged, and so is any name when no prefix is
        // configured.
        if (EmptyUtil.isEmpty(modelName) || EmptyUtil.isEmpty(tablePrefix)) {
            return modelName;
        }

        // Only the first matching prefix, in configured order, is removed. With "sys,sys_admin"
        // the table "sys_admin_log" matches "sys" and becomes "admin_log". The match is a plain
        // startsWith, so "sys" also turns "system_log" into "tem_log".
        for (String prefix : splitTablePrefixes(tablePrefix)) {
            if (modelName.startsWith(prefix)) {
                modelName = modelName.substring(prefix.length());
                // One separating underscore is dropped so that the prefixes "sys" and "sys_" give
                // the same result.
                if (modelName.startsWith("_")) {
                    modelName = modelName.substring(1);
                }
                break;
            }
        }

        return modelName;
    }

    /**
     * 获取配置中的主表前缀。多表前缀使用英文逗号分隔，数据库表名生成使用第一个。
     */
    public static String getPrimaryTablePrefix(String tablePrefix) {
        // The first entry after splitting and trimming is used, so " t_ , sys" gives "t_". When
        // nothing is configured the result is null.
        List<String> prefixes = splitTablePrefixes(tablePrefix);
        return prefixes.isEmpty() ? null : prefixes.get(0);
    }

    private static List<String> splitTablePrefixes(String tablePrefix) {
        List<String> prefixes = new ArrayList<>();
        if (EmptyUtil.isEmpty(tablePrefix)) {
            return prefixes;
        }
        // Entries are trimmed and empty ones are dropped, so " a, ,b " yields [a, b], and the
        // result is never null.
        for (String prefix : tablePrefix.split(",")) {
            String value = prefix.trim();
            if (!value.isEmpty()) {
                prefixes.add(value);
            }
        }
        return prefixes;
    }

    /**
     * 获取 Model 信息列表。
     * dbTables 用来生成默认 Model 和默认数据库表名；
     * modelList 用来补充或覆盖具体模型配置。
     */
    public static List<ModelInfo> getModelInfoList(CodeProperties codeProperties, OrmType ormType, boolean init, String frameworkVersion) {

        List<ModelInfo> modelList = new ArrayList<>();
        // The same flag chooses the superclass and whether createFieldInfo drops the parent fields
        // that the base entity already declares.
        boolean extendsSupperClass = codeProperties.getExtendsSupperClass();

        //表模式：从数据库导入表生成对应的 Model
        String dbTables = codeProperties.getDbTables();
        if (EmptyUtil.isNotEmpty(dbTables)) {
            String[] tables = dbTables.split(",");
            //逐个表生成 Model，比如 user_info=>UserInfo
            for (String table : tables) {
                // Whitespace around table names is ignored, and empty entries such as those from
                // "a,,b" are skipped.
                table = table.trim();
                if (EmptyUtil.isEmpty(table)) {
                    continue;
                }
                ModelInfo modelInfo = new ModelInfo();
                //去除表前缀后按下划线转驼峰并首字母大写，生成约定Model名称
                modelInfo.setModelName(buildModelNameFromTable(table, codeProperties.getTablePrefix()));
                modelInfo.setTableName(table);
                //加入输入的Model列表
                modelList.add(modelInfo);
                // Without init, only the model name and table name are set and no database
                // connection is opened.
                if (init) {
                    //从数据源读取表信息
                    try {
                        getModelInfoFromDatabase(codeProperties, table, modelInfo, extendsSupperClass);
                        // A table that exists but returns no columns, or a wrong schema or URL,
                        // leaves the field list empty, and that is treated as an error.
                        if (EmptyUtil.isEmpty(modelInfo.getFieldList())) {
                            throw new BusinessException("从数据库未读取到表字段：" + table + "，请检查表名、schema、db-type、连接地址是否正确");
                        }
                    } catch (SQLException e) {
                        // The SQLException is wrapped with its message only, and no cause is
                        // attached.
                        throw new BusinessException("从数据库读取表字段失败：" + table + "，原因：" + e.getMessage());
                    }
                }

            }
        }

        //模型列表模式：用配置中的 Model 信息补充或覆盖
        if (EmptyUtil.isNotEmpty(codeProperties.getModelList())) {
            //遍历配置表模型列表，优先配置表模型
            for (ModelInfo overrideModelInfo : codeProperties.getModelList()) {
                //按表名或Model名称匹配已有Model
                ModelInfo matchedModelInfo = findMatchedModelInfo(modelList, overrideModelInfo);
                // An existing model is updated in place. An unmatched entry is added as a copy so
                // that the defaulting below does not write into the configured object itself.
                if (matchedModelInfo != null) {
                    mergeModelInfo(matchedModelInfo, overrideModelInfo);
                } else {
                    //添加配置定义Model
                    modelList.add(copyModelInfo(overrideModelInfo));
                }
            }
        }

        // null is returned rather than an empty list when neither source produced a model, so
        // callers must handle null.
        if (EmptyUtil.isEmpty(modelList)) {
            return null;
        }
        //校验生成的Model
        validateModelNameUnique(modelList);

        // ---------- 默认资源代码生成信息补充 ----------↓
        AtomicInteger sort = new AtomicInteger(codeProperties.getIncrementStar());
        //补充父类、表名及资源信息
        modelList.forEach(modelInfo -> {
            // An explicit superclass from configuration is kept. resolveSuperClass may still
            // return null.
            if (EmptyUtil.isEmpty(modelInfo.getSuperClass())) {
                modelInfo.setSuperClass(resolveSuperClass(ormType, extendsSupperClass, frameworkVersion));
            }
            if (EmptyUtil.isEmpty(modelInfo.getTableName())) {
                // A model-level prefix takes precedence over the global one. Only its first
                // comma-separated entry is used for naming.
                String tablePrefix = Optional.ofNullable(modelInfo.getTablePrefix())
                        .orElse(codeProperties.getTablePrefix());
                String primaryTablePrefix = getPrimaryTablePrefix(tablePrefix);
                if (EmptyUtil.isNotEmpty(primaryTablePrefix)) {
                    // "sys" becomes "sys_" before the underscored model name is appended, so the
                    // prefixes "sys" and "sys_" give the same table name.
                    if (!primaryTablePrefix.endsWith("_")) {
                        primaryTablePrefix += "_";
                    }
                    modelInfo.setTableName(primaryTablePrefix + StringUtil.camelToUnderline(modelInfo.getModelName()));
                } else {
                    modelInfo.setTableName(StringUtil.camelToUnderline(modelInfo.getModelName()));
                }
            }
            // The resource fields are filled only when resource annotations are enabled. Model
            // values win, and global values fill the gaps.
            if (codeProperties.getCreateResourceAnnotation()) {
                if (EmptyUtil.isEmpty(modelInfo.getResourceGroup())) {
                    modelInfo.setResourceGroup(codeProperties.getResourceGroup());
                }
                if (EmptyUtil.isEmpty(modelInfo.getResourceName())) {
                    modelInfo.setResourceName(codeProperties.getResourceName());
                }
                if (EmptyUtil.isEmpty(modelInfo.getResourceId())) {
                    modelInfo.setResourceId(codeProperties.getResourceId());
                }
                if (EmptyUtil.isEmpty(modelInfo.getResourcePath())) {
                    modelInfo.setResourcePath(codeProperties.getResourcePath());
                }
                // Paths are normalized to start with a slash, for example "user" becomes "/user",
                // and an empty path is left as it is.
                if (EmptyUtil.isNotEmpty(modelInfo.getResourcePath()) && !modelInfo.getResourcePath().startsWith("/")) {
                    modelInfo.setResourcePath("/" + modelInfo.getResourcePath());
                }

                int moduleSort = codeProperties.getModuleResourceSort();
                int resourceGroupSort = codeProperties.getResourceSort();
                // Both sort bases have a floor of 1000, so a configured 500 is raised to 1000.
                if (moduleSort < 1000) {
                    moduleSort = 1000;
                }
                if (resourceGroupSort < 1000) {
                    resourceGroupSort = 1000;
                }
                if (EmptyUtil.isEmpty(modelInfo.getResourceSort())) {
                    modelInfo.setResourceSort(resourceGroupSort);
                }
                if (EmptyUtil.isEmpty(modelInfo.getModelResourceSort())) {
                    // With moduleResourceSort 500 and incrementStar 0, the first model gets 1000,
                    // the second 1100 and the third 1200. A model with an explicit value does not
                    // use up a step.
                    modelInfo.setModelResourceSort(moduleSort + sort.get());
                    sort.set(sort.get() + 100);
                }

            }

        });

        //---------- 默认资源代码生成信息补充 ----------↑

        return modelList;
    }

    /**
     * The table name is compared first, so an entry carrying both names matches on the table even
     * if its model name belongs to a different model. The first match in list order is returned.
     */
    private static ModelInfo findMatchedModelInfo(List<ModelInfo> modelList, ModelInfo overrideModelInfo) {
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getTableName())) {
            for (ModelInfo modelInfo : modelList) {
                if (overrideModelInfo.getTableName().equals(modelInfo.getTableName())) {
                    return modelInfo;
                }
            }
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getModelName())) {
            for (ModelInfo modelInfo : modelList) {
                if (overrideModelInfo.getModelName().equals(modelInfo.getModelName())) {
                    return modelInfo;
                }
            }
        }
        return null;
    }

    /**
     * Each listed property of the configured entry is copied onto a fresh instance, which is then
     * the one getModelInfoList changes.
     */
    private static ModelInfo copyModelInfo(ModelInfo source) {
        return new ModelInfo()
                .setModelName(source.getModelName())
                .setTableName(source.getTableName())
                .setModelDesc(source.getModelDesc())
                .setSuperClass(source.getSuperClass())
                .setIdType(source.getIdType())
                .setIdIsAuto(source.getIdIsAuto())
                .setOnlyRepository(source.getOnlyRepository())
                .setFieldList(source.getFieldList())
                .setBasicPackages(source.getBasicPackages())
                .setOtherPackages(source.getOtherPackages())
                .setForbiddenFiled(source.getForbiddenFiled())
                .setResourceGroup(source.getResourceGroup())
                .setResourceName(source.getResourceName())
                .setResourceId(source.getResourceId())
                .setResourcePath(source.getResourcePath())
                .setResourceSort(source.getResourceSort())
                .setModelResourceSort(source.getModelResourceSort())
                .setTablePrefix(source.getTablePrefix())
                .setCreateController(source.getCreateController());
    }

    /**
     * Only non-empty strings and lists and non-null objects overwrite, so an override can never
     * clear a value. A Boolean false or an Integer 0 still applies because those are checked only
     * for null.
     */
    private static void mergeModelInfo(ModelInfo modelInfo, ModelInfo overrideModelInfo) {
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getModelName())) {
            modelInfo.setModelName(overrideModelInfo.getModelName());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getTableName())) {
            modelInfo.setTableName(overrideModelInfo.getTableName());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getModelDesc())) {
            modelInfo.setModelDesc(overrideModelInfo.getModelDesc());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getSuperClass())) {
            modelInfo.setSuperClass(overrideModelInfo.getSuperClass());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getIdType())) {
            modelInfo.setIdType(overrideModelInfo.getIdType());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getTablePrefix())) {
            modelInfo.setTablePrefix(overrideModelInfo.getTablePrefix());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getForbiddenFiled())) {
            modelInfo.setForbiddenFiled(overrideModelInfo.getForbiddenFiled());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getResourceGroup())) {
            modelInfo.setResourceGroup(overrideModelInfo.getResourceGroup());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getResourceName())) {
            modelInfo.setResourceName(overrideModelInfo.getResourceName());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getResourceId())) {
            modelInfo.setResourceId(overrideModelInfo.getResourceId());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getResourcePath())) {
            modelInfo.setResourcePath(overrideModelInfo.getResourcePath());
        }
        if (overrideModelInfo.getIdIsAuto() != null) {
            modelInfo.setIdIsAuto(overrideModelInfo.getIdIsAuto());
        }
        if (overrideModelInfo.getOnlyRepository() != null) {
            modelInfo.setOnlyRepository(overrideModelInfo.getOnlyRepository());
        }
        if (overrideModelInfo.getCreateController() != null) {
            modelInfo.setCreateController(overrideModelInfo.getCreateController());
        }
        if (overrideModelInfo.getResourceSort() != null) {
            modelInfo.setResourceSort(overrideModelInfo.getResourceSort());
        }
        if (overrideModelInfo.getModelResourceSort() != null) {
            modelInfo.setModelResourceSort(overrideModelInfo.getModelResourceSort());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getFieldList())) {
            // The field list is replaced as a whole and not merged column by column, so a
            // configured list discards the columns read from the database.
            modelInfo.setFieldList(overrideModelInfo.getFieldList());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getBasicPackages())) {
            modelInfo.setBasicPackages(overrideModelInfo.getBasicPackages());
        }
        if (EmptyUtil.isNotEmpty(overrideModelInfo.getOtherPackages())) {
            modelInfo.setOtherPackages(overrideModelInfo.getOtherPackages());
        }
    }

    /**
     * Models without a name are skipped. The first repeated name aborts with a BusinessException.
     */
    private static void validateModelNameUnique(List<ModelInfo> modelList) {
        Set<String> modelNameSet = new HashSet<>(modelList.size());
        for (ModelInfo modelInfo : modelList) {
            if (EmptyUtil.isEmpty(modelInfo.getModelName())) {
                continue;
            }
            if (!modelNameSet.add(modelInfo.getModelName())) {
                throw new BusinessException("Model名称重复：" + modelInfo.getModelName()
                        + "，同一个Model不能重复定义");
            }
        }
    }

    /**
     * 生成带原因的业务异常
     *
     * @param message   异常信息
     * @param throwable 堆栈
     * @return 业务异常
     */
    public static BusinessException generateException(String message, Throwable throwable) {
        // The cause is attached so that its stack trace is kept. A throwable with a null message
        // appends the text "null".
        BusinessException e = new BusinessException(message + "，原因：" + throwable.getMessage());
        e.initCause(throwable);
        return e;
    }

    /**
     * 创建生成基本参数集合
     *
     * @param codeProperties 属性传递类
     * @return 参数集
     */
    public static Map<String, Object> createBaseParamMap(CodeProperties codeProperties) {
        // Only the author and the current date are put in. The date is formatted by LocalDateUtil
        // at call time.
        Map<String, Object> paramMap = new HashMap<>(10);
        paramMap.put("author", codeProperties.getAuthor());
        paramMap.put("date", LocalDateUtil.localDateToString(LocalDate.now()));
        return paramMap;
    }

    /**
     * 判断是否已配置任一模型来源
     */
    public static boolean hasModelSource(CodeProperties codeProperties) {
        // These are the two sources that getModelInfoList reads, so false means it would return
        // null.
        return EmptyUtil.isNotEmpty(codeProperties.getDbTables())
                || EmptyUtil.isNotEmpty(codeProperties.getModelList());
    }

    /**
     * 从数据库表生成Model
     */
    public static void getModelInfoFromDatabase(CodeProperties codeProperties, String tableName, ModelInfo modelInfo, boolean filterParentFields) throws SQLException {
        // 创建一个实体信息对象列表来存储表的字段信息
        List<FieldInfo> fieldInfoList = new ArrayList<>();

        // 获取数据库短URL地址
        String jdbcUrl = codeProperties.getDbShortUrl();
        // The text after the last slash is taken as the database name, so "localhost:3306/demo"
        // gives "demo". It is checked before any connection so that a malformed URL fails early.
        String databaseName = extractDatabaseName(jdbcUrl);
        if (EmptyUtil.isEmpty(databaseName)) {
            throw new BusinessException("jdbcUrl格式错误，无法提取数据库名称");
        }

        // For any other DbType the short URL is passed to DriverManager unchanged and no driver is
        // loaded explicitly.
        String driverClass = null;
        if (DbType.MYSQL.equals(codeProperties.getDbType())) {
            // 指定MySQL连接参数
            jdbcUrl = String.format(GeneratorUtil.MYSQL_URL_TEMPLATE8, codeProperties.getDbShortUrl());
            driverClass = GeneratorUtil.MYSQL_DRIVER;
        } else if (DbType.POSTGRE_SQL.equals(codeProperties.getDbType())) {
            // 指定PostgreSQL连接参数
            jdbcUrl = String.format(GeneratorUtil.POSTGRESQL_URL_TEMPLATE, codeProperties.getDbShortUrl());
            driverClass = GeneratorUtil.POSTGRESQL_DRIVER;
        } else if (DbType.ORACLE_12C.equals(codeProperties.getDbType()) || DbType.ORACLE.equals(codeProperties.getDbType())) {
            // 指定Oracle连接参数
            jdbcUrl = String.format(GeneratorUtil.ORACLE_URL_TEMPLATE, codeProperties.getDbShortUrl());
            driverClass = GeneratorUtil.ORACLE_DRIVER;
        }
        // 显式加载驱动类
        if (driverClass != null) {
            try {
                Class.forName(driverClass);
            } catch (ClassNotFoundException e) {
                throw new BusinessException("缺少数据库驱动 " + driverClass + "：请把对应驱动 jar 放入安装目录的 lib/ 目录，或通过 -cp 加入 classpath");
            }
        }

        // 建立与数据库的连接
        Connection connection = DriverManager.getConnection(jdbcUrl, codeProperties.getDbUser(), codeProperties.getDbPwd());

        // 获取数据库的元数据
        DatabaseMetaData metaData = connection.getMetaData();

        // PostgreSQL 不按 catalog 查询，使用当前 schema（默认 public）
        String catalogPattern = DbType.POSTGRE_SQL.equals(codeProperties.getDbType()) ? null : databaseName;
        // For PostgreSQL the catalog is unrestricted and the schema is the connection's current
        // schema, falling back to "public". For the other databases the catalog is the database
        // name and any schema is allowed.
        String schemaPattern = DbType.POSTGRE_SQL.equals(codeProperties.getDbType()) ? connection.getSchema() : null;
        if (EmptyUtil.isEmpty(schemaPattern) && DbType.POSTGRE_SQL.equals(codeProperties.getDbType())) {
            schemaPattern = "public";
        }

        // 声明两个变量，用于RealCat和RealSchem表的实际名称，这些名称可能与传入的参数略有不同。
        String realCat = catalogPattern;
        // Both start as the query patterns and are replaced by the catalog and schema of the table
        // row found, so the column and key lookups use exact values.
        String realSchem = schemaPattern;

        // 获取指定表名的表信息
        ResultSet tables = metaData.getTables(catalogPattern, schemaPattern, tableName, new String[]{"TABLE"});

        // PostgreSQL 下若未找到表，不限 catalog 和 schema 仅按表名再查一次
        boolean hasTable = tables.next();
        // PostgreSQL only: the retry is by table name alone, and the first row returned is used if
        // several schemas hold a table with that name.
        if (!hasTable && DbType.POSTGRE_SQL.equals(codeProperties.getDbType())) {
            tables = metaData.getTables(null, null, tableName, new String[]{"TABLE"});
            hasTable = tables.next();
        }

        // When no table is found, the column query still runs with the original patterns. It then
        // normally returns nothing, and getModelInfoList reports the empty field list.
        if (hasTable) {
            realCat = tables.getString("TABLE_CAT");
            realSchem = tables.getString("TABLE_SCHEM");
            // A configured description is kept. The table remark is used only to fill an empty
            // one.
            if (EmptyUtil.isEmpty(modelInfo.getModelDesc())) {
                // 获取表的注释信息
                String modelDesc = tables.getString("REMARKS");
                if (EmptyUtil.isNotEmpty(modelDesc)) {
                    modelInfo.setModelDesc(modelDesc);
                }
            }
        }

        // 使用已提取的变量获取表的列信息
        ResultSet columns = metaData.getColumns(realCat, realSchem, tableName, null);

        // 获取表的主键信息
        ResultSet primaryKeys = metaData.getPrimaryKeys(realCat, realSchem, tableName);

        // 遍历列信息并创建字段信息列表
        while (columns.next()) {
            // Parent fields that are filtered out never reach the list, so a filtered primary key
            // finds no match below.
            createFieldInfo(columns, fieldInfoList, filterParentFields);
        }

        if (EmptyUtil.isNotEmpty(fieldInfoList)) {
            // 遍历主键信息并设置实体信息的主键字段
            while (primaryKeys.next()) {
                // Key columns are converted to camel case the same way as fields so the names
                // compare equal. Every column of a composite key is flagged, and idIsAuto becomes
                // true if any of them auto-increments.
                String keyColumn = StringUtil.underlineToCamel(primaryKeys.getString("COLUMN_NAME"));
                for (FieldInfo fieldInfo : fieldInfoList) {
                    if (fieldInfo.getName().equals(keyColumn)) {
                        fieldInfo.setKeyFlag(true);
                        if (fieldInfo.getAutoIncrement()) {
                            modelInfo.setIdIsAuto(true);
                        }
                        break;
                    }
                }
            }
        }

        // 关闭数据库连接
        connection.close();

        // An empty result leaves any earlier field list untouched, and getModelInfoList treats
        // that case as an error.
        if (EmptyUtil.isNotEmpty(fieldInfoList)) {
            // 设置实体信息的字段列表
            modelInfo.setFieldList(fieldInfoList);
        }
    }

    private static String extractDatabaseName(String jdbcUrl) {
        if (EmptyUtil.isEmpty(jdbcUrl)) {
            return null;
        }
        int lastSlashIndex = jdbcUrl.lastIndexOf('/');
        if (lastSlashIndex == -1 || lastSlashIndex >= jdbcUrl.length() - 1) {
            return null;
        }
        return jdbcUrl.substring(lastSlashIndex + 1);
    }

    private static void createFieldInfo(ResultSet columns, List<FieldInfo> fieldList, boolean filterParentFields) throws SQLException {
        FieldInfo fieldInfo = new FieldInfo();

        // 获取列名并转换为驼峰命名
        String columnName = StringUtil.underlineToCamel(columns.getString("COLUMN_NAME"));
        // The filter compares the camel-case name, so "insert_time" is dropped as "insertTime"
        // when filterParentFields is true.
        if (filterParentFields && parentField.contains(columnName)) {
            return;
        }
        fieldInfo.setName(columnName);

        // 获取字段类型并映射为Java类型
        String columnType = columns.getString("TYPE_NAME").toUpperCase();
        switch (columnType) {
            case "DATETIME", "TIMESTAMP", "TIMESTAMPTZ", "TIMESTAMP WITH TIME ZONE" -> // 含时区版 -> LocalDateTime
                    fieldInfo.setType("LocalDateTime");
            case "DATE" -> fieldInfo.setType("LocalDate");
            case "TIME" -> fieldInfo.setType("LocalTime");
            case "DECIMAL", "NUMERIC" -> fieldInfo.setType("BigDecimal");
            // TINYINT maps to Boolean whatever its width.
            case "TINYINT", "BOOLEAN", "BOOL", "BIT" ->
                    fieldInfo.setType("Boolean");
            case "INT", "INT4", "INTEGER", "SMALLINT", "INT2", "SERIAL", "SMALLSERIAL" -> // PostgreSQL 别名 / 序列，都映射 Integer
                    fieldInfo.setType("Integer");
            case "BIGINT", "BIGSERIAL", "IDENTITY", "INT8" ->
                    fieldInfo.setType("Long");
            // NUMBER(10,0) has DECIMAL_DIGITS 0 and maps to Long, while NUMBER(10,2) maps to
            // BigDecimal. A NULL scale reads as 0 through getInt and also gives Long.
            case "NUMBER" -> // 无小数位的 NUMBER 归到 Long，带小数位的归到 BigDecimal
                    fieldInfo.setType(columns.getInt("DECIMAL_DIGITS") > 0 ? "BigDecimal" : "Long");
            case "REAL", "FLOAT4" -> fieldInfo.setType("Float");
            case "DOUBLE", "DOUBLE PRECISION", "FLOAT", "FLOAT8" -> // PostgreSQL 双精度
                    fieldInfo.setType("Double");
            case "BYTEA", "BLOB", "VARBINARY", "BINARY" -> fieldInfo.setType("byte[]");
            case "UUID" -> fieldInfo.setType("UUID");
            default -> fieldInfo.setType("String");
        }
        // 获取列的其他属性
        fieldInfo.setLength(columns.getInt("COLUMN_SIZE"));
        fieldInfo.setDesc(columns.getString("REMARKS"));
        fieldInfo.setDefaultValue(columns.getString("COLUMN_DEF"));
        fieldInfo.setDecimalLength(columns.getInt("DECIMAL_DIGITS"));

        // 根据 IS_AUTOINCREMENT 识别自增列
        String isAutoIncrement = columns.getString("IS_AUTOINCREMENT");
        // JDBC reports "YES", "NO" or an empty string here. Only "YES" sets the flag, and any
        // other value leaves the FieldInfo default.
        if ("YES".equalsIgnoreCase(isAutoIncrement)) {
            fieldInfo.setAutoIncrement(true);
        }

        // 将字段信息对象添加到字段信息列表中
        fieldList.add(fieldInfo);
    }

}
