/*
 * Lists two application kinds, BMS and CLIENT, with no fields or behaviour.
 */
package com.peltelor.easyfk.generator.enums;

public enum AppType {
    BMS, CLIENT
}
