/*
 * Accepts a fixed set of integer codes and rejects every other value, using three nested switches
 * whose empty case groups drop through to the shared true returns.
 */
package ocr.proto;

public final class HttpRetryableCodes
implements IntChecker {
    public static final IntChecker instance = new HttpRetryableCodes();

    @Override
    public final boolean isInRange(int n10) {
        // Cases without a body fall through to the next enclosing group that returns true.
        switch (n10) {
            // Accepted set: 0-6, 9-13, 43-45, 200, 220-227, 238-243, 300, 302, 304, 305, 312,
            // 314-316 and 15000.
            default: {
                switch (n10) {
                    default: {
                        switch (n10) {
                            case 304: 
                            case 305: {
                                return true;
                            }
                            default: {
                                return false;
                            }
                            // For example, 302 runs off the end of the innermost switch into the
                            // middle group and returns true, while 301 hits the inner default and
                            // returns false.
                            case 200: 
                            case 300: 
                            case 302: 
                            case 312: 
                            case 314: 
                            case 315: 
                            case 316: 
                        }
                    }
                    case 220: 
                    case 221: 
                    case 222: 
                    case 223: 
                    case 224: 
                    case 225: 
                    case 226: 
                    case 227: 
                    case 238: 
                    case 239: 
                    case 240: 
                    case 241: 
                    case 242: 
                    case 243: 
                    case 15000: 
                    case 43: 
                    case 44: 
                    case 45: {
                        return true;
                    }
                    // Codes 9 to 13 drop out of the middle switch into the outer 0-6 group and so
                    // return true.
                    case 9: 
                    case 10: 
                    case 11: 
                    case 12: 
                    case 13: 
                }
            }
            case 0: 
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
        }
        return true;
    }
}
