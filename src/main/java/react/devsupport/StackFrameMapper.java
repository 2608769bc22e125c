/*
 * Rewrites an error message and its stack frames, and returns the replacement pair.
 */
package react.devsupport;

import android.util.Pair;

import com.facebook.react.devsupport.interfaces.StackFrame;

public interface StackFrameMapper {

    Pair<String, StackFrame[]> mapStackFrames(Pair<String, StackFrame[]> stackPair);
}
