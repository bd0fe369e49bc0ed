/*
 * Component subclass that adds nothing; the inherited provider returns the instance itself.
 */
package builtin;

import modules.Component;

public class BasicComponent extends Component {
}
