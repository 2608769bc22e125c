/*
 * Negative integer codes from -1 through -17, where each ERROR_CODE_n constant equals -n; zero and
 * positive values are not among them.
 */
package app.core;

public interface StatusCodes {

    int ERROR_CODE_1 = -1;
    int ERROR_CODE_2 = -2;
    int ERROR_CODE_3 = -3;
    int ERROR_CODE_4 = -4;
    int ERROR_CODE_5 = -5;
    int ERROR_CODE_6 = -6;
    int ERROR_CODE_7 = -7;
    int ERROR_CODE_8 = -8;
    int ERROR_CODE_9 = -9;
    int ERROR_CODE_10 = -10;
    int ERROR_CODE_11 = -11;
    int ERROR_CODE_12 = -12;
    int ERROR_CODE_13 = -13;
    int ERROR_CODE_14 = -14;
    int ERROR_CODE_15 = -15;
    int ERROR_CODE_16 = -16;
    int ERROR_CODE_17 = -17;

}
