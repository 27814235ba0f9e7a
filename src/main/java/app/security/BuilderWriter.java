/*
 * A Writer that appends everything into a single StringBuilder, so text written through Writer
 * APIs can be read back with toString or getBuilder. close and flush do nothing, so the writer
 * stays usable after closing.
 */
package app.security;

import java.io.Serializable;
import java.io.Writer;

public class BuilderWriter extends Writer implements Serializable {
    public final StringBuilder builder;

    public BuilderWriter() {
        this.builder = new StringBuilder();
    }

    public BuilderWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public BuilderWriter(StringBuilder builder) {
        // A builder passed in is used directly: its existing text comes first and later writes are
        // visible to the caller. A null argument gets a new builder.
        this.builder = (builder == null ? new StringBuilder() : builder);
    }

    public void close() {
    }

    public void flush() {
    }

    public String toString() {
        return this.builder.toString();
    }

    public StringBuilder getBuilder() {
        return this.builder;
    }

    /**
     * A null string is skipped here, whereas append(CharSequence) hands null to StringBuilder,
     * which appends "null".
     */
    public void write(String value) {
        if (value != null) {
            this.builder.append(value);
        }
    }

    public void write(char[] value, int offset, int length) {
        if (value != null) {
            this.builder.append(value, offset, length);
        }
    }

    public Writer append(CharSequence value) {
        this.builder.append(value);
        return this;
    }

    public Writer append(CharSequence value, int start, int end) {
        this.builder.append(value, start, end);
        return this;
    }

    public Writer append(char value) {
        this.builder.append(value);
        return this;
    }

}
