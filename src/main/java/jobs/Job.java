/*
 * Empty class with an empty nested Factory class.
 */
package jobs;

public class Job {
    public static class Factory {
    }
}
