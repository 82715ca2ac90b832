/*
 * Holds one import line for generated source code, with chained Lombok setters.
 */
package com.peltelor.easyfk.generator.vo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 生成代码引入的包，packageName 为完整的 import 语句
 */
@Data
@Accessors(chain = true)
public class ImportPackage {

    private String packageName;
}
