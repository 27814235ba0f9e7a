package app.event;

/**
 * Posted when a screen of the app comes back to the foreground.
 */
public class ApplicationForegroundEvent {
}
