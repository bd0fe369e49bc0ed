/*
 * Three integer fields, each with a string key constant used when it is stored in a Bundle.
 */
package data;

public class Flags {
    public static final String KEY_FIRST = "first";
    public static final String KEY_SECOND = "second";
    public static final String KEY_THIRD = "third";

    public int first;
    public int second;
    public int third;
}
