// Stand-in for the dynamic-UI engine's page context (shrunk name), against which the engine resolves
// style values such as colours; no engine runs here, so a context carries nothing of its own.
package com.zalnedex.core.bridge;

public class a_2 {
}
