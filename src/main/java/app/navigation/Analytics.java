package app.navigation;

import java.util.LinkedHashMap;
import java.util.Map;

import app.tracker.TrackerSettings;

/**
 * Page views and user actions for the app's analytics. The analytics SDK and its collection
 * server aren't available here: this plain stand-in writes each tracked event (with the page it
 * happened on, its properties and the tracker settings) to the debug log. getTracker() is null
 * until init() runs, and callers skip tracking then.
 */
public final class Analytics {

    private static volatile Tracker tracker;

    /** For the callers that track through an instance: addEvent. */
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static void init() {
        if (tracker == null) {
            tracker = new Tracker();
        }
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /** Tracks the action named event on page, with one property key = value (skipped before init). */
    public void addEvent(String event, String page, String key, String value) {
        Tracker t = tracker;
        if (t != null) {
            Map<String, String> props = new LinkedHashMap<>();
            props.put(key, value);
            t.trackEvent(event).page(page).customProps(props).track();
        }
    }

    public static final class Tracker {
        private final TrackerSettings settings = new TrackerSettings();

        public TrackerSettings getSettings() {
            return settings;
        }

        public Event trackPage(String pageViewName) {
            return new Event(this, "page", pageViewName);
        }

        public Event trackEvent(String actionName) {
            return new Event(this, "event", actionName);
        }

        void send(String line) {
            Logger2.d("analytics %s", line);
        }
    }

    /** One page view or action, built up and then sent with track(). */
    public static final class Event {
        private final Tracker tracker;
        private final String type;
        private final String name;
        private String page;
        private final Map<String, String> props = new LinkedHashMap<>();

        Event(Tracker tracker, String type, String name) {
            this.tracker = tracker;
            this.type = type;
            this.name = name;
        }

        public Event page(String page) {
            this.page = page;
            return this;
        }

        public Event customProps(Map<String, ?> customProps) {
            if (customProps != null) {
                for (Map.Entry<String, ?> entry : customProps.entrySet()) {
                    props.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return this;
        }

        public void track() {
            tracker.send(type + " " + name + " page=" + page + " props=" + props + " [" + tracker.settings + "]");
        }
    }
}
