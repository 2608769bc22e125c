// Stand-in for the outside RTC engine's event handler, which the engine tells of its events; no
// engine runs here, so none is told.
package com.ss.bytertc.engine.handler;

public abstract class IRTCEngineEventHandler {
}
