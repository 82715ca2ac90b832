/*
 * Checks the build tree written by -p. For Maven, each module directory's pom must have a parent
 * and a module list that match the directory layout. For Gradle, each module needs a build file,
 * and settings must include it. The mybatis-plus version in the build decides which Model base
 * class the entity imports. A last case runs EasyfkGenerator directly with one required setting
 * blanked, and expects the matching error before anything is written.
 */
package com.peltelor.easyfk.generator;

import static com.peltelor.easyfk.generator.GenTestSupport.MODEL_LIST;
import static com.peltelor.easyfk.generator.GenTestSupport.config;
import static com.peltelor.easyfk.generator.GenTestSupport.efg;
import static com.peltelor.easyfk.generator.GenTestSupport.files;
import static com.peltelor.easyfk.generator.GenTestSupport.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ProjectGeneratorTest {

    @TempDir
    Path dir;

    /**
     * getElementsByTagName searches all descendants, so this returns the first element with that
     * tag anywhere below parent, trimmed, or null when there is none.
     */
    static String text(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    /** 模块目录（相对项目根） */
    static Set<String> moduleDirs(Path root, String buildFile) throws Exception {
        Set<String> dirs = new TreeSet<>();
        // The leading slash keeps only files named exactly buildFile; the root's own build file
        // yields the empty string.
        for (Path file : files(root, "/" + buildFile)) {
            dirs.add(root.relativize(file.getParent()).toString());
        }
        return dirs;
    }

    @ParameterizedTest
    @CsvSource({
            "SINGLE,NONE,''",
            "MICRO_PRD,NONE,''",
            "MICROSERVICE,SINGLE,'demo-api demo-prd demo-server'",
            "SMART,SEPARATION,'demo-api demo-prd-bms demo-prd-client demo-remote demo-remote/demo-cloud-api "
                    + "demo-remote/demo-cloud-provider demo-remote/demo-dubbo-api demo-remote/demo-dubbo-provider demo-server'",
            "SMART_ORM,NONE,'demo-api demo-orm demo-orm/demo-orm-api demo-orm/demo-orm-hibernate demo-orm/demo-orm-plus "
                    + "demo-remote demo-remote/demo-cloud-api demo-remote/demo-cloud-provider demo-remote/demo-dubbo-api "
                    + "demo-remote/demo-dubbo-provider demo-server'"})
    void mavenTreeHasEveryModuleWithItsParentAndChildren(String type, String prd, String modules) throws Exception {
        // artifact-id renames the root artifact. orm-modules matters only for SMART_ORM, where
        // MYBATIS and HIBERNATE give demo-orm-plus and demo-orm-hibernate. The code section is
        // empty, and -p still succeeds.
        efg(config(dir, "project-type: " + type + "\nprd-type: " + prd + "\norm-type: MYBATIS\n"
                + "artifact-id: demo-root\norm-modules: [MYBATIS, HIBERNATE]\n", ""), "-p");
        Path root = dir.resolve("demo");
        // The root, as "", is always expected.
        Set<String> expected = new TreeSet<>(Set.of(""));
        for (String module : modules.split(" ")) {
            if (!module.isEmpty()) {
                expected.add(module);
            }
        }
        assertEquals(expected, moduleDirs(root, "pom.xml"));
        for (String module : expected) {
            Path moduleDir = root.resolve(module);
            Document doc = xml(moduleDir.resolve("pom.xml"));
            Element pom = doc.getDocumentElement();
            // First parent element in the pom; for the root, it must be Spring Boot's starter
            // parent.
            Element parent = (Element) pom.getElementsByTagName("parent").item(0);
            if (module.isEmpty()) {
                assertEquals("spring-boot-starter-parent", text(parent, "artifactId"));
                assertEquals("3.5.16", text(parent, "version"));
                // The pom's own artifactId is read with artifactId, not text, since text would
                // return the parent's artifactId first.
                assertEquals("demo-root", artifactId(doc));
            } else {
                // A child's parent is the pom of its enclosing directory, e.g.
                // demo-remote/demo-cloud-api must name the artifactId of demo-remote/pom.xml.
                assertEquals(artifactId(xml(moduleDir.getParent().resolve("pom.xml"))), text(parent, "artifactId"));
                assertEquals("../pom.xml", text(parent, "relativePath"));
                assertEquals(moduleDir.getFileName().toString(), artifactId(doc));
            }
            Set<String> listed = new HashSet<>();
            NodeList children = pom.getElementsByTagName("module");
            for (int i = 0; i < children.getLength(); i++) {
                listed.add(children.item(i).getTextContent().trim());
            }
            // The modules a pom lists must be exactly the expected directories one level below it,
            // e.g. for demo-remote, the four cloud and dubbo directories.
            Set<String> present = new HashSet<>();
            for (String other : expected) {
                Path otherPath = root.resolve(other);
                // The root is skipped because it has no enclosing module.
                if (!other.isEmpty() && otherPath.getParent().equals(moduleDir)) {
                    present.add(otherPath.getFileName().toString());
                }
            }
            assertEquals(present, listed, "modules of " + module);
        }
    }

    /** 模块自身的 artifactId（project 的直接子元素） */
    static String artifactId(Document pom) {
        // Only direct children of project are scanned, so artifactIds inside parent or
        // dependencies are ignored.
        NodeList nodes = pom.getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if ("artifactId".equals(nodes.item(i).getNodeName())) {
                return nodes.item(i).getTextContent().trim();
            }
        }
        return null;
    }

    @ParameterizedTest
    @CsvSource({"GROOVY,build.gradle,settings.gradle", "KOTLIN,build.gradle.kts,settings.gradle.kts"})
    void gradleTreeNamesEveryModuleAndSettingsIncludesIt(String gradleType, String build, String settings) throws Exception {
        efg(config(dir, "project-type: SMART_ORM\nprd-type: SEPARATION\nbuild-type: GRADLE\ngradle-type: " + gradleType
                + "\norm-type: MYBATIS\n", ""), "-p");
        Path root = dir.resolve("demo");
        Set<String> modules = moduleDirs(root, build);
        // The 15 include the root build file.
        assertEquals(15, modules.size(), modules.toString());
        assertTrue(files(root, "pom.xml").isEmpty());
        String settingsText = Files.readString(root.resolve(settings));
        // Groovy quotes the name with single quotes, Kotlin with double quotes.
        assertTrue(settingsText.contains("rootProject.name = " + (gradleType.equals("GROOVY") ? "'demo'" : "\"demo\"")));
        Set<String> included = new TreeSet<>();
        // Matches both include 'x' and include("x"), capturing the project path.
        Matcher include = Pattern.compile("include[ (]['\"]([^'\"]+)['\"]").matcher(settingsText);
        while (include.find()) {
            // Gradle paths use ':', and each ancestor is added too, e.g. demo-orm:demo-orm-flex
            // adds both demo-orm and demo-orm/demo-orm-flex. The loop stops at a leading or
            // missing slash.
            String path = include.group(1).replace(':', '/');
            for (int i = path.indexOf('/'); i > 0; i = path.indexOf('/', i + 1)) {
                included.add(path.substring(0, i));
            }
            included.add(path);
        }
        // Settings does not include the root.
        modules.remove("");
        assertEquals(modules, included);
        for (String module : modules) {
            String buildText = Files.readString(root.resolve(module).resolve(build));
            String name = Path.of(module).getFileName().toString();
            // Each module's build file starts with its directory name as the description.
            assertTrue(buildText.startsWith("description = " + (gradleType.equals("GROOVY") ? "'" + name + "'" : "\"" + name + "\"")), module);
        }
        assertTrue(Files.readString(root.resolve("demo-orm/demo-orm-flex").resolve(build)).contains("mybatis-flex-processor:1.11.8"));
    }

    /** extension.activerecord.Model 只在 mybatis-plus 3.5.8 及以前，spring.activerecord.Model 从 3.5.9 起 */
    @ParameterizedTest
    @CsvSource({"3.2.12,SINGLE,'',pom.xml,3.5.8", "3.2.12,SMART_ORM,demo-orm/demo-orm-plus,build.gradle,3.5.8",
            "3.5.16,SINGLE,'',pom.xml,3.5.18", "3.5.16,SMART_ORM,demo-orm/demo-orm-plus,build.gradle.kts,3.5.18"})
    void mybatisPlusInTheBuildHoldsTheEntityBaseClass(String frameworkVersion, String type, String module, String build,
                                                       String expected) throws Exception {
        // Rows give the framework version, project type, module holding the mybatis-plus
        // dependency, build file and expected mybatis-plus version, e.g. 3.2.12 gives 3.5.8.
        efg(config(dir, "project-type: " + type + "\norm-type: MYBATIS\nframework-version: " + frameworkVersion
                + "\nbuild-type: " + (build.equals("pom.xml") ? "MAVEN" : "GRADLE\ngradle-type: " + (build.endsWith("kts") ? "KOTLIN" : "GROOVY")),
                "extends-supper-class: false\n" + MODEL_LIST), "-p", "-m");
        Path moduleDir = dir.resolve("demo").resolve(module);
        // Matches the version in either the Maven form (</artifactId> then <version>) or the
        // Gradle form (starter:version).
        Matcher version = Pattern.compile("mybatis-plus-spring-boot3-starter(?:</artifactId>\\s*<version>|:)([\\d.]+)")
                .matcher(Files.readString(moduleDir.resolve(build)));
        assertTrue(version.find(), build);
        assertEquals(expected, version.group(1));
        String text = Files.readString(files(moduleDir, "/model/UserInfo.java").get(0));
        boolean extensionModel = text.contains("import com.baomidou.mybatisplus.extension.activerecord.Model;");
        assertTrue(extensionModel || text.contains("import com.baomidou.mybatisplus.spring.activerecord.Model;"), text);
        // Version order decides the import, e.g. 3.5.8 is below 3.5.9, so the entity must import
        // extension.activerecord.Model, while 3.5.18 gives spring.activerecord.Model.
        assertEquals(extensionModel, Runtime.Version.parse(version.group(1)).compareTo(Runtime.Version.parse("3.5.9")) < 0);
    }

    @Test
    void emptyRequiredSettingsStopBeforeAnythingIsWritten() {
        // Each blanked setting must fail with its own message.
        check(p -> p.setGroupId(""), "groupId不可为空");
        check(p -> p.setProjectDir(null), "项目根路径不可为空");
        check(p -> p.setProjectName(""), "项目名称不可为空");
        check(p -> p.setBasePackage(""), "项目包根路径不可为空");
    }

    void check(Consumer<ProjectProperties> change, String message) {
        // Starts from a complete project so that only the one changed setting can cause the
        // failure.
        ProjectProperties project = new ProjectProperties();
        project.setGroupId("com.example");
        project.setProjectDir(dir.toString());
        project.setProjectName("demo");
        project.setBasePackage("com.example.demo");
        change.accept(project);
        // Built directly with empty CodeProperties; generateProject must throw before dir/demo
        // exists.
        EasyfkGenerator generator = new EasyfkGenerator(project, new CodeProperties());
        assertEquals(message, assertThrows(BusinessException.class, generator::generateProject).getMessage());
        assertFalse(Files.exists(dir.resolve("demo")));
    }
}
