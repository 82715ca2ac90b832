/*
 * Lists the two logging backends offered: LOG4J2 and LOGBACK.
 */
package com.peltelor.easyfk.generator.enums;

public enum LogType {

    LOG4J2, LOGBACK
}
