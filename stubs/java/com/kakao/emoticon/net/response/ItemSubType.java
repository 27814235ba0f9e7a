// Emoticon SDK replacement (the SDK can't be had): the kinds of emoticon an item can be.
package com.kakao.emoticon.net.response;

public enum ItemSubType {
    EMOTICON("emoticon"), SOUND_EMOTICON("sound_emoticon"), STICKER("sticker"),
    ANIMATED_STICKER("animated_sticker"), SOUND_STICKER("sound_sticker");

    private final String type;

    ItemSubType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The kind named type; EMOTICON for an unknown name. */
    public static ItemSubType of(String type) {
        for (ItemSubType t : values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return EMOTICON;
    }
}
