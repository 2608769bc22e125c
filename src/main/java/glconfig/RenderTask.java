/*
 * Rendering work unit: subclasses supply execute() and create a RenderConfig.
 */
package glconfig;

import com.kwai.camerasdk.config.RenderConfig;

public abstract class RenderTask {

  public abstract void execute();


  public abstract RenderConfig createConfig();
}
