/*
 * Connects the view's TextureView lifecycle to the player. When a texture becomes available, it
 * wraps the texture in a Surface and hands it to an existing player, or it starts the first load,
 * then notifies an optional ready listener. When the texture is destroyed, ad and feed playback
 * pause and keep the texture, while every other case releases the Surface and lets the TextureView
 * free it. The surface, forceReset, initialized and seekPosition fields belong to the outer player
 * view and are read and written here.
 */
package com.kakao.tv.player.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.kakao.tv.player.utils.PlayerLog;

class KakaoTVPlayerView$10 implements TextureView.SurfaceTextureListener {
    public final KakaoTVPlayerView playerView;
    public final boolean val$loadOnCreate;

    public KakaoTVPlayerView$10(KakaoTVPlayerView playerView, boolean loadOnCreate) {
        this.playerView = playerView;
        this.val$loadOnCreate = loadOnCreate;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerLog.i("TextureView created");
        // Each available texture gets a new Surface wrapper. Any wrapper kept from the ad or feed
        // destroy path is released before it is replaced.
        if (this.playerView.surface != null) {
            this.playerView.surface.release();
        }
        this.playerView.surface = new Surface(surfaceTexture);
        if (this.playerView.playerManager.getPlayer() != null) {
            this.playerView.playerManager.setSurface(this.playerView.surface);
            // forceReset asks for a fresh prepare on the new surface. It is cleared at the end of
            // this callback, so each request leads to at most one re-prepare.
            if (this.playerView.forceReset) {
                this.playerView.playerManager.prepareAsync();
            }
        } else if (this.val$loadOnCreate && !this.playerView.adPlaying) {
            PlayerLog.d("surfaceCreatedLoadVideo");
            this.playerView.initialized = true;
            if (this.playerView.currentVideo != null) {
                // A current video is reloaded only when clonePlayer is set. Without a current
                // video, the view only reports that it is initialized.
                if (this.playerView.clonePlayer) {
                    this.playerView.loadContentsUrl(2);
                }
            } else {
                this.playerView.notifyInitialized();
            }
        }
        if (this.playerView.readySurfaceListener != null) {
            this.playerView.readySurfaceListener.surfaceCreated();
        }
        this.playerView.forceReset = false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerLog.d("textureview changed");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        PlayerLog.d("TextureView destroyed");
        // Returning false keeps the SurfaceTexture alive for reuse. The Surface wrapper stays
        // until the next available callback releases it.
        if (this.playerView.adPlaying) {
            this.playerView.pause();
            return false;
        } else if (this.playerView.isFeedPlayer()) {
            this.playerView.pause();
            // Feed players restart from position 0 after losing their texture.
            this.playerView.seekPosition = 0;
            return false;
        } else {
            if (this.playerView.surface != null) {
                this.playerView.surface.release();
                this.playerView.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
