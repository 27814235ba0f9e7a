package event;

/**
 * Posted after one track was added to a music room album (the several-track add posts only
 * MusicroomAlbumChangedEvent).
 */
public class AlbumSongAddedEvent {
}
