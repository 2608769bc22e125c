// Stand-in for the RTC engine's audio scenario setting; AICLIENT is the scenario for AI voice clients.
package com.ss.bytertc.engine.type;

public enum AudioScenarioType {
    AICLIENT
}
