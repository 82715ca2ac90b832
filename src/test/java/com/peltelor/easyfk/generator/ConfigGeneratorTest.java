/*
 * Checks the Spring Boot auto-configuration the generator writes. In SMART and SMART_ORM trees,
 * every generated *Impl or *Controller class must be built by a @Bean in its module's single
 * *Config class, and the module's imports file must name that class. It reruns -a after a class is
 * deleted, to show the config is rebuilt from the files left on disk. It also checks that other
 * project types get nothing from -a.
 */
package com.peltelor.easyfk.generator;

import static com.peltelor.easyfk.generator.GenTestSupport.MODEL_LIST;
import static com.peltelor.easyfk.generator.GenTestSupport.assertAllParse;
import static com.peltelor.easyfk.generator.GenTestSupport.config;
import static com.peltelor.easyfk.generator.GenTestSupport.efg;
import static com.peltelor.easyfk.generator.GenTestSupport.files;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ConfigGeneratorTest {

    @TempDir
    Path dir;

    /**
     * Adds a Role model after UserInfo; the closing delimiter sets the stripped indentation, so '
     * - model-name' lines up with MODEL_LIST's list items.
     */
    static final String TWO_MODELS = MODEL_LIST + """
              - model-name: Role
                field-list:
                  - {type: String, name: id, desc: 主键, key-flag: true}
                  - {type: String, name: roleName, desc: 角色名}
            """;

    /**
     * Spring Boot's auto-configuration registration file, relative to a module directory.
     */
    static final String IMPORTS = "src/main/resources/META-INF/spring/org.springframework.boot.autoconfigure.AutoConfiguration.imports";

    /** 每个生成的实现类都在本模块的配置类里有一个 @Bean；每个 imports 文件指向旁边的配置类 */
    static void assertEveryImplHasABean(Path root) throws Exception {
        // File names ending in Impl or Controller count as generated implementations, and at least
        // five must be found.
        List<Path> impls = files(root, ".java").stream()
                .filter(p -> p.getFileName().toString().matches("\\w+(Impl|Controller)\\.java")).toList();
        assertTrue(impls.size() > 4);
        for (Path impl : impls) {
            // The module directory is the path before /src/main/java, e.g. demo/demo-server for
            // demo/demo-server/src/main/java/...; the cut relies on '/' separators.
            Path module = Path.of(impl.toString().substring(0, impl.toString().indexOf("/src/main/java")));
            String className = impl.getFileName().toString().replace(".java", "");
            // Exactly one file ending in Config.java may exist under the module, and it must
            // construct the class.
            List<Path> configs = files(module, "Config.java");
            assertEquals(1, configs.size(), module.toString());
            String config = Files.readString(configs.get(0));
            assertTrue(config.contains("@AutoConfiguration"));
            assertTrue(config.contains("return new " + className + "();"), className + " in " + configs.get(0));
            // Turns the config's path under src/main/java into a dotted class name, which must be
            // the entire content of the imports file plus one newline.
            String configClass = module.resolve("src/main/java").relativize(configs.get(0)).toString()
                    .replace(".java", "").replace('/', '.');
            assertEquals(configClass + "\n", Files.readString(module.resolve(IMPORTS)));
        }
    }

    @Test
    void smartDeclaresABeanPerImplementationAndRewritesFromDisk() throws Exception {
        Path config = config(dir, "project-type: SMART\nprd-type: SINGLE\norm-type: MYBATIS\ncontroller-auto-config: true", TWO_MODELS);
        // With no flags, the run must still write the implementations and the configs checked
        // below.
        efg(config);
        Path root = dir.resolve("demo");
        assertEveryImplHasABean(root);
        assertAllParse(root);

        Path server = root.resolve("demo-server/src/main/java/com/example/demo/server");
        Files.delete(server.resolve("service/impl/RoleServiceImpl.java"));
        // After RoleServiceImpl is deleted, -a rewrites the server config: the deleted class drops
        // out, while the UserInfo service bean and the Role API bean stay.
        efg(config, "-a");
        String serverConfig = Files.readString(server.resolve("config/DemoServerConfig.java"));
        assertFalse(serverConfig.contains("RoleServiceImpl"));
        assertTrue(serverConfig.contains("public IUserInfoService userInfoService()"));
        assertTrue(serverConfig.contains("return new RoleApiServerImpl();"));
    }

    @Test
    void smartOrmDeclaresABeanPerImplementationInEveryModule() throws Exception {
        efg(config(dir, "project-type: SMART_ORM\nprd-type: SEPARATION\norm-type: MYBATIS\norm-modules: [MYBATIS_FLEX, HIBERNATE]",
                TWO_MODELS));
        Path root = dir.resolve("demo");
        assertEveryImplHasABean(root);
        assertTrue(Files.readString(root.resolve("demo-orm/demo-orm-flex/src/main/java/com/example/demo/orm/flex/config/DemoOrmFlexConfig.java"))
                .contains("public IRoleRepository roleRepository()"));
        assertTrue(Files.exists(root.resolve("demo-prd-bms/src/main/java/com/example/demo/config/DemoBmsControllerConfig.java")));
        assertAllParse(root);
    }

    @ParameterizedTest
    @ValueSource(strings = {"SINGLE", "MICROSERVICE", "MICRO_PRD"})
    void otherProjectTypesGetNoAutoConfiguration(String type) throws Exception {
        efg(config(dir, "project-type: " + type + "\nprd-type: SINGLE\norm-type: MYBATIS", MODEL_LIST), "-a");
        // -a exits 0 for these types but creates no demo directory.
        assertFalse(Files.exists(dir.resolve("demo")));
    }
}
