/*
 * Works on a Task and returns a result, and may throw IOException.
 */
package tasks;

import java.io.IOException;

public interface Listener {
    Object execute(Task task) throws IOException;
}
