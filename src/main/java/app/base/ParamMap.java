/*
 * A string-keyed HashMap of object values, used for event properties.
 */
package app.base;

import java.util.HashMap;

public final class ParamMap extends HashMap<String, Object> {
}
