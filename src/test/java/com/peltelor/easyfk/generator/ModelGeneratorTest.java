/*
 * Covers model generation: entity, mapper and mapper XML for each ORM type, and one entity per ORM
 * module in SMART_ORM. It also covers the checks that stop a run before anything is written, and
 * reading table metadata from a live MySQL or PostgreSQL database. Generated entities are read
 * back through CodeGenerator.readModelFile and compared with the model given in the YAML. So each
 * entity file must carry enough to rebuild every field and the forbidden field.
 */
package com.peltelor.easyfk.generator;

import static com.peltelor.easyfk.generator.GenTestSupport.MODEL_LIST;
import static com.peltelor.easyfk.generator.GenTestSupport.assertAllParse;
import static com.peltelor.easyfk.generator.GenTestSupport.config;
import static com.peltelor.easyfk.generator.GenTestSupport.efg;
import static com.peltelor.easyfk.generator.GenTestSupport.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.generator.cli.CliConfigLoader;
import com.peltelor.easyfk.generator.enums.DbType;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.util.GeneratorUtil;
import com.peltelor.easyfk.generator.vo.FieldInfo;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.EnumSource;

class ModelGeneratorTest {

    @TempDir
    Path dir;

    /**
     * The format arguments are the module package, the persistence subpackage and a class-name
     * suffix, e.g. ("server", "mapper", "Mapper") gives
     * .../demo/server/persistence/mapper/UserInfoMapper.java.
     */
    static final String MODEL = "src/main/java/com/example/demo/%s/persistence/%s/UserInfo%s.java";

    /** 以 CodeGenerator.readModelFile 读回 entity 的字段 */
    static ModelInfo readBack(Path moduleDir, String entityPackage) throws Exception {
        // readModelFile is called by reflection with the module directory, the entity package and
        // a ModelInfo that it fills in place.
        Method read = CodeGenerator.class.getDeclaredMethod("readModelFile", String.class, String.class, ModelInfo.class);
        read.setAccessible(true);
        // Only the model name is set; the fields and the forbidden field must come from the file.
        ModelInfo modelInfo = new ModelInfo().setModelName("UserInfo");
        read.invoke(new CodeGenerator(), moduleDir.toString(), entityPackage, modelInfo);
        return modelInfo;
    }

    void assertRoundTrip(Path config, Path moduleDir, String entityPackage) throws Exception {
        // The reference model comes from the same generator.yml, loaded by CliConfigLoader, so
        // both sides are FieldInfo lists compared with equals.
        ModelInfo configured = new CliConfigLoader(config.toString()).getCodeProperties().getModelList().get(0);
        ModelInfo read = readBack(moduleDir, entityPackage);
        assertEquals(configured.getFieldList(), read.getFieldList());
        // status is the forbidden field in MODEL_LIST.
        assertEquals("status", read.getForbiddenFiled());
    }

    @ParameterizedTest
    @EnumSource(value = OrmType.class, names = {"MYBATIS", "MYBATIS_FLEX", "HIBERNATE"})
    void modelListWritesEntityAndMapperThatRoundTrip(OrmType ormType) throws Exception {
        Path config = config(dir, "project-type: SMART\norm-type: " + ormType, MODEL_LIST);
        efg(config, "-m");
        Path server = dir.resolve("demo/demo-server");
        assertTrue(Files.exists(server.resolve(MODEL.formatted("server", "model", ""))));
        assertTrue(Files.exists(server.resolve(MODEL.formatted("server", "mapper", "Mapper"))));
        // Every ORM type except HIBERNATE also gets UserInfoMapper.xml.
        assertEquals(ormType != OrmType.HIBERNATE, Files.exists(server.resolve("src/main/resources/mappings/UserInfoMapper.xml")));
        assertAllParse(dir.resolve("demo"));
        assertRoundTrip(config, server, "com.example.demo.server.persistence.model");
    }

    @Test
    void smartOrmWritesOneEntityPerOrmModule() throws Exception {
        Path config = config(dir, "project-type: SMART_ORM\norm-type: MYBATIS\norm-modules: [MYBATIS, MYBATIS_FLEX, HIBERNATE]", MODEL_LIST);
        efg(config, "-m");
        // Directory and package suffixes of the three ORM modules, e.g. flex gives
        // demo-orm/demo-orm-flex and com.example.demo.orm.flex.
        for (String module : List.of("plus", "flex", "hibernate")) {
            Path moduleDir = dir.resolve("demo/demo-orm/demo-orm-" + module);
            assertTrue(Files.exists(moduleDir.resolve(MODEL.formatted("orm/" + module, "mapper", "Mapper"))), module);
            // Only the plus module gets a mapper XML.
            assertEquals(module.equals("plus"), Files.exists(moduleDir.resolve("src/main/resources/mappings/UserInfoMapper.xml")));
            assertRoundTrip(config, moduleDir, "com.example.demo.orm." + module + ".persistence.model");
        }
        assertTrue(Files.readString(dir.resolve("demo/demo-orm/demo-orm-flex/" + MODEL.formatted("orm/flex", "model", "")))
                .contains("extends BaseFlexEntity"));
        assertAllParse(dir.resolve("demo"));
    }

    @Test
    void rulesBeforeWriting() throws Exception {
        // MICRO_PRD, and orm-type NONE, each exit 0 for -m without writing any files.
        efg(config(dir, "project-type: MICRO_PRD\norm-type: MYBATIS", MODEL_LIST), "-m");
        efg(config(dir, "project-type: SMART\norm-type: NONE", MODEL_LIST), "-m");
        assertFalse(Files.exists(dir.resolve("demo")));

        // An empty code section leaves no model source, so the run exits 1.
        GenTestSupport.Result none = run("-c", config(dir, "project-type: SMART\norm-type: MYBATIS", "").toString(), "-m");
        assertEquals(1, none.code());
        assertTrue(none.err().contains("db-tables 和 model-list 不能同时为空"));

        // UserInfo appears twice, the second time with a table name. The run exits 1 naming the
        // duplicate, and not even Role, listed first, is written.
        String twice = "model-list:\n  - {model-name: Role, table-name: t_role}\n  - model-name: UserInfo\n"
                + "  - {model-name: UserInfo, table-name: t_role}\n";
        GenTestSupport.Result duplicate = run("-c", config(dir, "project-type: SMART\norm-type: MYBATIS", twice).toString(), "-m");
        assertEquals(1, duplicate.code());
        assertTrue(duplicate.err().contains("Model名称重复：UserInfo"));
        assertFalse(Files.exists(dir.resolve("demo")));
    }

    static String setting(String key, String fallback) {
        // A system property wins over an environment variable of the same name, which in turn wins
        // over the fallback.
        return System.getProperty(key, System.getenv().getOrDefault(key, fallback));
    }

    @ParameterizedTest
    @CsvSource({"MYSQL", "POSTGRE_SQL"})
    void dbTablesReadColumnsKeysAndComments(DbType dbType) throws Exception {
        CodeProperties code = new CodeProperties();
        code.setDbType(dbType);
        code.setDbTables("t_goods");
        code.setTablePrefix("t_");
        boolean mysql = dbType == DbType.MYSQL;
        String host = setting(mysql ? "EFG_MYSQL_HOST" : "EFG_PG_HOST", "127.0.0.1");
        String port = setting(mysql ? "EFG_MYSQL_PORT" : "EFG_PG_PORT", mysql ? "3306" : "5432");
        code.setDbUser(setting(mysql ? "EFG_MYSQL_USER" : "EFG_PG_USER", mysql ? "root" : "postgres"));
        code.setDbPwd(setting(mysql ? "EFG_MYSQL_PASSWORD" : "EFG_PG_PASSWORD", ""));
        // MySQL connects without a database so the DDL can create efg_test; PostgreSQL connects to
        // the test database and creates efg_test there as a schema.
        String url = mysql ? "jdbc:mysql://" + host + ":" + port + "/?characterEncoding=UTF-8&allowPublicKeyRetrieval=true&useSSL=false"
                : "jdbc:postgresql://" + host + ":" + port + "/test";
        try (Connection connection = DriverManager.getConnection(url, code.getDbUser(), code.getDbPwd());
             Statement statement = connection.createStatement()) {
            for (String sql : mysql ? MYSQL_DDL : PG_DDL) {
                statement.execute(sql);
            }
        }
        // The generator reads from efg_test: as the MySQL database, or as the currentSchema inside
        // the PostgreSQL test database.
        code.setDbShortUrl(host + ":" + port + (mysql ? "/efg_test" : "/test?currentSchema=efg_test"));

        ModelInfo goods = GeneratorUtil.getModelInfoList(code, OrmType.MYBATIS, true, "3.5.16").get(0);
        // The t_ prefix is stripped, so t_goods becomes Goods; the description comes from the
        // table comment.
        assertEquals("Goods", goods.getModelName());
        assertEquals("商品", goods.getModelDesc());
        assertTrue(goods.getIdIsAuto());
        List<FieldInfo> fields = goods.getFieldList();
        // Fields follow column order; deleted, insert_time and last_update_time are not in the
        // list.
        assertEquals(List.of("id", "goodsName", "price", "onSale", "saleTime", "saleDate", "stock"),
                fields.stream().map(FieldInfo::getName).toList());
        // Type mapping, e.g. DECIMAL or NUMERIC to BigDecimal, TINYINT(1) or BOOLEAN to Boolean,
        // DATETIME or TIMESTAMP to LocalDateTime, DATE to LocalDate.
        assertEquals(List.of("Long", "String", "BigDecimal", "Boolean", "LocalDateTime", "LocalDate", "Long"),
                fields.stream().map(FieldInfo::getType).toList());
        assertEquals(List.of(true, false, false, false, false, false, false), fields.stream().map(FieldInfo::getKeyFlag).toList());
        // The column comment becomes the field description.
        assertEquals("商品名称", fields.get(1).getDesc());

        // Reuses the same properties with a table that does not exist.
        code.setDbTables("t_missing");
        BusinessException missing = assertThrows(BusinessException.class,
                () -> GeneratorUtil.getModelInfoList(code, OrmType.MYBATIS, true, "3.5.16"));
        assertTrue(missing.getMessage().startsWith("从数据库未读取到表字段：t_missing"));
    }

    /**
     * MySQL declares table and column comments inline; the table is dropped first, so each run
     * starts from the same columns.
     */
    static final List<String> MYSQL_DDL = List.of(
            "CREATE DATABASE IF NOT EXISTS efg_test CHARACTER SET utf8mb4",
            "DROP TABLE IF EXISTS efg_test.t_goods",
            """
            CREATE TABLE efg_test.t_goods (id BIGINT AUTO_INCREMENT PRIMARY KEY COMMENT '主键',
              goods_name VARCHAR(64) COMMENT '商品名称', price DECIMAL(10, 2), on_sale TINYINT(1), sale_time DATETIME,
              sale_date DATE, stock BIGINT, deleted TINYINT, insert_time DATETIME, last_update_time DATETIME) COMMENT '商品'
            """);

    /**
     * PostgreSQL has no inline COMMENT clause, so comments are set by separate COMMENT ON
     * statements; BIGSERIAL gives the auto-increment key.
     */
    static final List<String> PG_DDL = List.of(
            "CREATE SCHEMA IF NOT EXISTS efg_test",
            "DROP TABLE IF EXISTS efg_test.t_goods",
            """
            CREATE TABLE efg_test.t_goods (id BIGSERIAL PRIMARY KEY, goods_name VARCHAR(64), price NUMERIC(10, 2),
              on_sale BOOLEAN, sale_time TIMESTAMP, sale_date DATE, stock BIGINT, deleted SMALLINT,
              insert_time TIMESTAMP, last_update_time TIMESTAMP)
            """,
            "COMMENT ON TABLE efg_test.t_goods IS '商品'",
            "COMMENT ON COLUMN efg_test.t_goods.goods_name IS '商品名称'");
}
