/*
 * Lazily creates one shared Gson on the first getGson call; if creation throws, it logs the error
 * and returns a Gson that is not kept.
 */
package app.image;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.navigation.Logger2;

public class GsonHolder {

	public static Gson gson;

	public static Gson getGson() {
		if (gson == null) {
			try {
				gson = new GsonBuilder().create();
			} catch (Exception e) {
				Logger2.error(e);
				return new Gson();
			}
		}
		return gson;
	}

}
