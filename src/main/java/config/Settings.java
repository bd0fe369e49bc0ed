/*
 * Stateless class exposing one shared instance through INSTANCE.
 */
package config;

public final class Settings {
    public static final Settings INSTANCE = new Settings();
}
