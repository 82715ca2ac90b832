/*
 * Shared helpers that run the efg command in-process and inspect what it writes. config writes a
 * generator.yml, and efg and run execute GeneratorCli through picocli with stderr captured. files,
 * xml and assertAllParse walk and parse the generated tree. MODEL_LIST is the standard model,
 * which other tests append to the code section.
 */
package com.peltelor.easyfk.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.generator.cli.GeneratorCli;
import com.sun.source.util.JavacTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.yaml.snakeyaml.Yaml;

import picocli.CommandLine;

/**
 * 测试辅助：以用户的方式运行 efg，并检查生成的文件
 */
public class GenTestSupport {

    /** 一个模型：主键、单字段唯一、联合唯一、区间字段、禁用字段 */
    public static final String MODEL_LIST = """
            model-list:
              - model-name: UserInfo
                model-desc: 用户
                id-type: Long
                id-is-auto: true
                forbidden-filed: status
                field-list:
                  - {type: Long, name: id, desc: 主键, key-flag: true}
                  - {type: String, name: userName, desc: 用户名, single-unique-field: true, repetition-msg: 用户名已存在}
                  - {type: String, name: code, desc: 编码, comb-unique-field: true, combination-field: userName, repetition-msg: 编码重复}
                  - {type: Integer, name: status, desc: 状态}
                  - {type: LocalDateTime, name: birthday, desc: 生日, between-field: true}
                  - {type: BigDecimal, name: balance, desc: 余额}
            """;

    /**
     * Exit code from picocli, and everything written to System.err during the run.
     */
    public record Result(int code, String err) {
    }

    /** 执行 efg，返回退出码与 stderr */
    public static Result run(String... args) {
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // stderr is swapped for a UTF-8 buffer so the Chinese error messages come back intact; the
        // finally block restores the original stream even when execute throws.
        System.setErr(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            // execute returns the exit code instead of calling System.exit, so a failing run does
            // not end the test JVM.
            int code = new CommandLine(new GeneratorCli()).execute(args);
            return new Result(code, buffer.toString(StandardCharsets.UTF_8));
        } finally {
            System.setErr(err);
        }
    }

    /** 写 generator.yml：项目 demo，包 com.example.demo，另加 project/code 下的若干行（两空格缩进） */
    public static Path config(Path dir, String project, String code) throws Exception {
        // Settings go under flat dotted top-level keys, and project-dir is single-quoted so any
        // path reads as a YAML string. indent(2) nests each given line and ends it with a newline,
        // while an empty string stays empty, e.g. code "" leaves only module-name.
        String yaml = "easyfk.config.generator.project:\n  project-name: demo\n  group-id: com.example\n"
                + "  base-package: com.example.demo\n  project-dir: '" + dir + "'\n" + project.indent(2)
                + "easyfk.config.generator.code:\n  module-name: demo\n" + code.indent(2);
        // Each call overwrites the same generator.yml in dir.
        Path file = dir.resolve("generator.yml");
        Files.writeString(file, yaml);
        return file;
    }

    /** 以 config 运行 efg 并断言成功 */
    public static void efg(Path config, String... flags) {
        // -c and the config path come first, then the flags.
        String[] args = Stream.concat(Stream.of("-c", config.toString()), Stream.of(flags)).toArray(String[]::new);
        Result result = run(args);
        // stderr becomes the failure message when the exit code is not 0.
        assertEquals(0, result.code(), result.err());
    }

    public static List<Path> files(Path root, String suffix) throws Exception {
        try (Stream<Path> walk = Files.walk(root)) {
            // Matches on the whole path string, so an empty suffix returns every file and
            // directory; sorting gives a stable order for comparisons, and try-with-resources
            // closes the walk.
            return walk.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    public static Document xml(Path file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Keeps the parser from loading an external DTD named in a DOCTYPE; parse throws if the
        // file is not well formed.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(file.toFile());
    }

    /** 每个 .java 能被解析、每个 .yml 能被读取、每个 .xml 格式良好 */
    public static void assertAllParse(Path root) throws Exception {
        for (Path yml : files(root, ".yml")) {
            // loadAll is lazy; iterating the documents forces each one to be parsed.
            new Yaml().loadAll(Files.readString(yml)).forEach(doc -> { });
        }
        for (Path xml : files(root, ".xml")) {
            xml(xml);
        }
        List<Path> javaFiles = files(root, ".java");
        // When the tree has no Java files there is nothing to hand to the compiler.
        if (javaFiles.isEmpty()) {
            return;
        }
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        try (StandardJavaFileManager fm = compiler.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8)) {
            ((JavacTask) compiler.getTask(null, fm, diagnostics, null, null,
                    fm.getJavaFileObjectsFromPaths(javaFiles))).parse();
        }
        // Warnings are ignored; any ERROR diagnostic fails the check, with the full list as the
        // message.
        assertTrue(diagnostics.getDiagnostics().stream().noneMatch(d -> d.getKind() == Diagnostic.Kind.ERROR),
                diagnostics.getDiagnostics().toString());
    }
}
