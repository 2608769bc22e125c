/*
 * Event type that only passes its a_2 to EventBase.
 */
package com.eclipsesource.v8.debug;

import com.eclipsesource.v8.a_2;

import events.EventBase;

public class CompileEvent extends EventBase {

  public CompileEvent(final a_2 object) {
    super(object);
  }
}
