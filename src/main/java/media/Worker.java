/*
 * Lifecycle callback interface with four no-argument steps.
 */
package media;

public interface Worker {
    void start();

    void flush();

    void stop();

    void release();
}
