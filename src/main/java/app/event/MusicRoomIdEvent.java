/*
 * Holds one long id in a public, non-final field that callers may overwrite.
 */
package app.event;

public class MusicRoomIdEvent {

    public long mrId;

    public MusicRoomIdEvent(long mrId) {
        this.mrId = mrId;
    }
}
