/*
 * Mutable holder of a primary string and a secondary string.
 */
package format;

public class Preferences {
    public String primary;
    public String secondary;
}
