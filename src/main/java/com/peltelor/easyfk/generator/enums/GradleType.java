/*
 * Lists the two Gradle build-script dialects: GROOVY and KOTLIN.
 */
package com.peltelor.easyfk.generator.enums;

public enum GradleType {
    GROOVY, KOTLIN
}
