/*
 * Hands out placeholder channel images in turn: either a drawable from a list shuffled once at
 * class load, or an asset file name from a fixed list of six.
 */
package com.kakao.tv.player.utils;

import com.kakao.tv.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ChannelImageUtils {

    public static final ArrayList<Integer> defaultChannelImages = new ArrayList<Integer>(3);
    public static final ArrayList<String> channelNoImages;

    static {
        // The three drawables are shuffled with a time seed, so their order can differ between
        // process starts but stays fixed while the class is loaded.
        defaultChannelImages.add(R.drawable.channel_1);
        defaultChannelImages.add(R.drawable.channel_2);
        defaultChannelImages.add(R.drawable.channel_3);
        Collections.shuffle(defaultChannelImages, new Random(System.currentTimeMillis()));

        channelNoImages = new ArrayList<String>(6);
        channelNoImages.add("img_profile01.png");
        channelNoImages.add("img_profile02.png");
        channelNoImages.add("img_profile03.png");
        channelNoImages.add("img_profile04.png");
        channelNoImages.add("img_profile05.png");
        channelNoImages.add("img_profile06.png");
    }

    // Shared round-robin index for both image lists
    public static int nextIndex;

    /**
     * Wraps the index to 0 once it reaches the end, then returns the entry and advances. Because
     * the other getter moves the same index, an index of 4 left by profile-image calls makes the
     * next drawable call reset to 0.
     */
    public static String getChannelNoImage() {
        if(nextIndex >= channelNoImages.size())
            nextIndex = 0;
        return channelNoImages.get(nextIndex++);
    }

    public static int getDefaultChannelImage() {
        if(nextIndex >= defaultChannelImages.size())
            nextIndex = 0;
        return defaultChannelImages.get(nextIndex++);
    }

}
