// Stands in for the background-music player's start parameters (outside code, part of the audio engine).
package com.kuaishou.audio.player.model;

/** What a background-music player is asked to play. */
public class AudioBgmPlayerParam {
}
