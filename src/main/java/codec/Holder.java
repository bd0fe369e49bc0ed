/*
 * Empty class with no members, so it carries no state or behavior.
 */
package codec;

public class Holder {
}
