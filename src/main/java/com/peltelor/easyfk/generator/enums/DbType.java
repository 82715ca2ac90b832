/*
 * Lists the database dialects the generator tells apart, with Oracle 12c as its own constant.
 */
package com.peltelor.easyfk.generator.enums;

/**
 * 数据库类型
 */
public enum DbType {
    MYSQL, POSTGRE_SQL, ORACLE, ORACLE_12C
}
