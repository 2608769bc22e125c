package config;

/** Encoder options a video stream engine is set up with. */
public class EngineOption {
}
