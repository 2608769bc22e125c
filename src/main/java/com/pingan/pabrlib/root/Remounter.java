/*
 * Declares three native methods that take strings or a Command; each is implemented outside Java,
 * in native code.
 */
package com.pingan.pabrlib.root;

import com.pingan.pabrlib.root.execution.Command;

public class Remounter
{
  public native boolean remount(String s, String ds);
  
  public final native Mount findMountPointRecursive(String paramString);

  public final native void commandWait(Command paramCommand);
}
