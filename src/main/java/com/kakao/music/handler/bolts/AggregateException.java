/*
 * Checked exception carrying a list of exceptions under one fixed message, exposed both as a
 * public field and through a getter.
 */
package com.kakao.music.handler.bolts;

import java.util.List;

public class AggregateException extends Exception {

    public final List<Exception> errors;

    public AggregateException(List<Exception> errors) {
        super("There were multiple errors.");
        this.errors = errors;
    }

    public List<Exception> getErrors() {
        return errors;
    }
}
