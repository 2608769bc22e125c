// Outside code: marker of the MVP library for values that can be published to observers.
package publishable;

import java.io.Serializable;

public interface Publishable extends Serializable {
}
