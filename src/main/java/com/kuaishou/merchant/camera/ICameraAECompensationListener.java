/*
 * Listener for focus events and changes to the exposure compensation value.
 */
package com.kuaishou.merchant.camera;

public interface ICameraAECompensationListener {

  void onFocus();

  void onAEChanged(float compensation);
}
