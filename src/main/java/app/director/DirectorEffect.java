package app.director;

/** An effect of a director session's pipeline, applied to each composed frame. */
public interface DirectorEffect {
}
