package com.kakao.music.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.kakao.music.api.Track;

/**
 * The old player service's interface as its binder offers it (MusicService.ServiceStub) and
 * MusicServiceBinder holds it. The service runs in the app's own process, so its Stub is handed to
 * the binding activity as it is: asInterface returns the service's own object, nothing is
 * marshalled.
 */
public interface IMusicService extends IInterface {

    int getCurrentIndex() throws RemoteException;
    long getPosition() throws RemoteException;
    int getVolume() throws RemoteException;
    int getPlayMode() throws RemoteException;
    int getQueueSize() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    void next() throws RemoteException;
    void setPlayMode(int mode) throws RemoteException;
    void setRepeatMode(int mode) throws RemoteException;
    void pause() throws RemoteException;
    void stop() throws RemoteException;
    long getDuration() throws RemoteException;
    void seekTo(long milliseconds) throws RemoteException;
    long queryPosition(long milliseconds) throws RemoteException;
    void setVolume(int mode) throws RemoteException;
    void removeAt(int index) throws RemoteException;
    void play() throws RemoteException;
    Track getCurrentTrack() throws RemoteException;
    Track getNextTrack() throws RemoteException;
    void previous() throws RemoteException;
    void playTrack(int position, int PlayMode, Track t, boolean isRestart, int retstrictLevel) throws RemoteException;
    boolean isShuffling() throws RemoteException;
    void enqueue(Track t) throws RemoteException;
    int getLoadState() throws RemoteException;
    int getBufferPercent() throws RemoteException;
    int[] getQueueIds() throws RemoteException;
    void skipTo(int pos) throws RemoteException;
    void clearQueue() throws RemoteException;
    void release() throws RemoteException;
    /** The store's preview player is starting: the service stops playing so the two don't overlap. */
    void onStorePlayerStart() throws RemoteException;
    abstract class Stub extends Binder implements IMusicService {

        private static final String DESCRIPTOR = "com.kakao.music.service.IMusicService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IMusicService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
