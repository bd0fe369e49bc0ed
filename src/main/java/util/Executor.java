/*
 * Holds Listener, a callback invoked with one object.
 */
package util;

public interface Executor {
    interface Listener {
        void invoke(Object obj);
    }
}
