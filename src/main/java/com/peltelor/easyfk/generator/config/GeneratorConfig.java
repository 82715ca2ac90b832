/*
 * Registers five generator beans for a Spring context, each built with its no-argument
 * constructor. It also enables binding of ProjectProperties and CodeProperties as configuration
 * properties. EasyfkGenerator here gets no properties passed in, unlike the command-line path,
 * which constructs it with both property objects.
 */
package com.peltelor.easyfk.generator.config;

import com.peltelor.easyfk.generator.CodeGenerator;
import com.peltelor.easyfk.generator.ConfigGenerator;
import com.peltelor.easyfk.generator.EasyfkGenerator;
import com.peltelor.easyfk.generator.ModelGenerator;
import com.peltelor.easyfk.generator.ProjectGenerator;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.properties.ProjectProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({ProjectProperties.class, CodeProperties.class})
public class GeneratorConfig {

    @Bean
    public CodeGenerator codeGenerator() {
        return new CodeGenerator();
    }

    @Bean
    public ProjectGenerator projectGenerator() {
        return new ProjectGenerator();
    }

    // Spring takes the bean name from the method, so this ConfigGenerator is registered as
    // projectConfigGenerator rather than configGenerator.
    @Bean
    public ConfigGenerator projectConfigGenerator() {
        return new ConfigGenerator();
    }

    @Bean
    public ModelGenerator modelGenerator() {
        return new ModelGenerator();
    }

    @Bean
    public EasyfkGenerator easyfkGenerator() {
        return new EasyfkGenerator();
    }

}
