package com.peltelor.easyfk.generator.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import picocli.CommandLine;

class GeneratorCliTest {

    @TempDir
    Path dir;

    /** 以用户的方式执行 efg，返回 退出码 与 stderr */
    static Object[] run(String... args) {
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            int code = new CommandLine(new GeneratorCli()).execute(args);
            return new Object[]{code, buffer.toString(StandardCharsets.UTF_8)};
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void initWritesTemplateAndRefusesExistingFile() throws Exception {
        Path out = dir.resolve("generator.yml");
        assertEquals(0, run("init", "-o", out.toString())[0]);
        String written = Files.readString(out);
        assertTrue(written.contains("easyfk:") && written.contains("model-list:"));

        Files.writeString(out, "mine");
        Object[] again = run("init", "-o", out.toString());
        assertEquals(1, again[0]);
        assertTrue(((String) again[1]).contains("文件已存在"));
        assertEquals("mine", Files.readString(out));
    }

    @Test
    void missingConfigExitsWithOne() {
        Object[] result = run("-c", dir.resolve("none.yml").toString(), "-p");
        assertEquals(1, result[0]);
        assertTrue(((String) result[1]).contains("efg init"));
    }

    @Test
    void unsupportedFrameworkVersionNamesSupportedOnes() throws Exception {
        Path config = dir.resolve("generator.yml");
        run("init", "-o", config.toString());
        Object[] result = run("-c", config.toString(), "-fv", "9.9.9", "-p");
        assertEquals(1, result[0]);
        assertTrue(((String) result[1]).contains("3.2.12 / 3.5.16"));
        assertTrue(Files.notExists(dir.resolve("demo")));
    }

    @Test
    void configThatDoesNotParseOrBindExitsWithOne() throws Exception {
        Path broken = dir.resolve("broken.yml");
        Files.writeString(broken, "easyfk: [unclosed\n");
        Object[] parse = run("-c", broken.toString());
        assertEquals(1, parse[0]);
        assertTrue(((String) parse[1]).contains("解析配置文件失败"));

        Path badEnum = dir.resolve("bad.yml");
        Files.writeString(badEnum, "easyfk.config.generator.project.project-type: NOPE\n");
        Object[] bind = run("-c", badEnum.toString());
        assertEquals(1, bind[0]);
        assertTrue(((String) bind[1]).contains("解析配置文件失败"));
    }
}
