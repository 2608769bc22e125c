// Stand-in for the V8 JavaScript runtime's Java callback (J2V8's JavaCallback): what a script
// function registered from Java runs.
package bridge;

import com.eclipsesource.v8.a_2;

public interface Callback {
    Object invoke(a_2 receiver, Arguments parameters);
}
