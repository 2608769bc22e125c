/*
 * Keyword prefixes of a text-based printer command language. Most constants end with a space, so a
 * caller can append arguments straight after the keyword.
 */
package printer.commands;

public interface PrinterCommands {

        String barCmd = "BAR ";
        String boldCmd = "BOLD ";
        String reverseCmd = "REVERSE ";
        String putPcxCmd = "PUTPCX ";
        String maxiCodeCmd = "MAXICODE ";
        String dMatrixCmd = "DMATRIX ";
        String eraseCmd = "ERASE ";
        String boxCmd = "BOX ";
        String pdf417Cmd = "PDF417 ";
        /**
         * SELFTEST, FORMFEED, HOME and CUT are the four keywords without a trailing space, so
         * adding arguments to them needs an explicit separator.
         */
        String selfTestCmd = "SELFTEST";
        String blockCmd = "BLOCK ";
        String watermarkCmd = "WATERMARK ";
        String circleCmd = "CIRCLE ";
        String ellipseCmd = "ELLIPSE ";
        String blineCmd = "BLINE ";
        String backfeedCmd = "BACKFEED ";
        String sizeCmd = "SIZE ";
        String gapCmd = "GAP ";
        String offsetCmd = "OFFSET ";
        String printCmd = "PRINT ";
        String clsCmd = "CLS ";
        String barcodeCmd = "BARCODE ";
        String qrCodeCmd = "QRCODE ";
        String textCmd = "TEXT ";
        String speedCmd = "SPEED ";
        String densityCmd = "DENSITY ";
        String directionCmd = "DIRECTION ";
        String referenceCmd = "REFERENCE ";
        String codepageCmd = "CODEPAGE ";
        String feedCmd = "FEED ";
        String formFeedCmd = "FORMFEED";
        String homeCmd = "HOME";
        String soundCmd = "SOUND ";
        String cutCmd = "CUT";
        String limitFeedCmd = "LIMITFEED ";
}
