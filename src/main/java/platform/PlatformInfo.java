/*
 * Empty class with no members, so equality is object identity.
 */
package platform;

public class PlatformInfo {
}
