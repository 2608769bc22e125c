/*
 * Declares chooseConfig, which returns an EGLConfig for an EGL display; BaseEglConfigChooser
 * implements it.
 */
package glconfig;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EglConfigChooser {
  EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
