/*
 * Wraps a single final tagName string set at construction.
 */
package app.event;

public class TagNameBox {
    public final String tagName;

    public TagNameBox(String tagName) {
        this.tagName = tagName;
    }
}
