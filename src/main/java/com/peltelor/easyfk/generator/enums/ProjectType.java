/*
 * Lists five project layouts, from SINGLE and MICROSERVICE to MICRO_PRD.
 */
package com.peltelor.easyfk.generator.enums;

public enum ProjectType {
    SINGLE, MICROSERVICE,SMART, SMART_ORM, MICRO_PRD
}
