/*
 * Lets a result callback travel in a Parcel as a binder. writeToParcel creates a ReceiverStub on
 * first use, which forwards each incoming send to onReceiveResult. The Parcel constructor turns
 * the binder back into an IResultReceiver, so an instance read from a parcel holds the sender's
 * receiver rather than a stub of its own.
 */
package app.result;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class ParcelableResultReceiver implements Parcelable {
    public IResultReceiver receiver;

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * The body is empty, so results arriving at the stub are dropped unless a subclass overrides
     * this.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking makes the null check and the creation one step, so concurrent writes share one
        // stub and write the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Creator<ParcelableResultReceiver> CREATOR = new Creator<ParcelableResultReceiver>() {

        @Override
        public ParcelableResultReceiver createFromParcel(Parcel in) {
            return new ParcelableResultReceiver(in);
        }

        @Override
        public ParcelableResultReceiver[] newArray(int size) {
            return new ParcelableResultReceiver[size];
        }
    };

    public ParcelableResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver remote;
        // A null binder leaves receiver null, so writing this instance later creates a fresh local
        // stub.
        if (binder == null) {
            remote = null;
        } else {
            // Use the local implementation when in the same process, otherwise wrap the binder in a proxy
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            remote = local != null && local instanceof IResultReceiver
                    ? (IResultReceiver) local
                    : IResultReceiver.Stub.asInterface(binder);
        }
        receiver = remote;
    }

}
