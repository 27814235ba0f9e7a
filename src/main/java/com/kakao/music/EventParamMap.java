/*
 * HashMap of event parameters that addEvent turns into string properties.
 */
package com.kakao.music;

import java.util.HashMap;

public final class EventParamMap extends HashMap<String, Object> {
}
