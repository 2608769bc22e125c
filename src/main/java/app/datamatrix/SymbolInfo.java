package app.datamatrix;

/**
 * The size data of one Data Matrix symbol: data and error-correction capacity, the module size of
 * a data region and how many regions there are, and how the codewords are split into interleaved
 * Reed-Solomon blocks.
 */
public class SymbolInfo {

    private final boolean rectangular;
    private final int dataCapacity;
    private final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    private final int dataRegions;
    /** Data codewords per interleaved block; 0 or less means one block holds all data. */
    private final int rsBlockData;
    /** Error-correction codewords per interleaved block. */
    private final int rsBlockError;

    public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                      int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                      int matrixHeight, int dataRegions) {
        this(rectangular, dataCapacity, errorCodewords, matrixWidth, matrixHeight, dataRegions,
                dataCapacity, errorCodewords);
    }

    /** Number of data regions across the symbol. */
    public int getHorizontalDataRegions() {
        switch (dataRegions) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    /** Number of data regions down the symbol. */
    public int getVerticalDataRegions() {
        switch (dataRegions) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    public final int getSymbolDataWidth() {
        return getHorizontalDataRegions() * matrixWidth;
    }

    public final int getSymbolDataHeight() {
        return getVerticalDataRegions() * matrixHeight;
    }

    /** Width in modules, with the finder and alignment patterns around each region. */
    public final int getSymbolWidth() {
        return getSymbolDataWidth() + getHorizontalDataRegions() * 2;
    }

    public final int getSymbolHeight() {
        return getSymbolDataHeight() + getVerticalDataRegions() * 2;
    }

    @Override
    public final String toString() {
        return (rectangular ? "Rectangular Symbol:" : "Square Symbol:")
                + " data region " + matrixWidth + 'x' + matrixHeight
                + ", symbol size " + getSymbolWidth() + 'x' + getSymbolHeight()
                + ", symbol data size " + getSymbolDataWidth() + 'x' + getSymbolDataHeight()
                + ", codewords " + dataCapacity + '+' + errorCodewords;
    }
}
