package event;

/**
 * Event bus message with no fields: only its type carries meaning.
 */
public class AlbumListChangedEvent {
}
