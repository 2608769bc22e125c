// Stand-in for the director (audio/video mixing) engine's effect model; the engine is not rebuilt here.
package app.director.model;

public class DirectorEffect {
}
