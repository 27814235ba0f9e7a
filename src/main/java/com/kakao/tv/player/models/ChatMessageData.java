/*
 * Holds a chat message's nickname, reward message, text and image URL. The fields are filled
 * either by the three-argument constructor or by parse, which reads key=value fields from one raw
 * string.
 */
package com.kakao.tv.player.models;

import java.util.HashMap;
import java.util.Map;

public class ChatMessageData {

    public String nickname;
    public String rewardMessage;
    public String message;
    public String imageUrl;

    public ChatMessageData() {
    }

    public ChatMessageData(String nickname, String rewardMessage, String message) {
        this.nickname = nickname;
        this.rewardMessage = rewardMessage;
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    /**
     * When two fields share a key, the later one overwrites the earlier. Keys other than nickname,
     * msg and img are ignored, a missing key leaves its field null, and rewardMessage is never
     * touched here.
     */
    public void parse(String message) {
        Map<String, String> params = new HashMap<>();
        for (String field : message.split(new String(new char[]{}))) {
            String[] keyValue = field.split("=");
            // Only the text up to a second '=' is kept: "a=b=c" stores key "a" with value "b", and
            // a field with no '=' stores an empty value.
            params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        this.nickname = params.get("nickname");
        this.message = params.get("msg");
        this.imageUrl = params.get("img");
    }
}
