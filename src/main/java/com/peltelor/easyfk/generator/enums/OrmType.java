/*
 * Lists the persistence choices: NONE, MYBATIS, MYBATIS_FLEX and HIBERNATE.
 */
package com.peltelor.easyfk.generator.enums;

public enum OrmType {
    NONE, MYBATIS, MYBATIS_FLEX, HIBERNATE
}
