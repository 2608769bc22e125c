// Stand-in for the camera engine's per-page section of its config (the "pages" JSON key); the engine reads it, the app only carries it.
package com.kwai.camerasdk.config;

import java.io.Serializable;

public class Pages implements Serializable {
    private static final long serialVersionUID = 1L;
}
