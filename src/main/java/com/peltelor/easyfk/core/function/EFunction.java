/*
 * A java.util.function.Function that is also Serializable, so lambdas assigned to it can be
 * serialized.
 */
package com.peltelor.easyfk.core.function;

import java.io.Serializable;
import java.util.function.Function;

@FunctionalInterface
public interface EFunction <T, R> extends Function<T, R>, Serializable {
}
