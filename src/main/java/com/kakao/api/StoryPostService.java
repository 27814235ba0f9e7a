/*
 * Holds one lazily created StoryPostService per process through double-checked locking. The
 * instance has no fields or operations.
 */
package com.kakao.api;

public class StoryPostService {

    private static volatile StoryPostService instance = null;

    public static StoryPostService getInstance() {
        if (instance == null) {
            synchronized (StoryPostService.class) {
                if (instance == null) {
                    instance = new StoryPostService();
                }
            }
        }
        return instance;
    }

    private StoryPostService() {}

}
