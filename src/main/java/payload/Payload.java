/*
 * Mutable holder of a raw byte array.
 */
package payload;

public class Payload {
    public byte[] data;
}
