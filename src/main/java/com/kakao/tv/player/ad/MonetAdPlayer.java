/*
 * Video surface that ads play on: callers load, play, pause, resume and stop ad video through it
 * and register a MonetAdPlayerCallback to hear about preparation, playback, completion and errors.
 */
package com.kakao.tv.player.ad;

public interface MonetAdPlayer extends AdProgressProvider {

    public interface MonetAdPlayerCallback {
        void playCallback();
        void completeCallback(int adIndex);
        boolean contentsPlayComplete();
        void contentsPlayPause();
        void contentsPlayStart();
        void errorCallback();
        void pauseCallback();
        void preparedCallback();
        void resumeCallback();
     }

    /**
     * Loads the ad video.
     * @param url url of inserted ads
     */
    public void loadAdVideo(String url);
    public boolean isAdVideoPlaying();

    public void playAdVideo();
    public void pauseAdVideo();
    public void resumeAdVideo();
    public void stopAdVideo();
    /**
     * Overrides AdProgressProvider to report the ad video's position as a MonetProgressUpdate.
     */
    @Override
    public MonetProgressUpdate getMonetAdVideoProgress();

    public void addMonetAdPlayerCallback(MonetAdPlayerCallback callback);
    public void removeMonetAdPlayerCallback();

}
