/*
 * Callback that receives a failure exception together with an associated object.
 */
package callbacks;

public interface Marker {
    void logFailure(Exception exception, Object obj);
}
