/*
 * Factory for tasks that are already complete with a given result.
 */
package tasks;

public final class Tasks {
    public static Task completed(Object result) {
        return new Task(result);
    }
}
