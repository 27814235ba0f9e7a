/*
 * Wraps a single final tagName string set at construction.
 */
package app.event;

public class TagNameWrapper {
    public final String tagName;

    public TagNameWrapper(String tagName) {
        this.tagName = tagName;
    }
}
