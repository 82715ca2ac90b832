/*
 * Checks how getModelInfoList merges comma-separated database tables with explicit model-list
 * entries, and how table prefixes are applied.
 */
package com.peltelor.easyfk.generator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.properties.CodeProperties;
import com.peltelor.easyfk.generator.vo.ModelInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class GeneratorUtilTest {

    @Test
    void dbTablesAndPrefixesGiveModelAndTableNames() {
        CodeProperties code = new CodeProperties();
        // Entries are trimmed and blanks dropped. A matching prefix is stripped before
        // camel-casing, so t_user_info gives UserInfo, sys_role gives Role, and unprefixed
        // order_item gives OrderItem.
        code.setDbTables("t_user_info, sys_role ,order_item");
        code.setTablePrefix(" t_ , ,sys");
        // Model-list entries follow the table entries. Audit has no prefix of its own and gets
        // t_audit, while Log's explicit empty prefix yields plain log.
        code.setModelList(List.of(new ModelInfo().setModelName("Audit"),
                new ModelInfo().setModelName("Log").setTablePrefix("")));

        List<ModelInfo> models = GeneratorUtil.getModelInfoList(code, OrmType.MYBATIS, false, "3.5.16");

        assertEquals(List.of("UserInfo", "Role", "OrderItem", "Audit", "Log"),
                models.stream().map(ModelInfo::getModelName).toList());
        assertEquals(List.of("t_user_info", "sys_role", "order_item", "t_audit", "log"),
                models.stream().map(ModelInfo::getTableName).toList());
    }
}
