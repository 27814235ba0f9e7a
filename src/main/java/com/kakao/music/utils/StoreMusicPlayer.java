/*
 * Plays one streamed song at a time through a single shared MediaPlayer and reports progress to
 * registered MusicListener objects. play looks up a listen URL. prepareSource may resolve a
 * redirect in the background, and setDataSource then starts asynchronous preparation with the
 * player callbacks attached. Each callback and state change becomes an EDEF_PLAYER-tagged command
 * posted to one static Handler, where a newer command of the same kind replaces a pending one;
 * dispatchEvent then starts or stops playback and fans the event out to listeners. The playing and
 * preparing flags are shared by all these paths and decide whether a late prepare result starts or
 * stops the player.
 */
package com.kakao.music.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.base.BaseAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 스트리밍 URL을 재생하는 싱글톤 MediaPlayer 래퍼
 */
public class StoreMusicPlayer {

    private Context context;
    /**
     * The single shared player; getInstance creates it and release clears it so that the next
     * getInstance builds a fresh one.
     */
    private static StoreMusicPlayer instance;
    private AudioManager audioManager;
    private String streamUrl;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that initializes
     * the class, and every posted command runs there; message codes are EDEF_PLAYER ordinals and
     * the obj is the command to run.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A failing command is logged and swallowed so that the remaining queued commands
            // still run.
            try {
                IDelayCommand command = (IDelayCommand) msg.obj;
                command.execute();
            } catch (Exception e) {
                Log.w("BaseMusicFragment","invoke error " + e.getMessage());
            }

        }
    };

    KakaoApi api;
    /**
     * Set once a prepare completes and cleared by stop and by errors; stop, checkPlaying and the
     * error path read it to decide whether the player may be stopped or queried.
     */
    boolean playing = false;
    /**
     * True from just before prepareAsync until the prepare result, an error or stop; onPrepared
     * starts playback only while this is still true.
     */
    boolean preparing = false;

    MediaPlayer mediaPlayer;
    int bufferPercent = 0;
    /**
     * Last playback position in milliseconds, written by the error listener only when the reported
     * position is greater than zero.
     */
    long position;

    public interface MusicListener {
        void onPrepareStart();

        void onBufferingUpdate(int percent);

        void onStatusChanged(boolean needDelay) ;

        void onPrepared();

        void onError();
    }

    /**
     * Raw list whose entries are cast to MusicListener when notified; add and remove lock on the
     * list itself.
     */
    private final ArrayList listeners = new ArrayList() ;

    private AudioManager.OnAudioFocusChangeListener focusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.d("StoreMusicPlayer", "AudioFocus: received AUDIOFOCUS_GAIN");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Log.d("StoreMusicPlayer", "AudioFocus: received AUDIOFOCUS_LOSS");
                            stop();
                            break;
                        // Both transient losses, ducking included, stop playback just as a
                        // permanent loss does, rather than pausing or lowering volume.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Log.d("StoreMusicPlayer", "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                            stop();
                            break;
                        default:
                            Log.w("StoreMusicPlayer", "Unknown audio focus change code");
                    }
                }
            };

    /**
     * Posts TRACK_ENDED through the handler instead of stopping inline; it also fires after an
     * error that the error listener does not report as handled.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.i("StoreMusicPlayer", "complete listener TRACK_ENDED");
            preparing = false;
            postCommand(EDEF_PLAYER.TRACK_ENDED, new IDelayCommand() {
                @Override
                public void execute() {
                    dispatchEvent(EDEF_PLAYER.TRACK_ENDED);
                }
            });
        }
    };

    /**
     * 준비 완료 처리
     * */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // 준비 중이었으면 PREPARED 처리, 그렇지 않으면 중지
            if(preparing){
                // playing is set here, before the delayed PREPARED command runs, so checkPlaying
                // can already query the player during the 200 ms delay.
                playing = true;
                preparing = false;
                Log.i("StoreMusicPlayer", "prepare listenr send msg prepared ");
                postCommand(EDEF_PLAYER.PREPARED, new IDelayCommand() {
                    @Override
                    public void execute() {
                        dispatchEvent(EDEF_PLAYER.PREPARED);
                    }
                });
            }else{
                // Reached when stop ran during preparation: stop skips MediaPlayer.stop while
                // preparing and clears the flag, so the finished prepare is stopped here instead
                // of started.
                mediaPlayer.stop();
                preparing = false;
            }
        }
    };

    /**
     * 에러 처리
     *
     * 서버 Died인 경우 : 플레이어를 새로 만들고 3초 후에 SERVER_DIED 처리
     * 그 외 : 재생 위치를 저장하고 1초 후에 ERROR_OPENFAIL 처리
     * */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            Log.e("StoreMusicPlayer", "에러 발생 = " + what + "," + extra);

            preparing = false;
            playing = false;
            // Returning false tells MediaPlayer the error was not handled, which makes it call the
            // completion listener, so a non-server error also queues TRACK_ENDED.
            boolean ret = false;

            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.e("StoreMusicPlayer", "에러 원인 = MEDIA_ERROR_SERVER_DIED");
                    // The dead player is replaced by a fresh MediaPlayer with no listeners;
                    // setDataSource attaches them again on the next play.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    postCommandDelayed(EDEF_PLAYER.SERVER_DIED, 3000, new IDelayCommand() {
                            @Override
                            public void execute() {
                                dispatchEvent(EDEF_PLAYER.SERVER_DIED);
                            }
                        }
                    );

                    ret = true;
                    break;
                default:
                    Log.i("StoreMusicPlayer", "what "+ what);
                    long position = getCurrentPosition();
                    Log.i("StoreMusicPlayer", "error position = "+ position);

                    if(position > 0){
                        StoreMusicPlayer.this.position = position;
                    }

                    postCommandDelayed(EDEF_PLAYER.ERROR_OPENFAIL, 1000, new IDelayCommand() {
                        @Override
                        public void execute() {
                            dispatchEvent(EDEF_PLAYER.ERROR_OPENFAIL);
                        }
                    });
                    break;
            }

            return ret;
        }
    };

    /**
     * Only percent changes schedule an update, and each one replaces the pending one. For example,
     * 10, 20 and 30 reported within 500 ms produce a single notification that reads 30 when it
     * runs.
     */
    MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (percent != bufferPercent) {
                bufferPercent = percent;

                scheduleBufferingUpdate();
            }
        }
    };

    /**
     * Each constant's ordinal is used as the Handler message code, so postCommand and
     * removeMessages match on it.
     */
    public enum EDEF_PLAYER{
        TRACK_ENDED(""),
        RELEASE_WAKELOCK(""),
        SERVER_DIED(""),
        PREPARED(""),
        BUFFERING_UPDATE(""),
        PREPARE_START(""),
        FADEIN(""),
        FADEOUT(""),
        STATUS_CHANGE(""),
        ERROR_OPENFAIL("");

        public String label;

        EDEF_PLAYER(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The audio manager, API client and first MediaPlayer come from the context passed to the
     * first getInstance call.
     */
    private StoreMusicPlayer(Context context){

        Log.i("StoreMusicPlayer", "store media player create");
        audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        this.context = context;
        api = KakaoApi.getInstance(this.context);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Runs on the handler's thread. Events with no case here are ignored.
     */
    private void dispatchEvent(EDEF_PLAYER evt){

        switch (evt){
            case PREPARE_START:
                Log.i("StoreMusicPlayer", "PREPARE_START");
                notifyPrepareStart();
                break;
            // Audio focus is requested only when playback actually starts, not when preparation
            // begins.
            case PREPARED:
                Log.i("StoreMusicPlayer", "PREPARED");
                requestAudioFocus();
                start();
                notifyPrepared();
                break;
            case BUFFERING_UPDATE:
                Log.i("StoreMusicPlayer", "BUFFERING_UPDATE");
                notifyBufferingUpdate(getBufferPercent());
                break;
            // stop itself posts STATUS_CHANGE, so listeners get onStatusChanged now and again when
            // that queued command runs about 200 ms later.
            case TRACK_ENDED:
                Log.i("StoreMusicPlayer", "TRACK_ENDED");
                stop();
                notifyStatusChanged() ;
                break;
            case SERVER_DIED:
                Log.i("StoreMusicPlayer", "SERVER_DIED");
                stop();
                break;
            case ERROR_OPENFAIL:
                Log.i("StoreMusicPlayer", "ERROR_OPENFAIL");
                notifyError() ;
                break;
            case STATUS_CHANGE:
                Log.i("StoreMusicPlayer", "STATUS_CHANGE");
                notifyStatusChanged();
                break;
        }
    }

    /**
     * Every notify method calls each registered listener in registration order with the same
     * callback.
     */
    private void notifyStatusChanged(){
        ListIterator iterator = this.listeners.listIterator();
        while(iterator.hasNext()) {
            StoreMusicPlayer.MusicListener listener = (StoreMusicPlayer.MusicListener)iterator.next();
            listener.onStatusChanged(false);
        }
    }

    private void notifyPrepareStart(){
        ListIterator iterator = this.listeners.listIterator();
        while(iterator.hasNext()) {
            StoreMusicPlayer.MusicListener listener = (StoreMusicPlayer.MusicListener)iterator.next();
            listener.onPrepareStart();
        }
    }

    private void notifyPrepared(){
        ListIterator iterator = this.listeners.listIterator();
        while(iterator.hasNext()) {
            StoreMusicPlayer.MusicListener listener = (StoreMusicPlayer.MusicListener)iterator.next();
            listener.onPrepared();
        }
    }

    private void notifyBufferingUpdate(int bufferPercent){
        ListIterator iterator = this.listeners.listIterator();
        while(iterator.hasNext()) {
            StoreMusicPlayer.MusicListener listener = (StoreMusicPlayer.MusicListener)iterator.next();
            listener.onBufferingUpdate(bufferPercent);
        }
    }

    private void notifyError(){
        ListIterator iterator = this.listeners.listIterator();
        while(iterator.hasNext()) {
            StoreMusicPlayer.MusicListener listener = (StoreMusicPlayer.MusicListener)iterator.next();
            listener.onError();
        }
    }

    /**
     * The context argument is used only when no instance exists; later calls return the existing
     * player unchanged.
     */
    public synchronized static StoreMusicPlayer getInstance(Context context){
        if (instance == null) {
            instance = new StoreMusicPlayer(context);
        }

        return instance;
    }

    public void addListener(MusicListener listener) {
        Log.i("StoreMusicPlayer", "RegisterListener ");
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    /**
     * Abandons audio focus on every removal, even while other listeners are still registered.
     */
    public void removeListener(MusicListener listener) {
        Log.i("StoreMusicPlayer", "unRegisterListener ");
        audioManager.abandonAudioFocus(focusListener);

        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Does nothing while any listener is still registered. With zero listeners it releases the
     * MediaPlayer and drops the singleton.
     */
    public void release() {

        int count = listeners.size();
        Log.i("StoreMusicPlayer", "onDestory [" + count + "]");

        if(count == 0){

            if(mediaPlayer != null){
                mediaPlayer.release();
            }
            instance = null;
        }
    }

    private void requestAudioFocus(){
        audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Locks the instance so that two play calls cannot interleave the URL lookup and the source
     * setup.
     */
    public void play(long songId) {
        synchronized (this) {
            streamUrl = api.getListenUrl(songId, true, "aac");
            prepareSource(streamUrl);
        }
    }

    private void prepareSource(String path){
        // Drops a PREPARED still queued for the previous track so that it cannot start playback
        // after the new source is set.
        handler.removeMessages(EDEF_PLAYER.PREPARED.ordinal());

        postCommand(EDEF_PLAYER.PREPARE_START, new IDelayCommand() {
            @Override
            public void execute() {
                dispatchEvent(EDEF_PLAYER.PREPARE_START);
            }
        });

        // Flagged URLs are resolved in the background first. The original path is used when the
        // lookup returns null or setting the resolved URL fails.
        if (!MiscUtils.isLgBrokenApiUrl(path)) {
            setDataSource(path);
        } else {
            // 실제 재생 URL을 먼저 조회해서 설정하고, 실패하면 원래 경로를 사용
            RealListenUrlTask task = new RealListenUrlTask(this);
            task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
                @Override
                public void onPostExecute(Object result) {
                    handleResult((String) result);
                }

                // If the resolved URL fails, setDataSource clears preparing and queues
                // ERROR_OPENFAIL. This method then removes that queued error and falls through to
                // retry with the original path. A null result goes straight to the original path.
                private void handleResult(String result) {
                    String realListenUrl = null;
                    if (result != null) {
                        realListenUrl = result;
                        try {
                            setDataSource(realListenUrl);
                            // preparing is true only when setDataSource reached prepareAsync, so
                            // the resolved URL is in use and no retry is needed.
                            if (preparing) {
                                return;
                            }
                            handler.removeMessages(EDEF_PLAYER.ERROR_OPENFAIL.ordinal());
                        } catch (Exception e) {
                            Log.i("StoreMusicPlayer", "setDataSourceAsync " + e.getMessage());
                        }
                    }
                    setDataSource(path);
                }
            });

            // The String[] is passed as the varargs array itself, which is why doInBackground can
            // cast its params back to String[].
            task.execute(new String[]{path});
        }

    }

    /**
     * Resets the player and starts async preparation of the given URI. Any failure clears both
     * flags and queues ERROR_OPENFAIL instead of throwing.
     */
    private void setDataSource(String path){

        // Cleared so the first buffering callback for the new source counts as a change and
        // schedules a notification.
        bufferPercent = 0;
        try {
            try {
                Log.i("StoreMusicPlayer", "path "+ path);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, Uri.parse(path));
            } catch (IllegalStateException e) {
                // Retries the reset and set once; a second IllegalStateException escapes to the
                // outer catch and becomes an open failure.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, Uri.parse(path));
                Log.info("StoreMusicPlayer", "IllegalStateException", e);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnPreparedListener(preparedListener);
            // Set before prepareAsync so that the prepared callback sees the flag and starts
            // playback.
            preparing = true;
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

        } catch (IOException e) {
            playing = false;
            preparing = false;
            postOpenFail();
        } catch (IllegalArgumentException e) {
            playing = false;
            preparing = false;
            postOpenFail();
        } catch (IllegalStateException e) {
            playing = false;
            preparing = false;
            postOpenFail();
        }

    }

    /**
     * Open failures are reported through the handler after the usual 200 ms delay, replacing any
     * ERROR_OPENFAIL already pending.
     */
    private void postOpenFail() {
        postCommand(EDEF_PLAYER.ERROR_OPENFAIL, new IDelayCommand() {
            @Override
            public void execute() {
                dispatchEvent(EDEF_PLAYER.ERROR_OPENFAIL);
            }
        });
    }

    public boolean isPreparing() {
        return preparing ;
    }

    public void start() {
        Log.i("StoreMusicPlayer","start");
        try {
            // The music service is told first, when it is bound; a RemoteException is logged and
            // the store player starts anyway.
            if (MusicServiceBinder.musicService != null) {
                MusicServiceBinder.musicService.onStorePlayerStart();
            }
        } catch (RemoteException e) {
            Log.w("StoreMusicPlayer", "start error : " + e.getMessage());
        }

        mediaPlayer.start();
    }

    /**
     * Safe to call in any state: it always queues STATUS_CHANGE, clears both flags and gives up
     * audio focus.
     */
    public void stop() {
        Log.i("StoreMusicPlayer", "STOP");
        // Cancels a queued PREPARED so that a stop during the 200 ms delay keeps start from
        // running afterwards.
        handler.removeMessages(EDEF_PLAYER.PREPARED.ordinal());
        postCommand(EDEF_PLAYER.STATUS_CHANGE, new IDelayCommand() {
            @Override
            public void execute() {
                dispatchEvent(EDEF_PLAYER.STATUS_CHANGE);
            }
        });

        // MediaPlayer.stop is called only after a completed prepare, so a player still preparing
        // is left for the prepared listener to stop.
        if(playing){
            mediaPlayer.stop();
        }

        playing = false;
        preparing = false;
        audioManager.abandonAudioFocus(focusListener);
    }


    /**
     * Collapses repeated commands of one kind. Removing pending messages with the same code means
     * that only the last command posted within 200 ms runs.
     */
    public void postCommand(EDEF_PLAYER msg, IDelayCommand command) {
        handler.removeMessages(msg.ordinal());
        handler.sendMessageDelayed(handler.obtainMessage(msg.ordinal(), command),200);
    }

    public void postCommandDelayed(EDEF_PLAYER msg, int delay, IDelayCommand command) {
        handler.removeMessages(msg.ordinal());
        handler.sendMessageDelayed(handler.obtainMessage(msg.ordinal(), command), delay);
    }

    /**
     * Repeated calls push the notification back, so listeners hear about buffering only once
     * updates pause for 500 ms.
     */
    public void scheduleBufferingUpdate() {

        postCommandDelayed(EDEF_PLAYER.BUFFERING_UPDATE,500,new IDelayCommand() {
            @Override
            public void execute() {
                dispatchEvent(EDEF_PLAYER.BUFFERING_UPDATE);
            }
        });

    }


    public long getDuration() {
        return mediaPlayer.getDuration() ;
    }

    /**
     * Milliseconds from the current MediaPlayer; also read by the error listener to keep the
     * position.
     */
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition() ;
    }


    public int getBufferPercent() {
        return bufferPercent ;
    }

    /**
     * Returns false without touching the player unless a prepare has completed. Exceptions from
     * MediaPlayer.isPlaying are logged and give false.
     */
    public boolean checkPlaying(){
        boolean ret = false;

        if (mediaPlayer != null) {
            try {
                if(playing){
                    ret = mediaPlayer.isPlaying();
                }

            } catch (Exception e) {
                Log.w("StoreMusicPlayer", "isPlaying " + e.getMessage());
            }
        }
        return ret;
    }

    public boolean isPlaying() {
        boolean ret ;

        ret = checkPlaying();
        Log.i("StoreMusicPlayer", "isPlaying "+ ret);

        return ret ;
    }

    /**
     * Resolves the redirect location of the given URL off the main thread; its String result
     * reaches the post-execute listener set in prepareSource.
     */
    private class RealListenUrlTask extends BaseAsyncTask {
        final StoreMusicPlayer player;
        @Override
        public BugsApiException getException() {
            return null;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchRealUrl((String[]) params);
        }

        @Override
        public Context getContext() {
            return null;
        }

        RealListenUrlTask(StoreMusicPlayer player) {
            this.player = player;
        }

        /**
         * Only the first path is used; its redirect location, possibly null, becomes the task
         * result.
         */
        protected String fetchRealUrl(String... paths) {
            return this.player.api.getRedirectLocation(paths[0]);
        }

    }

}
