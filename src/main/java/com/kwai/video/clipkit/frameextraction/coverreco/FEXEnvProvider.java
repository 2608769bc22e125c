package com.kwai.video.clipkit.frameextraction.coverreco;

/**
 * Supplied by the host: makes the vision engine (its native libraries) ready before a task runs.
 */
public interface FEXEnvProvider {
    /**
     * @return false when the engine could not be made ready; the task then fails.
     */
    boolean prepareEnv();
}
