/*
 * Map of event property names to values, passed to addEvent.
 */
package app.dialog;

import java.util.HashMap;

public final class EventParams extends HashMap<String, Object> {

    public EventParams() {

    }

}; // end class
