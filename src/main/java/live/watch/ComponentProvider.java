/*
 * Single-method contract for handing out a NativeComponent.
 */
package live.watch;

import com.kuaishou.bowl.core.component.NativeComponent;

public interface ComponentProvider {
    NativeComponent getComponent() ;
}
