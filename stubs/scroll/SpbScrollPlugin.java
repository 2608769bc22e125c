// Stand-in for the SPB engine's scroll plugin (the SPB page engine is not rebuilt here): the
// registry's fragment interceptor; it intercepts what the half-screen H5 module intercepts
// (its floating H5 dialogs, which the dismissHalfH5 bridge pops).
package scroll;

import app.halfh5.HalfH5Module;

public class SpbScrollPlugin extends HalfH5Module {
}
