/*
 * Hands image requests straight to a dedicated IOThreadPoolExecutor behind a lazily created
 * singleton; unlike RequestQueue, it keeps no pending list or current request.
 */
package com.kakao.tv.player.network.request;

import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.concurrent.IOThreadPoolExecutor;
import com.kakao.tv.player.utils.PlayerLog;

public class ImageRequestQueue {

    public static ImageRequestQueue instance;
    public final IOThreadPoolExecutor executor = new IOThreadPoolExecutor("image_thread_excutor", 4, 4);

    public static void addRequest(Request request) {
        ImageRequestQueue.getInstance().add(request);
    }

    public static ImageRequestQueue getInstance() {
        // Double-checked locking creates the instance once, even when several threads call this
        // first.
        if (instance == null) {
            synchronized (ImageRequestQueue.class) {
                if (instance == null) {
                    instance = new ImageRequestQueue();
                }
            }
        }
        return instance;
    }

    public void add(Request request) {
        PlayerLog.i("request queue add");
        executor.execute(request);
    }
}
