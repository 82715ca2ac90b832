/*
 * Lists the two build tools offered: MAVEN and GRADLE, nothing more.
 */
package com.peltelor.easyfk.generator.enums;

public enum BuildType  {
    MAVEN, GRADLE
}
