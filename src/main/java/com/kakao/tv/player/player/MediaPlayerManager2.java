/*
 * Wraps one Android MediaPlayer and relays its callbacks to a single OnMediaPlayerManagerListener.
 * initMediaPlayer must run first: it creates the player and registers this object for all seven
 * callbacks. setDataSource, prepare, prepareAsync and setDisplay then use the player without a
 * null check. Every callback throws NullPointerException when no listener is set, so a listener
 * has to stay attached while the player can still call back. purgePlayer ends the cycle by
 * dropping the listener, then stopping and releasing the player.
 */
package com.kakao.tv.player.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kakao.tv.player.utils.PlayerLog;

import java.io.IOException;
import java.util.Map;

public class MediaPlayerManager2 implements MediaPlayer.OnVideoSizeChangedListener
        ,MediaPlayer.OnPreparedListener
        ,MediaPlayer.OnErrorListener
        ,MediaPlayer.OnBufferingUpdateListener
        ,MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener {

    public MediaPlayer player;
    public OnMediaPlayerManagerListener listener;

    public MediaPlayer getPlayer() {
        return player;
    }

    public MediaPlayerManager2(){
        PlayerLog.d("MediaPlayer used!!");
    }

    public void setOnMediaPlayerManagerListener(OnMediaPlayerManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Calling this again replaces the player field with a new MediaPlayer without releasing the
     * previous one.
     */
    public void initMediaPlayer(OnMediaPlayerManagerListener listener){
        this.listener = listener;

        player = new MediaPlayer();

        // The screen is kept on only while playing, and audio goes to the music stream.
        player.setScreenOnWhilePlaying(true);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnVideoSizeChangedListener(this);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
    }

    /**
     * Square videos count as landscape, and so does a player whose size is not yet known, since
     * both dimensions are 0 then.
     */
    public boolean isLandscapeVideo(){
        return player != null && player.getVideoWidth() >= player.getVideoHeight();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        if(listener != null){
            listener.onBufferingUpdate(percent);
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(listener != null){
            listener.onCompletion();
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
    }

    /**
     * The listener's return value is passed back to MediaPlayer; returning false there makes
     * MediaPlayer call onCompletion as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlayerLog.d("mediaPlayer onerror " + what + "," + extra);
        if(listener != null){
            return listener.onPlayerError(what, extra);
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
    }

    /**
     * Only rendering start, buffering start and buffering end are forwarded. Other codes are just
     * logged, and false is returned in every case.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            PlayerLog.d("MediaPlayer onInfo : " + what);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    listener.hideCover();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    listener.onStartBuffering();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    listener.onStopBuffering();
                    break;
            }
        } else {
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(listener != null){
            listener.onPrepared();
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if(listener != null){
            listener.onSeekComplete();
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        PlayerLog.i("onVideoSizeChanged : width : " + width + " ::: height : " + height);

        if(listener != null){
            listener.onVideoSizeChanged(width, height);
        }else{
            throw new NullPointerException("OnMediaPlayerManagerListener must be not null!!");
        }

    }

    /**
     * These getters return 0 when no player exists, while pause, seekTo, start and stop throw
     * instead.
     */
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;

    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    /**
     * Skips quietly when no player exists, unlike setDisplay, which dereferences the player
     * directly.
     */
    @TargetApi(14)
    public void setSurface(Surface surface) {

        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void setDisplay(SurfaceHolder displayHolder) {
        player.setDisplay(displayHolder);
    }

    public void setDataSource(Context context, Uri uri){
        setDataSource(context, uri, null);
    }

    /**
     * Headers are passed only when the map is non-null. An IOException is printed and reported to
     * the listener through onPlayerError, if a listener is set.
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> map){
        try {
            if (map != null) {
                player.setDataSource(context, uri, map);
            } else {
                player.setDataSource(context, uri);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * An IOException here is only printed; unlike in setDataSource, the listener is not told, so
     * callers get no signal from this method.
     */
    public void prepare(){
        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Readiness is reported later through onPrepared, and failures through onError.
     */
    public void prepareAsync(){
        player.prepareAsync();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void soundOn() {
        if (player != null) {
            player.setVolume(1f, 1f);
        }
    }

    public void soundOff() {
        if (player != null) {
            player.setVolume(0f, 0f);
        }
    }

    public void pause() {
        if(player != null){
            player.pause();
        }else{
            throw new NullPointerException("MediaPlayer must be not null!!");
        }
    }

    public void seekTo(int pos) {
        if(player != null){
            player.seekTo( pos );
        }else{
            throw new NullPointerException("MediaPlayer must be not null!!");
        }
    }

    public void start() {
        if(player != null){
            player.start();
        }else{
            throw new NullPointerException("MediaPlayer must be not null!!");
        }
    }

    public void stop(){
        if(player != null){
            player.stop();
        }else{
            throw new NullPointerException("MediaPlayer must be not null!!");
        }
    }

    /**
     * stop is wrapped because MediaPlayer throws IllegalStateException when stopped from a state
     * such as idle or error; catching it lets release still run. Nulling the field afterwards
     * makes the getters return defaults and the command methods throw.
     */
    public void purgePlayer() {
        if(listener != null){
            listener = null;
        }

        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player =null;
        }
    }
}
