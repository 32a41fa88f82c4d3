package music.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The music service's interface, as its AIDL file would generate it; MusicServiceStub is its Stub.
 */
public interface IMusicService extends IInterface {

    /**
     * Methods map to the transaction codes in MusicServiceStub, in this order.
     */
    void playMusic(int resId) throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    /**
     * 1 while a track plays, otherwise 0.
     */
    int getStatus() throws RemoteException;
}
