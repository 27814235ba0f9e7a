/*
 * Wraps a single final tagName string set at construction.
 */
package app.event;

public class TagNameHolder {
    public final String tagName;

    public TagNameHolder(String tagName) {
        this.tagName = tagName;
    }
}
