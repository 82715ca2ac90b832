/*
 * Drives the generator's command-line entry point through GenTestSupport.run, which gives back an
 * exit code and the captured error output. The tests check that each failure exits with 1, prints
 * a useful message and leaves files as they were. Each test works in its own fresh JUnit temporary
 * directory. Where a valid config is needed, `init` is run first to write the default template.
 */
package com.peltelor.easyfk.generator.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static com.peltelor.easyfk.generator.GenTestSupport.run;

import com.peltelor.easyfk.generator.GenTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorCliTest {

    @TempDir
    Path dir;

    @Test
    void initWritesTemplateAndRefusesExistingFile() throws Exception {
        Path out = dir.resolve("generator.yml");
        // An exit code of 0 means success, and the written template must carry both the top-level
        // `easyfk:` key and `model-list:`.
        assertEquals(0, run("init", "-o", out.toString()).code());
        String written = Files.readString(out);
        assertTrue(written.contains("easyfk:") && written.contains("model-list:"));

        // The file is overwritten with the marker "mine" so the second `init` can be shown to fail
        // without replacing existing content.
        Files.writeString(out, "mine");
        GenTestSupport.Result again = run("init", "-o", out.toString());
        assertEquals(1, again.code());
        assertTrue(again.err().contains("文件已存在"));
        assertEquals("mine", Files.readString(out));
    }

    @Test
    void missingConfigExitsWithOne() {
        // The `-p` flag is used with a config path that does not exist, and the error must point
        // the user to `efg init`.
        GenTestSupport.Result result = run("-c", dir.resolve("none.yml").toString(), "-p");
        assertEquals(1, result.code());
        assertTrue(result.err().contains("efg init"));
    }

    @Test
    void unsupportedFrameworkVersionNamesSupportedOnes() throws Exception {
        Path config = dir.resolve("generator.yml");
        run("init", "-o", config.toString());
        // "9.9.9" is not a supported framework version, so the message must list the supported
        // ones. No `demo` directory may appear, which proves the check runs before any output is
        // written.
        GenTestSupport.Result result = run("-c", config.toString(), "-fv", "9.9.9", "-p");
        assertEquals(1, result.code());
        assertTrue(result.err().contains("3.2.12 / 3.5.16"));
        assertTrue(Files.notExists(dir.resolve("demo")));
    }

    @Test
    void configThatDoesNotParseOrBindExitsWithOne() throws Exception {
        Path broken = dir.resolve("broken.yml");
        // An unclosed flow sequence is invalid YAML, so this case fails at parsing.
        Files.writeString(broken, "easyfk: [unclosed\n");
        GenTestSupport.Result parse = run("-c", broken.toString());
        assertEquals(1, parse.code());
        assertTrue(parse.err().contains("解析配置文件失败"));

        Path badEnum = dir.resolve("bad.yml");
        // This line is valid YAML, but `NOPE` cannot bind to the project-type enum. It must report
        // the same message as the parse failure.
        Files.writeString(badEnum, "easyfk.config.generator.project.project-type: NOPE\n");
        GenTestSupport.Result bind = run("-c", badEnum.toString());
        assertEquals(1, bind.code());
        assertTrue(bind.err().contains("解析配置文件失败"));
    }
}
