/*
 * Integer result codes as interface constants; all fall in the 125000s except code1, whose value
 * is 1.
 */
package talvedex;

public interface BridgeErrorCodes {
    // result codes
    int code125001 = 125001;
    int code125002 = 125002;
    int code125003 = 125003;
    int code125004 = 125004;
    int code1 = 1;
    int code125007 = 125007;
    int code125008 = 125008;
    int code125012 = 125012;
    int code125013 = 125013;
}
