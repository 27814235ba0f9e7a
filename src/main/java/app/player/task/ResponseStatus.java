/*
 * Exposes a request's numeric status code and its text description.
 */
package app.player.task;

public interface ResponseStatus {
    int getRequestStatus();

    String getDescription();
}
