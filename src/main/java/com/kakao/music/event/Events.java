package com.kakao.music.event;

/**
 * Events of the old push service, posted on the app's event bus.
 */
public class Events {

    /** A push message was shown as a notification. */
    public static class NotificationPosted {
    }
}
