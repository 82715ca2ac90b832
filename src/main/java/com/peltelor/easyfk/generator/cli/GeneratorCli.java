/*
 * Runs the code generator from the command line with picocli. call() checks that the config file
 * exists, loads project and code properties from it, lets -fv override the framework version, and
 * builds an EasyfkGenerator from the result. It then picks generation steps from the five boolean
 * flags. The init subcommand copies a bundled YAML template to disk. Each path prints a message
 * and returns 0 on success or 1 on failure, and main passes that code to System.exit.
 */
package com.peltelor.easyfk.generator.cli;

import com.peltelor.easyfk.generator.EasyfkGenerator;
import com.peltelor.easyfk.generator.enums.FrameworkVersion;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import picocli.CommandLine;
import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

/**
 * 代码生成器命令行入口
 * <p>
 * 使用示例：
 * <pre>
 *   efg                               # 执行全量生成（默认读取 generator.yml）
 *   efg -p -m -fv 3.5.16             # 生成项目骨架 + Entity + Mapper
 *   efg -p -m -s -a -d               # 生成所有内容
 *   efg -c path/to/generator.yml     # 指定自定义配置文件路径
 *   efg --version                     # 查看版本
 *   efg init                          # 生成 generator.yml 配置模板文件（-o 路径）
 * </pre>
 */
@Command(
    name = "efg",
    mixinStandardHelpOptions = true,
    version = "easyfk-generator 3.5.16",
    description = "EasyFK 代码生成器命令行工具",
    subcommands = {GeneratorCli.InitCommand.class}
)
public class GeneratorCli implements Callable<Integer> {

    // A relative path resolves against the process's working directory, so plain efg looks for
    // generator.yml in the current directory.
    @Option(names = {"-c", "--config"},
            description = "配置文件路径 (默认: generator.yml)",
            defaultValue = "generator.yml")
    private String configFile;

    // 目标框架版本，优先级高于配置文件；不传时沿用配置文件值
    @Option(names = {"-fv", "--framework-version"},
            description = "目标框架版本，可选: ${COMPLETION-CANDIDATES}（优先级高于配置文件，缺省取配置文件值，默认 3.5.16）",
            completionCandidates = FrameworkVersionCandidates.class)
    private String frameworkVersion;

    // Picocli sets each flag to true only when it is given; they stay false otherwise, and call()
    // reads them together to choose a mode.
    @Option(names = "-p", description = "生成项目骨架")
    private boolean project;

    @Option(names = "-m", description = "生成 Entity + Mapper")
    private boolean model;

    @Option(names = "-s", description = "生成业务代码 (Repository/Service/API/Remote/Controller)")
    private boolean service;

    @Option(names = "-a", description = "生成自动装配配置")
    private boolean autoConfig;

    @Option(names = "-d", description = "刷新 DTO 和 Param")
    private boolean dto;

    @Override
    public Integer call() {
        // The existence check comes before parsing, so a missing file gets a specific message and
        // a hint to run init instead of a loader exception.
        File file = new File(configFile);
        if (!file.exists()) {
            System.err.println("[错误] 配置文件不存在: " + file.getAbsolutePath());
            System.err.println("请先执行 efg init 生成配置模板");
            return 1;
        }

        // 1. 解析配置文件
        CliConfigLoader loader;
        try {
            // Any exception from loading is reduced to its message and exit code 1; no stack trace
            // is printed here.
            loader = new CliConfigLoader(configFile);
        } catch (Exception e) {
            System.err.println("[错误] 解析配置文件失败: " + e.getMessage());
            return 1;
        }

        // pp is changed in the next step before the generator is built from it, so the
        // command-line version is in place when EasyfkGenerator receives pp.
        ProjectProperties pp = loader.getProjectProperties();
        CodeProperties cp = loader.getCodeProperties();

        // 2. 命令行指定的 framework-version 覆盖配置文件中的值
        if (frameworkVersion != null) {
            try {
                // If the setter rejects the string with IllegalArgumentException, its message is
                // printed and the run stops with 1 before any generation.
                pp.setFrameworkVersion(frameworkVersion);
            } catch (IllegalArgumentException e) {
                System.err.println("[错误] " + e.getMessage());
                return 1;
            }
        }

        // 3. 构建 EasyfkGenerator
        EasyfkGenerator generator = new EasyfkGenerator(pp, cp);

        // 4. 执行生成
        boolean hasFlag = project || model || service || autoConfig || dto;
        // Two exact combinations map to combined methods: exactly -p -m calls
        // generateProjectAndModel, exactly -s -a calls generateCodeAndConfig. Any other set runs
        // the single steps in the fixed order project, model, code, config, dto, whatever order
        // the flags were typed in. For example, -m -p -d runs generateProject, then generateModel,
        // then updateDtoAndParam.
        try {
            if (!hasFlag) {
                System.out.println("[开始] 全量生成...");
                generator.generateAll();
            } else if (project && model && !service && !autoConfig && !dto) {
                System.out.println("[开始] 生成项目骨架 + Entity + Mapper...");
                generator.generateProjectAndModel();
            } else if (service && autoConfig && !project && !model && !dto) {
                System.out.println("[开始] 生成业务代码 + 自动装配配置...");
                generator.generateCodeAndConfig();
            } else {
                if (project) {
                    System.out.println("[开始] 生成项目骨架...");
                    generator.generateProject();
                }
                if (model) {
                    System.out.println("[开始] 生成 Entity + Mapper...");
                    generator.generateModel();
                }
                if (service) {
                    System.out.println("[开始] 生成业务代码...");
                    generator.generateCode();
                }
                if (autoConfig) {
                    System.out.println("[开始] 生成自动装配配置...");
                    generator.generateConfig();
                }
                if (dto) {
                    System.out.println("[开始] 刷新 DTO 和 Param...");
                    generator.updateDtoAndParam();
                }
            }
            // This is reached only when every selected step returns without throwing. A failure
            // part way stops the remaining steps and leaves earlier output in place.
            System.out.println("[完成] 代码生成成功！");
            return 0;
        } catch (Exception e) {
            System.err.println("[错误] 代码生成失败: " + e.getMessage());
            // The full stack trace goes to stderr after the short message, so the cause of a
            // generator failure is not lost.
            e.printStackTrace();
            return 1;
        }
    }

    public static void main(String[] args) {
        // execute returns call()'s value for normal runs, and picocli's own codes for help,
        // version and argument-parsing errors. System.exit then ends the JVM with that code.
        int exitCode = new CommandLine(new GeneratorCli()).execute(args);
        System.exit(exitCode);
    }

    /**
     * 从 {@link FrameworkVersion} 枚举动态提供 CLI 补全候选值
     */
    public static class FrameworkVersionCandidates implements Iterable<String> {
        @Override
        public Iterator<String> iterator() {
            // A fresh list is built on each call, so the candidates always match the enum's
            // current constants in declaration order.
            return Arrays.stream(FrameworkVersion.values())
                    .map(FrameworkVersion::getVersion)
                    .collect(Collectors.toList())
                    .iterator();
        }
    }

    // ==================== 子命令：init ====================

    /**
     * 生成配置文件模板（generator.yml）
     */
    @Command(name = "init", description = "生成配置模板文件 generator.yml")
    static class InitCommand implements Callable<Integer> {

        /**
         * The same default name as the main command's -c, so efg init followed by efg works
         * without extra options.
         */
        @Option(names = {"-o", "--output"},
                description = "输出文件路径 (默认: generator.yml)",
                defaultValue = "generator.yml")
        private String output;

        @Override
        public Integer call() {
            File file = new File(output);
            // An existing file is never overwritten; the command returns 1 and the user must
            // delete the file or pick another path.
            if (file.exists()) {
                System.err.println("[警告] 文件已存在: " + file.getAbsolutePath());
                System.err.println("如需覆盖请先手动删除，或使用 -o 指定其他路径");
                return 1;
            }
            // The leading slash looks the resource up from the classpath root. A missing resource
            // gives null, and try-with-resources skips closing a null resource, so the null check
            // below is reached safely.
            try (InputStream tpl = getClass().getResourceAsStream("/generator-template.yml")) {
                if (tpl == null) {
                    System.err.println("[错误] 找不到内置配置模板");
                    return 1;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies the template's bytes until end of stream. An IOException while
                    // opening the output file or copying is caught below and returns 1.
                    tpl.transferTo(out);
                }
            } catch (IOException e) {
                System.err.println("[错误] 写入文件失败: " + e.getMessage());
                return 1;
            }
            System.out.println("[成功] 配置模板已生成: " + file.getAbsolutePath());
            System.out.println("请编辑该文件填入项目信息和数据库配置，然后执行：");
            System.out.println("  efg");
            return 0;
        }
    }
}
