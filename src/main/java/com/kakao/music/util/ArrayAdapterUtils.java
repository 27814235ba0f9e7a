package com.kakao.music.util;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterUtils {

	public static <T> void addAll(ArrayAdapter<T> adapter, ArrayList<T> arrayList) {
		adapter.addAll(arrayList);
	}

	public static <T> void addAll(ArrayAdapter<T> adapter, List<T> arrayList) {
		adapter.addAll(arrayList);
	}

	/**
	 * The index must lie between 0 and the adapter count.
	 */
	public static <T> void addAll(ArrayAdapter<T> adapter, List<T> arrayList, int index) {
		for(T t : arrayList) {
			adapter.insert(t, index++);
		}
	}
}
