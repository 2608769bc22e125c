// Outside code: the animated-image library's animation backend (draws the frames of an animated image), under its shrunk name.
package e6;

import com.facebook.fresco.animation.backend.AnimationBackend;

public interface a_2 extends AnimationBackend {
}
