package app.event;

/**
 * Asks the player service to refresh its controls (notification, session state) after a seek or a
 * change of the playing track.
 */
public class PlayerControllerUpdateEvent {
}
