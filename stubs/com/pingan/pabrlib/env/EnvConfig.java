// Liveness SDK environment switch (outside code): which back end the SDK talks to.
package com.pingan.pabrlib.env;

/** Back-end environment of the liveness service; the ordinals match FaceDetectionConfig.ENV_*. */
public enum EnvConfig {
    prd("prd"),
    stg1("stg1"),
    stg2("stg2"),
    stg3("stg3"),
    none("none");

    private final String name;

    EnvConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
