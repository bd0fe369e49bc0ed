/*
 * Keeps results in an unbounded concurrent queue that sendResult appends to at the tail, so it
 * never blocks or drops an item; Listener replies through a Sender.
 */
package media;

import android.os.RemoteException;

import delivery.Queue;

public class Session {
    public final Queue queue = new Queue();

    public void sendResult(Request.Item item) {
        queue.add(item);
    }

    public interface Listener {
        void replyWith(Request.Sender sender, int code) throws RemoteException;
    }
}
