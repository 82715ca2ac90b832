/*
 * Checks that the generator built as a Spring bean writes the same files as the CLI. One project
 * is generated through an application context fed with flat properties, and a second through efg
 * with equivalent YAML. Both trees must match file for file, and the contents must be equal.
 */
package com.peltelor.easyfk.generator;

import static com.peltelor.easyfk.generator.GenTestSupport.config;
import static com.peltelor.easyfk.generator.GenTestSupport.efg;
import static com.peltelor.easyfk.generator.GenTestSupport.files;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.generator.config.GeneratorConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

class GeneratorConfigTest {

    @TempDir
    Path dir;

    static List<String> tree(Path root) throws Exception {
        // Relative paths of all regular files under root, in the sorted order that files returns.
        return files(root, "").stream().filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).toList();
    }

    @Test
    void springBeansGenerateWhereTheCliWould() throws Exception {
        String p = "easyfk.config.generator.project.";
        String m = "easyfk.config.generator.code.model-list[0].";
        // Same keys as generator.yml in dotted form, with list items indexed as model-list[0] and
        // field-list[0].
        Map<String, Object> properties = Map.of(p + "project-name", "demo", p + "project-dir", dir.resolve("spring").toString(),
                p + "group-id", "com.example", p + "base-package", "com.example.demo", p + "project-type", "SINGLE",
                p + "orm-type", "MYBATIS", m + "model-name", "Note", m + "field-list[0].type", "Long",
                m + "field-list[0].name", "id", m + "field-list[0].key-flag", "true");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // addFirst gives these properties priority over any other source in the environment.
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("generator", properties));
            context.register(GeneratorConfig.class);
            context.refresh();
            EasyfkGenerator generator = context.getBean(EasyfkGenerator.class);
            // generateProject then generateModel, the same work as the CLI flags -p and -m below.
            generator.generateProject();
            generator.generateModel();
        }

        Path cli = Files.createDirectories(dir.resolve("cli"));
        efg(config(cli, "project-type: SINGLE\norm-type: MYBATIS",
                "model-list:\n  - model-name: Note\n    field-list:\n      - {type: Long, name: id, key-flag: true}\n"), "-p", "-m");
        Path springRoot = dir.resolve("spring/demo");
        List<String> files = tree(springRoot);
        assertTrue(files.contains("src/main/java/com/example/demo/service/persistence/model/Note.java"), files.toString());
        // Both runs name the project demo, so the spring and cli trees are compared as relative
        // paths.
        assertEquals(tree(cli.resolve("demo")), files);
        for (String file : files) {
            // The contents must be equal too; the path names the file that differs.
            assertEquals(Files.readString(cli.resolve("demo").resolve(file)), Files.readString(springRoot.resolve(file)), file);
        }
    }
}
