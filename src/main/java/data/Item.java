/*
 * Mutable holder of one untyped value.
 */
package data;

public class Item {
    public Object value;
}
