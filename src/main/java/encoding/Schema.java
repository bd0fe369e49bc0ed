/*
 * Marker interface that nests an empty Field marker type.
 */
package encoding;

public interface Schema {
    interface Field {
    }
}
