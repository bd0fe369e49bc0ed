/*
 * Marker interface that nests an empty Listener marker type.
 */
package handlers;

public interface Handler {
    interface Listener {
    }
}
