/*
 * A fixed SymbolInfo whose every value comes from constant constructor arguments.
 */
package app.datamatrix;

public final class WideRectSymbolInfo extends SymbolInfo {
    public WideRectSymbolInfo() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }
}
