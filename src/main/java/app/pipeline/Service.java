package app.pipeline;

/** A service of the image pipeline that a config holder carries; implementations say what it does. */
public interface Service {
}
