/*
 * Supplier whose get may throw a checked exception of the declared type E.
 */
package com.peltelor.easyfk.core.function;

/**
 * Description:抛出异常的供给者
 */
@FunctionalInterface
public interface ThrowingSupplier<T, E extends Exception>  {
    T get() throws E;
}
