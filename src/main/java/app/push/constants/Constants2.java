/*
 * Groups push-related constants as interface fields, which Java makes public, static and final;
 * the int and String ones are compile-time constants copied into the code that uses them, so a
 * changed value needs its callers recompiled. Nested interfaces collect limit, message-type and
 * result codes, and several values repeat under different names.
 */
package app.push.constants;

import android.graphics.Point;

public interface Constants2 {

    /**
     * Written as Unicode escapes: AT_SIGN is the ordinary '@' and FULLWIDTH_AT_SIGN further down
     * is the separate fullwidth form, so text compared against one does not match the other.
     */
    public static final String AT_SIGN = "\u0040";
    public static final int CODE_A = -16507;
    public static final int CODE_B = -16404;
    public static final int CODE_C = -16406;
    public static final int CODE_D = -16410;
    public static final int CODE_E = -16415;
    public static final int CODE_F = -16416;
    /**
     * Several names share 0 (for example CODE_G, CODE_LOWER_C and CODE_Q) and several share 1 (for
     * example CODE_H, CODE_N and CODE_LOWER_C_ALT), so a value alone cannot tell these names apart
     * and two of them cannot be case labels in one switch.
     */
    public static final int CODE_G = 0;
    public static final int CODE_H = 1;
    public static final int CODE_I = 2;
    public static final int CODE_J = 20;
    public static final int CODE_K = 10;
    public static final int CODE_L = 50;
    public static final int CODE_LOWER_A_ALT = 8702;
    public static final int CODE_LOWER_B_ALT = 10026;
    public static final int CODE_LOWER_C = 0;
    public static final int CODE_LOWER_C_ALT = 1;
    public static final int CODE_LOWER_D = -1;
    public static final int CODE_LOWER_D_ALT = 2;
    public static final int CODE_LOWER_E = 0;
    public static final int CODE_LOWER_E_ALT = 3;
    public static final int CODE_LOWER_F = 4;
    public static final int CODE_LOWER_F_ALT = 1000;
    public static final int CODE_LOWER_G = 100;
    public static final int CODE_LOWER_G_ALT = 1;
    /**
     * CODE_LOWER_H through CODE_LOWER_U run from -100 down to -113, each letter one lower than the
     * one before.
     */
    public static final int CODE_LOWER_H = -100;
    public static final int CODE_LOWER_H_ALT = 0;
    public static final int CODE_LOWER_I = -101;
    public static final int CODE_LOWER_I_ALT = -3;
    public static final int CODE_LOWER_J = -102;
    public static final int CODE_LOWER_K = -103;
    public static final int CODE_LOWER_L = -104;
    public static final int CODE_LOWER_L_ALT = 3;
    public static final int CODE_LOWER_M = -105;
    public static final int CODE_LOWER_M_ALT = 2;
    public static final int CODE_LOWER_N = -106;
    public static final int CODE_LOWER_N_ALT = 0;
    public static final int CODE_LOWER_O = -107;
    public static final int CODE_LOWER_O_ALT = 1;
    public static final int CODE_LOWER_P = -108;
    public static final int CODE_LOWER_P_ALT = 1;
    public static final int CODE_LOWER_Q = -109;
    public static final int CODE_LOWER_Q_ALT = 2049;
    public static final int CODE_LOWER_R = -110;
    public static final int CODE_LOWER_R_ALT = 20000;
    public static final int CODE_LOWER_S = -111;
    public static final int CODE_LOWER_S_ALT = 8;
    public static final int CODE_LOWER_T = -112;
    public static final int CODE_LOWER_T_ALT = 4;
    public static final int CODE_LOWER_U = -113;
    public static final int CODE_LOWER_U_ALT = 2;
    public static final int CODE_LOWER_V = 1003;
    /**
     * CODE_LOWER_W and CODE_W are both 24106, and CODE_LOWER_V equals MessageTypes.TYPE_LOWER_B at
     * 1003.
     */
    public static final int CODE_LOWER_W = 24106;
    public static final int CODE_LOWER_X = 3453;
    public static final int CODE_LOWER_Y = 23000;
    public static final int CODE_LOWER_Z = 5317;
    public static final int CODE_N = 1;
    public static final int CODE_O = 2;
    public static final int CODE_P = -2147389650;
    public static final int CODE_Q = 0;
    public static final int CODE_V = 24100;
    public static final int CODE_W = 24106;
    public static final int CODE_X = 8701;
    public static final int CODE_Y = 80101;
    public static final int CODE_Z = 80114;
    /**
     * A single Point created when the interface is initialized and shared by every reader; unlike
     * the other fields it is not a compile-time constant, so it is read at run time rather than
     * copied into callers.
     */
    public static final Point DEFAULT_SIZE = new Point(420, 420);
    public static final String ERROR_CODE_STRING_A = "90041";
    /**
     * Codes held as strings, so they must be compared with equals against text such as "403", not
     * against the int 403.
     */
    public static final String FORBIDDEN_CODE_STRING = "403";
    public static final String FULLWIDTH_AT_SIGN = "\uff20";
    /**
     * MERCHANT_TYPE is a prefix of MERCHANT_KIM_TYPE, so a startsWith test for MERCHANT_TYPE also
     * accepts the KIM type; only an exact equals keeps them apart.
     */
    public static final String MERCHANT_KIM_TYPE = "MERCHANT_KIM";
    public static final String MERCHANT_TYPE = "MERCHANT";
    public static final String RT_AUDIO_TO_TEXT_TAG = "Global.MMU.RtAudioToText";
    public static final String SIXIN_CUSTOM_TAG = "Push.SixinCustom";

    /**
     * LIMIT_A is 100, the same value as CODE_LOWER_G.
     */
    public interface LimitCodes {
        public static final int LIMIT_A = 100;
    }

    /**
     * Message type codes are not declared in value order: for example TYPE_LOWER_N is 1202,
     * declared between 1017 and 1018.
     */
    public interface MessageTypes {
        public static final int TYPE_A = 503;
        public static final int TYPE_B = 201;
        public static final int TYPE_C = 1019;
        public static final int TYPE_D = 2000;
        public static final int TYPE_E = 2001;
        public static final int TYPE_F = 2002;
        public static final int TYPE_G = 2003;
        public static final int TYPE_H = 2004;
        public static final int TYPE_I = 3000;
        public static final int TYPE_J = 2007;
        public static final int TYPE_K = 2008;
        public static final int TYPE_L = 3001;
        public static final int TYPE_LOWER_A = 1000;
        public static final int TYPE_LOWER_B = 1003;
        public static final int TYPE_LOWER_C = 1004;
        public static final int TYPE_LOWER_D = 1006;
        public static final int TYPE_LOWER_E = 1007;
        public static final int TYPE_LOWER_F = 1008;
        public static final int TYPE_LOWER_G = 1009;
        public static final int TYPE_LOWER_H = 1010;
        public static final int TYPE_LOWER_I = 1011;
        public static final int TYPE_LOWER_J = 1014;
        public static final int TYPE_LOWER_K = 1015;
        public static final int TYPE_LOWER_L = 1016;
        public static final int TYPE_LOWER_M = 1017;
        public static final int TYPE_LOWER_N = 1202;
        public static final int TYPE_LOWER_O = 1018;
        public static final int TYPE_LOWER_P = 3;
        public static final int TYPE_LOWER_Q = 200;
        public static final int TYPE_LOWER_R = 10;
        public static final int TYPE_LOWER_S = 11;
        public static final int TYPE_LOWER_T = 0;
        public static final int TYPE_LOWER_U = 6;
        public static final int TYPE_LOWER_V = 1;
        public static final int TYPE_LOWER_W = 4;
        public static final int TYPE_LOWER_X = 12;
        public static final int TYPE_LOWER_Y = 501;
        public static final int TYPE_LOWER_Z = 502;
        public static final int TYPE_M = 3002;
        public static final int TYPE_N = 1021;
        public static final int TYPE_O = 3999;
    }

    /**
     * Result codes run 0 to 4 and 6 to 17, then 100, 101, 200, 201 and 1202; RESULT_T, RESULT_U
     * and RESULT_V equal TYPE_LOWER_Q, TYPE_B and TYPE_LOWER_N, so a stored int does not say which
     * group it came from.
     */
    public interface ResultCodes {
        public static final int RESULT_A = 0;
        public static final int RESULT_B = 1;
        public static final int RESULT_C = 2;
        public static final int RESULT_D = 3;
        public static final int RESULT_E = 4;
        public static final int RESULT_F = 6;
        public static final int RESULT_G = 7;
        public static final int RESULT_H = 8;
        public static final int RESULT_I = 9;
        public static final int RESULT_J = 10;
        public static final int RESULT_K = 11;
        public static final int RESULT_L = 12;
        public static final int RESULT_M = 13;
        public static final int RESULT_N = 14;
        public static final int RESULT_O = 15;
        public static final int RESULT_P = 16;
        public static final int RESULT_Q = 17;
        public static final int RESULT_R = 100;
        public static final int RESULT_S = 101;
        public static final int RESULT_T = 200;
        public static final int RESULT_U = 201;
        public static final int RESULT_V = 1202;
    }
}
