/*
 * Session subclass that adds no members of its own.
 */
package media;

public class Channel extends Session {
}
