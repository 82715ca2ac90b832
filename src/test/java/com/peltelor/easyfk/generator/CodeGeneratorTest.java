/*
 * Drives business-code generation end to end through the command line. Each case writes a
 * generator.yml into a temporary directory, runs efg, then checks which files exist, or what they
 * contain, under dir/demo. The cases cover one path per project layout, a refresh after hand edits
 * to an entity and a request, and a config with no model source that must fail before writing.
 * Every generated tree is also passed to assertAllParse.
 */
package com.peltelor.easyfk.generator;

import static com.peltelor.easyfk.generator.GenTestSupport.MODEL_LIST;
import static com.peltelor.easyfk.generator.GenTestSupport.assertAllParse;
import static com.peltelor.easyfk.generator.GenTestSupport.config;
import static com.peltelor.easyfk.generator.GenTestSupport.efg;
import static com.peltelor.easyfk.generator.GenTestSupport.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CodeGeneratorTest {

    /**
     * JUnit gives each test a fresh empty directory; config writes generator.yml into it and sets
     * project-dir to it, so output lands in dir/demo.
     */
    @TempDir
    Path dir;

    /**
     * Source root plus the base package com.example.demo, put in front of every expected path;
     * module rows prefix the module directory, e.g. demo-api/ + J + remote/IUserInfoRemote.java.
     */
    static final String J = "src/main/java/com/example/demo/";

    /**
     * Each row is 'settings|expected files', split on '|' so the commas inside orm-modules stay in
     * the first column; settings use ';' for line breaks, and the expected paths are separated by
     * spaces and are relative to dir/demo.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "project-type: SINGLE;prd-type: SINGLE;log-type: LOG4J2|config/log4j2.xml config/application-dev.yml " + J
                    + "DemoServerApp.java " + J + "api/IUserInfoService.java " + J + "service/impl/UserInfoServiceImpl.java "
                    + J + "service/repository/impl/UserInfoRepositoryImpl.java " + J + "controller/UserInfoController.java",
            "project-type: MICROSERVICE;rpc-type: CLOUD;prd-type: SINGLE|demo-api/" + J + "remote/IUserInfoRemote.java demo-api/"
                    + J + "api/properties/DemoApiProperties.java demo-server/" + J + "server/impl/UserInfoRemoteImpl.java demo-server/"
                    + J + "server/service/IUserInfoService.java demo-prd/config/application.yml demo-prd/" + J + "DemoPrdApp.java demo-prd/"
                    + J + "controller/UserInfoController.java",
            "project-type: MICROSERVICE;rpc-type: DUBBO;prd-type: SEPARATION|demo-api/" + J + "remote/IUserInfoRemote.java demo-server/"
                    + J + "server/impl/UserInfoRemoteImpl.java demo-prd-client/" + J + "DemoPrdClientApp.java demo-prd-bms/" + J
                    + "DemoPrdBmsApp.java demo-prd-client/" + J + "controller/UserInfoController.java demo-prd-bms/" + J
                    + "controller/UserInfoBmsController.java demo-prd-bms/config/logback.xml",
            "project-type: SMART;prd-type: SINGLE|demo-api/" + J + "api/IUserInfoApi.java demo-server/" + J
                    + "server/impl/UserInfoApiServerImpl.java demo-remote/demo-cloud-api/" + J + "remote/impl/UserInfoApiScImpl.java "
                    + "demo-remote/demo-cloud-provider/" + J + "remote/provider/impl/UserInfoRemoteImpl.java demo-remote/demo-dubbo-api/"
                    + J + "remote/impl/UserInfoApiDubboImpl.java demo-remote/demo-dubbo-provider/" + J
                    + "remote/provider/impl/UserInfoRemoteImpl.java demo-prd/" + J + "controller/UserInfoController.java",
            "project-type: SMART_ORM;prd-type: SEPARATION;orm-modules: [MYBATIS, MYBATIS_FLEX, HIBERNATE]|demo-orm/demo-orm-api/" + J
                    + "orm/repository/IUserInfoRepository.java demo-orm/demo-orm-plus/" + J + "orm/plus/repository/impl/UserInfoRepositoryImpl.java "
                    + "demo-orm/demo-orm-flex/" + J + "orm/flex/repository/impl/UserInfoRepositoryImpl.java demo-orm/demo-orm-hibernate/" + J
                    + "orm/hibernate/repository/impl/UserInfoRepositoryImpl.java demo-server/" + J + "server/service/impl/UserInfoServiceImpl.java "
                    + "demo-prd-bms/" + J + "controller/UserInfoBmsController.java"})
    void businessCodeForEveryPath(String project, String expected) throws Exception {
        // Every row also gets orm-type MYBATIS and app-type BMS; the code section adds resource
        // settings after MODEL_LIST, which ends in a newline, so the extra keys sit beside
        // model-list.
        Path config = config(dir, project.replace(';', '\n') + "\norm-type: MYBATIS\napp-type: BMS", MODEL_LIST + "create-resource-annotation: true\n"
                + "resource-name: 用户管理\nresource-path: users\n");
        // Project and model are generated in one run, and business code (-s) in a second run over
        // the same directory.
        efg(config, "-p", "-m");
        efg(config, "-s");
        Path root = dir.resolve("demo");
        for (String file : expected.split(" ")) {
            assertTrue(Files.exists(root.resolve(file)), file);
        }
        // UserInfoParam sits in the root module only for SINGLE, and in demo-api for every other
        // row; the ';' after SINGLE limits the match to exactly that type.
        assertTrue(Files.exists(root.resolve(project.startsWith("project-type: SINGLE;") ? "" : "demo-api")
                .resolve(J + "api/param/UserInfoParam.java")));
        assertAllParse(root);
    }

    @Test
    void refreshRewritesDtoAndParamFromTheEntityAndKeepsEditedReq() throws Exception {
        Path config = config(dir, "project-type: SMART\norm-type: MYBATIS", MODEL_LIST);
        efg(config, "-p", "-m", "-s");
        Path api = dir.resolve("demo/demo-api/" + J + "api");
        Path entity = dir.resolve("demo/demo-server/" + J + "server/persistence/model/UserInfo.java");
        // Adds a commented String field, a line comment and a static constant after balance; of
        // the three, only nickName may reach the DTO and the param.
        Files.writeString(entity, Files.readString(entity).replace("    private BigDecimal balance;",
                "    private BigDecimal balance;\n\n    @EntityColumn(comment = \"昵称\")\n    private String nickName;\n    // private 备注\n    private static final String PREFIX = \"u\";"));
        Path req = api.resolve("request/UserInfoReq.java");
        // Marks the request class so the refresh below can be shown to leave it as edited.
        Files.writeString(req, Files.readString(req) + "// edited\n");

        // -d regenerates the DTO and the param from the edited entity on disk.
        efg(config, "-d");
        String dto = Files.readString(api.resolve("dto/UserInfoDto.java"));
        // The entity's column comment becomes the Schema description.
        assertTrue(dto.contains("@Schema(description = \"昵称\")\n    private String nickName;"));
        assertTrue(dto.contains("import java.math.BigDecimal;"));
        assertFalse(dto.contains("static") || dto.contains("备注"));
        String param = Files.readString(api.resolve("param/UserInfoParam.java"));
        assertTrue(param.contains("private String nickName;"));
        // birthday is a between-field in MODEL_LIST, so the param carries a birthdayStart bound
        // for it.
        assertTrue(param.contains("@BetweenStart(field = \"birthday\")\n    private LocalDateTime birthdayStart;"));
        assertTrue(Files.readString(req).endsWith("// edited\n"));
        assertFalse(Files.readString(req).contains("nickName"));
        assertAllParse(dir.resolve("demo"));
    }

    @Test
    void noModelSourceStopsBeforeWriting() throws Exception {
        // Uses run instead of efg because a failing exit code is expected; the empty code section
        // sets neither db-tables nor model-list.
        GenTestSupport.Result result = run("-c", config(dir, "project-type: SINGLE\norm-type: MYBATIS", "").toString(), "-s");
        assertEquals(1, result.code());
        assertTrue(result.err().contains("db-tables 和 model-list 不能同时为空"));
        // The check fails before the project directory is created.
        assertFalse(Files.exists(dir.resolve("demo")));
    }
}
