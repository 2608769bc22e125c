package com.kwai.video.clipkit.frameextraction.coverreco;

/**
 * The server's cover pick: the index of the chosen frame among the task's frame keys.
 */
public class FEXCoverRecoResponse {
    public int index = -1;
}
