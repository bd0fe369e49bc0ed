/*
 * Callback that receives an integer count through signal.
 */
package data;

public interface Counter {
    interface Sink {
        void signal(int count);
    }
}
