/*
 * Turns one object into a Task.
 */
package tasks;

public interface Converter {
    Task convert(Object obj);
}
