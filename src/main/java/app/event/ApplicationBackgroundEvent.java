package app.event;

/**
 * Posted when the app's last screen goes to the background.
 */
public class ApplicationBackgroundEvent {
}
