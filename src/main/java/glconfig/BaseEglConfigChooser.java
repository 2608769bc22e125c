/*
 * Picks an EGL frame-buffer config in two stages. The constructor turns a caller's attribute list
 * into configAttribs, possibly adding a renderable-type pair; chooseConfig asks EGL for every
 * config matching that list and passes them to the subclass's selectConfig. ComponentSizeChooser
 * accepts the first config whose colour sizes equal the requested ones and whose depth and stencil
 * are at least the requested ones, and Rgb888ConfigChooser fixes those sizes for 8-bit RGB.
 */
package glconfig;

import android.opengl.EGL14;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public abstract class BaseEglConfigChooser implements EglConfigChooser {
  /**
   * EGL attribute list ending in EGL_NONE, built once in the constructor and passed to both
   * eglChooseConfig calls.
   */
  public int[] configAttribs;
  
  public int renderableType;
  
  public BaseEglConfigChooser(int[] configSpec, int renderableType) {
    // Must be assigned before buildAttribs runs, because buildAttribs branches on it.
    this.renderableType = renderableType;
    configAttribs = buildAttribs(configSpec);
  }
  
  public final int[] buildAttribs(int[] baseAttribs) {
    Object result = PatchProxy.applyOneRefs(baseAttribs, this, BaseEglConfigChooser.class, "2");
    if (result != PatchProxyResult.class) {
      return (int[]) result;
    }
    // renderableType is the GLES major version; only 2 and 3 add a renderable type attribute
    if (renderableType != 2 && renderableType != 3) {
      return baseAttribs;
    }

    // The last input element is taken to be the EGL_NONE terminator and is overwritten; e.g. the
    // 13-element list from ComponentSizeChooser becomes 15: entries 0-11 copied, 12 =
    // EGL_RENDERABLE_TYPE, 13 = the version bit, 14 = EGL_NONE.
    int attrSize = 2;
    int idxOff = baseAttribs.length;
    int[] glAttribs = new int[idxOff + attrSize];
    System.arraycopy(baseAttribs, 0, glAttribs, 0, idxOff - 1);
    glAttribs[idxOff - 1] = EGL14.EGL_RENDERABLE_TYPE;
    if (renderableType == 2) {
      glAttribs[idxOff] = EGL14.EGL_OPENGL_ES2_BIT;
    } else {
      // For renderableType 3 the literal 64 is written as the renderable-type value.
      glAttribs[idxOff] = 64;
    }
    glAttribs[idxOff + 1] = EGL10.EGL_NONE;
    return glAttribs;
  }
  
  @Override
  public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
    Object result = PatchProxy.applyTwoRefs(egl, display, this, BaseEglConfigChooser.class, "1");
    if (result != PatchProxyResult.class) {
      return (EGLConfig) result;
    }
    // The first call passes a null array and size 0 only to learn how many configs match, so the
    // second call can allocate exactly that many.
    int[] num_config = new int[1];
    if (!egl.eglChooseConfig(display, configAttribs, null, 0,
        num_config)) {
      throw new IllegalArgumentException("eglChooseConfig failed");
    }

    int numConfigs = num_config[0];

    // Failing EGL calls, zero matches and a null choice from selectConfig all end in
    // IllegalArgumentException; this method never returns null.
    if (numConfigs <= 0) {
      throw new IllegalArgumentException(
          "No configs match configSpec");
    }

    EGLConfig[] configs = new EGLConfig[numConfigs];
    if (!egl.eglChooseConfig(display, configAttribs, configs, numConfigs,
        num_config)) {
      throw new IllegalArgumentException("eglChooseConfig#2 failed");
    }
    EGLConfig config = selectConfig(egl, display, configs);
    if (config == null) {
      throw new IllegalArgumentException("No config chosen");
    }
    return config;
  }

  public abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
                                         EGLConfig[] configs);
  
  /** 
   * Choose a configuration with exactly the specified r,g,b,a sizes, 
   * and at least the specified depth and stencil sizes. 
   */
  public static class ComponentSizeChooser extends BaseEglConfigChooser {
    /**
     * Requested sizes: red, green, blue and alpha must match exactly, while depth and stencil are
     * lower bounds.
     */
    public int redSize;
    public int greenSize;
    public int blueSize;
    public int alphaSize;
    public int depthSize;
    public int stencilSize;
    /**
     * Single-element output buffer reused by every getConfigAttrib call instead of allocating one
     * per query.
     */
    public int[] valueBuffer = new int[1];

    public ComponentSizeChooser(int redSize, int greenSize, int blueSize,
        int alphaSize, int depthSize, int stencilSize, int renderableType) {
      super(new int[]{
          EGL10.EGL_RED_SIZE, redSize,
          EGL10.EGL_GREEN_SIZE, greenSize,
          EGL10.EGL_BLUE_SIZE, blueSize,
          EGL10.EGL_ALPHA_SIZE, alphaSize,
          EGL10.EGL_DEPTH_SIZE, depthSize,
          EGL10.EGL_STENCIL_SIZE, stencilSize,
          EGL10.EGL_NONE}, renderableType);
      this.redSize = redSize;
      this.greenSize = greenSize;
      this.blueSize = blueSize;
      this.alphaSize = alphaSize;
      this.depthSize = depthSize;
      this.stencilSize = stencilSize;
    }

    @Override
    public EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
                                  EGLConfig[] configs) {
      Object result = PatchProxy.applyThreeRefs(egl, display, configs, this, ComponentSizeChooser.class, "1");
      if (result != PatchProxyResult.class) {
        return (EGLConfig) result;
      }
      // Configs are checked in the order EGL returned them and the first match wins; colour sizes
      // are read only after depth and stencil pass.
      for (EGLConfig config : configs) {
        // A failed attribute query counts as 0, so such a config passes here only if the requested
        // size is 0 or less.
        int d = getConfigAttrib(egl, display, config,
            EGL10.EGL_DEPTH_SIZE, 0);
        int s = getConfigAttrib(egl, display, config,
            EGL10.EGL_STENCIL_SIZE, 0);
        if ((d >= depthSize) && (s >= stencilSize)) {
          int r = getConfigAttrib(egl, display, config,
              EGL10.EGL_RED_SIZE, 0);
          int g = getConfigAttrib(egl, display, config,
              EGL10.EGL_GREEN_SIZE, 0);
          int b = getConfigAttrib(egl, display, config,
              EGL10.EGL_BLUE_SIZE, 0);
          int a = getConfigAttrib(egl, display, config,
              EGL10.EGL_ALPHA_SIZE, 0);
          if ((r == redSize) && (g == greenSize)
              && (b == blueSize) && (a == alphaSize)) {
            return config;
          }
        }
      }
      return null;
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display,
                                     EGLConfig config, int attribute, int defaultValue) {
      // The boxed argument array is built only when PatchProxy.isSupport returns true for this
      // class.
      if (PatchProxy.isSupport(ComponentSizeChooser.class)) {
        Object result = PatchProxy.apply(new Object[] { egl, display, config, attribute, defaultValue }, this, ComponentSizeChooser.class, "2");
        if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
        }
      }
      if (egl.eglGetConfigAttrib(display, config, attribute,
          valueBuffer)) {
        return valueBuffer[0];
      }
      return defaultValue;
    }

  }

  public static class Rgb888ConfigChooser extends ComponentSizeChooser {
    public Rgb888ConfigChooser(boolean translucent, int renderableType) {
      // Alpha and stencil are 0, and depth is 16 when translucent, else 0; e.g. translucent=true
      // accepts any config with depth of 16 or more and exact 8/8/8/0 colour.
      super(8, 8, 8, 0, translucent ? 16 : 0, 0, renderableType);
    }
  }
}
