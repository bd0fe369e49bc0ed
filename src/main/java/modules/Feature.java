/*
 * Supplies an array of Components.
 */
package modules;

public interface Feature {
    Component[] provideComponents();
}
