package app.director;

/** A track of a director session: the source whose frames are composed and encoded. */
public interface DirectorTrack {
}
