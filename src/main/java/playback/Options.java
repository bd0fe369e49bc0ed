/*
 * Empty class with no members.
 */
package playback;

public class Options {
}
