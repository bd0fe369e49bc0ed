/*
 * Holds one volatile static instance slot, which other threads see once it is written.
 */
package platform;

public final class PlatformRegistry {
    public static volatile PlatformRegistry instance;
}
