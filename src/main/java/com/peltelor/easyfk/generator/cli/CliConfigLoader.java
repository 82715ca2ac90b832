/*
 * Loads a YAML file from the file system and binds two of its subtrees to the generator's project
 * and code settings. All the work happens in the constructor, so both getters return objects that
 * are already bound.
 */
package com.peltelor.easyfk.generator.cli;

import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;

import java.io.IOException;

import lombok.Getter;

import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.ConfigurationPropertySources;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.io.FileSystemResource;

/**
 * 读取 generator.yml，按 @ConfigurationProperties 的前缀绑定项目与代码配置
 */
@Getter
public class CliConfigLoader {

    private final ProjectProperties projectProperties;

    private final CodeProperties codeProperties;

    public CliConfigLoader(String path) throws IOException {
        // YamlPropertySourceLoader turns the file into property sources, and
        // ConfigurationPropertySources adapts them so the Binder can resolve the dotted prefixes
        // below.
        Binder binder = new Binder(ConfigurationPropertySources.from(
                new YamlPropertySourceLoader().load(path, new FileSystemResource(path))));
        // bindOrCreate falls back to a newly created object when the prefix is absent, so a file
        // without that section still gives non-null properties.
        this.projectProperties = binder.bindOrCreate("easyfk.config.generator.project", ProjectProperties.class);
        this.codeProperties = binder.bindOrCreate("easyfk.config.generator.code", CodeProperties.class);
    }
}
