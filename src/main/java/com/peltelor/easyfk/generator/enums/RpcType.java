/*
 * Lists remote-call options: NONE, CLOUD and DUBBO, with no behaviour.
 */
package com.peltelor.easyfk.generator.enums;

public enum RpcType {
    NONE, CLOUD, DUBBO
}
