/*
 * Component that carries thread-pool settings: core and maximum thread counts, a Policy.Mode, a
 * keep-alive Delay and a Formatter, all final and set once in the constructor.
 */
package scheduling;

import format.Policy;

import modules.Component;

import util.Delay;

public class Scheduler extends Component {
    public final int coreThreads;
    public final int maxThreads;
    public final Policy.Mode mode;
    public final Delay keepAlive;
    public final Formatter formatter;

    public Scheduler(int coreThreads, int maxThreads, Policy.Mode mode, Delay keepAlive, Formatter formatter) {
        this.coreThreads = coreThreads;
        this.maxThreads = maxThreads;
        this.mode = mode;
        this.keepAlive = keepAlive;
        this.formatter = formatter;
    }
}
