/*
 * Callback that creates a result from a Session, a request item and a code.
 */
package media;

public interface Dispatcher {
    interface Callback {
        Object create(Session session, Request.Item item, int code);
    }
}
