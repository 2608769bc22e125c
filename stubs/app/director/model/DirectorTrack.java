// Stand-in for the director (audio/video mixing) engine's track model; the engine is not rebuilt here.
package app.director.model;

public class DirectorTrack {
}
