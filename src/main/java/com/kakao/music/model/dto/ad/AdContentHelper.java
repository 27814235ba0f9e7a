/*
 * Turns an ad's JSON content into one of the AbstractAdContent subclasses, choosing the Gson
 * target class from the ad type string and parsing dates in the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.kakao.music.model.dto.ad;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class AdContentHelper {
    public static AbstractAdContent getContent(String type, String content) {
        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            TypeToken typeToken = null;
            // Unknown type strings fall back to ImageAdContent, the same as "image".
            switch (type) {
                case "image":
                    typeToken = new TypeToken<ImageAdContent>() {};
                    break;
                case "image2":
                    typeToken = new TypeToken<Image2AdContent>() {};
                    break;
                case "text_over_image":
                    typeToken = new TypeToken<TextOverImageAdContent>() {};
                    break;
                case "text_image":
                    typeToken = new TypeToken<TextImageAdContent>() {};
                    break;
                default :
                    typeToken = new TypeToken<ImageAdContent>() {};

            }
            return gson.fromJson(content, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
