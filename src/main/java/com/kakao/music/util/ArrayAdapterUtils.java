/*
 * Static helpers that add list items to an ArrayAdapter, either appended at the end or inserted in
 * order from a given position.
 */
package com.kakao.music.util;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterUtils {

	public static <T> void addAll(ArrayAdapter<T> adapter, ArrayList<T> items) {
		adapter.addAll(items);
	}

	public static <T> void addAll(ArrayAdapter<T> adapter, List<T> items) {
		adapter.addAll(items);
	}

	public static <T> void addAll(ArrayAdapter<T> adapter, List<T> items, int index) {
		for(T t : items) {
			// Incrementing the index keeps the input order: [a, b] inserted at 2 end up at
			// positions 2 and 3.
			adapter.insert(t, index++);
		}
	}
}
