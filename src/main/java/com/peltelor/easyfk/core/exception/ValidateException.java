/*
 * Unchecked exception holding only an optional message and no error code.
 */
package com.peltelor.easyfk.core.exception;

public class ValidateException extends RuntimeException{

    public ValidateException() {
        super();
    }

    public ValidateException(String message) {
        super(message);
    }
}
