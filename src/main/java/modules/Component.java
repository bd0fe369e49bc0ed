/*
 * Base class whose provider returns the component instance itself.
 */
package modules;

public class Component {
    public Object provider() {
        return this;
    }
}
