package app.event;

/**
 * Asks the player service to push the playing track's metadata to the media session again.
 */
public class RemoteControllerUpdateEvent {
}
