/*
 * Holds the empty Item type and Sender, whose send may throw RemoteException.
 */
package media;

import android.os.RemoteException;

public final class Request {
    public static class Item {
    }

    public interface Sender {
        void send(int code) throws RemoteException;
    }
}
