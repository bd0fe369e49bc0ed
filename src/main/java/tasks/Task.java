/*
 * Already finished task, so await returns the stored result without blocking.
 */
package tasks;

public final class Task {
    private final Object result;

    Task(Object result) {
        this.result = result;
    }

    public Object await() {
        return result;
    }
}
