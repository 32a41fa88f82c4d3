/*
 * Carries the three IMusicService calls across Binder. A client passes the IBinder it was given to
 * asInterface, which returns the service object itself when it lives in the same process and
 * otherwise wraps the binder in Proxy. Proxy writes the interface token and the int argument into
 * a Parcel and sends it under the method's code. onTransact on the service side checks the token,
 * reads the values in the same order, calls the abstract method and writes the reply. Both sides
 * must agree on DESCRIPTOR, the codes and the order of values in each parcel.
 */
package music.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of IMusicService, as AIDL generates it: the service extends it, and asInterface
 * gives a bound client the local object, or a proxy when the service runs in another process.
 */
public abstract class MusicServiceStub extends Binder implements IMusicService {
    /**
     * Written first into every request and checked by enforceInterface on arrival. It is also the
     * key that attachInterface registers for queryLocalInterface.
     */
    private static final String DESCRIPTOR = "music.aidl.IMusicService";
    /**
     * Proxy and onTransact share these codes, so shifting them on one side alone would route a
     * call to the wrong method.
     */
    static final int TRANSACTION_playMusic = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 2;

    public MusicServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IMusicService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A remote binder has no local interface and returns null here, which fails the instanceof
        // test and leads to a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IMusicService) {
            return (IMusicService) iin;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_playMusic:
                data.enforceInterface(DESCRIPTOR);
                playMusic(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_setVolume:
                data.enforceInterface(DESCRIPTOR);
                setVolume(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_getStatus:
                data.enforceInterface(DESCRIPTOR);
                // The int goes after writeNoException because Proxy.getStatus reads the exception
                // header first.
                int result = getStatus();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IMusicService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void playMusic(int resId) throws RemoteException {
            call(TRANSACTION_playMusic, resId);
        }

        @Override
        public void setVolume(int volume) throws RemoteException {
            call(TRANSACTION_setVolume, volume);
        }

        @Override
        public int getStatus() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getStatus, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private void call(int code, int value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(value);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
