package ui;

/** Marks a song list whose rows are drawn without dividers. */
public interface NoDividerList {
}
