/*
 * Empty class with no members.
 */
package output;

public class Target {
}
