/*
 * Mutable holder of one long value.
 */
package samples;

public class Sample {
    public long value;
}
