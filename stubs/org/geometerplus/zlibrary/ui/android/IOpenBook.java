// Stand-in for the reader engine's book-opening service interface (the FBReader-based reader engine
// is not available here): the binder interface between the screen that opens an encrypted book and
// the service that prepares it, written as the AIDL tool would generate it (local and remote calls).
package org.geometerplus.zlibrary.ui.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenBook extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void openBookPath(String path, String password, String bookId, String key) throws RemoteException;

    String getLocalPath() throws RemoteException;

    String showMessage() throws RemoteException;

    boolean isOpened() throws RemoteException;

    abstract class Stub extends Binder implements IOpenBook {
        private static final String DESCRIPTOR = "org.geometerplus.zlibrary.ui.android.IOpenBook";
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_openBookPath = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getLocalPath = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_showMessage = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isOpened = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenBook asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOpenBook) {
                return (IOpenBook) local;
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
                case TRANSACTION_basicTypes:
                    data.enforceInterface(DESCRIPTOR);
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openBookPath:
                    data.enforceInterface(DESCRIPTOR);
                    openBookPath(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLocalPath:
                    data.enforceInterface(DESCRIPTOR);
                    String path = getLocalPath();
                    reply.writeNoException();
                    reply.writeString(path);
                    return true;
                case TRANSACTION_showMessage:
                    data.enforceInterface(DESCRIPTOR);
                    String msg = showMessage();
                    reply.writeNoException();
                    reply.writeString(msg);
                    return true;
                case TRANSACTION_isOpened:
                    data.enforceInterface(DESCRIPTOR);
                    boolean opened = isOpened();
                    reply.writeNoException();
                    reply.writeInt(opened ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IOpenBook {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    data.writeInt(aBoolean ? 1 : 0);
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    remote.transact(TRANSACTION_basicTypes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openBookPath(String path, String password, String bookId, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeString(password);
                    data.writeString(bookId);
                    data.writeString(key);
                    remote.transact(TRANSACTION_openBookPath, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLocalPath() throws RemoteException {
                return callForString(TRANSACTION_getLocalPath);
            }

            @Override
            public String showMessage() throws RemoteException {
                return callForString(TRANSACTION_showMessage);
            }

            @Override
            public boolean isOpened() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isOpened, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private String callForString(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
