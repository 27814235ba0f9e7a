/*
 * Insertion-ordered string map that keeps tab labels paired with broadcast codes.
 */
package com.kakao.music.video;

import java.util.LinkedHashMap;

public final class DayTabMap extends LinkedHashMap<String, String> {
}
