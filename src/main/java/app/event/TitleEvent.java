/*
 * Immutable holder for one title string, which may be null.
 */
package app.event;

/**
 * 타이틀 변경 이벤트
 */
public class TitleEvent {
    public final String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
