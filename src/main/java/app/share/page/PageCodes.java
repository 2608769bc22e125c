/*
 * Declares integer page codes as interface constants, together with two accessors, getCode and
 * getPageId, that implementors must supply. The constants are compile-time constants, so their
 * values are copied into every class that uses them, and changing one means recompiling those
 * users. Values run from -1 up to 10000 and are not in sorted order. A few names share a value
 * with another name, so a lookup from a value back to a name is not one-to-one.
 */
package app.share.page;

public interface PageCodes {
    /**
     * Interface fields are implicitly public, static and final, so the modifiers written here add
     * nothing. Any implementing class can refer to these names without qualification.
     */
    public static final int PAGE_CODE_27 = 27;
    public static final int PAGE_CODE_89 = 89;
    public static final int PAGE_CODE_169 = 169;
    public static final int PAGE_CODE_28 = 28;
    public static final int PAGE_CODE_90 = 90;
    public static final int PAGE_CODE_183 = 183;
    public static final int PAGE_CODE_30 = 30;
    public static final int PAGE_CODE_91 = 91;
    public static final int PAGE_CODE_189 = 189;
    public static final int PAGE_CODE_33 = 33;
    public static final int PAGE_CODE_92 = 92;
    public static final int PAGE_CODE_203 = 203;
    public static final int PAGE_CODE_34 = 34;
    public static final int PAGE_CODE_93 = 93;
    public static final int PAGE_CODE_204 = 204;
    public static final int PAGE_CODE_35 = 35;
    public static final int PAGE_CODE_94 = 94;
    public static final int PAGE_CODE_210 = 210;
    public static final int PAGE_CODE_36 = 36;
    public static final int PAGE_CODE_95 = 95;
    public static final int PAGE_CODE_1001 = 1001;
    public static final int PAGE_CODE_37 = 37;
    /**
     * Same value as PAGE_CODE_92, so the two names are interchangeable, and a switch cannot list
     * both as case labels because Java rejects duplicate case values.
     */
    public static final int PAGE_CODE_92_ALT = 92;
    public static final int PAGE_CODE_1004 = 1004;
    public static final int PAGE_CODE_38 = 38;
    public static final int PAGE_CODE_96 = 96;
    public static final int PAGE_CODE_1007 = 1007;
    public static final int PAGE_CODE_39 = 39;
    public static final int PAGE_CODE_97 = 97;
    public static final int PAGE_CODE_300 = 300;
    public static final int PAGE_CODE_40 = 40;
    public static final int PAGE_CODE_98 = 98;
    public static final int PAGE_CODE_41 = 41;
    public static final int PAGE_CODE_99 = 99;
    public static final int PAGE_CODE_42 = 42;
    public static final int PAGE_CODE_102 = 102;
    public static final int PAGE_CODE_43 = 43;
    public static final int PAGE_CODE_103 = 103;
    public static final int PAGE_CODE_44 = 44;
    public static final int PAGE_CODE_110 = 110;
    public static final int PAGE_CODE_45 = 45;
    public static final int PAGE_CODE_113 = 113;
    public static final int PAGE_CODE_46 = 46;
    public static final int PAGE_CODE_114 = 114;
    public static final int PAGE_CODE_47 = 47;
    public static final int PAGE_CODE_117 = 117;
    public static final int PAGE_CODE_48 = 48;
    public static final int PAGE_CODE_120 = 120;
    public static final int PAGE_CODE_49 = 49;
    public static final int PAGE_CODE_121 = 121;
    public static final int PAGE_CODE_50 = 50;
    public static final int PAGE_CODE_123 = 123;
    public static final int PAGE_CODE_51 = 51;
    public static final int PAGE_CODE_124 = 124;
    public static final int PAGE_CODE_52 = 52;
    public static final int PAGE_CODE_126 = 126;
    public static final int PAGE_CODE_54 = 54;
    public static final int PAGE_CODE_132 = 132;
    public static final int PAGE_CODE_55 = 55;
    public static final int PAGE_CODE_133 = 133;
    public static final int PAGE_CODE_56 = 56;
    public static final int PAGE_CODE_138 = 138;
    /**
     * Zero is a real code here, so a caller that treats 0 as "unset" would clash with this
     * constant.
     */
    public static final int PAGE_CODE_0 = 0;
    public static final int PAGE_CODE_57 = 57;
    public static final int PAGE_CODE_149 = 149;
    public static final int PAGE_CODE_1 = 1;
    public static final int PAGE_CODE_58 = 58;
    public static final int PAGE_CODE_145 = 145;
    public static final int PAGE_CODE_2 = 2;
    public static final int PAGE_CODE_59 = 59;
    public static final int PAGE_CODE_146 = 146;
    public static final int PAGE_CODE_3 = 3;
    public static final int PAGE_CODE_60 = 60;
    public static final int PAGE_CODE_150 = 150;
    public static final int PAGE_CODE_4 = 4;
    public static final int PAGE_CODE_63 = 63;
    public static final int PAGE_CODE_152 = 152;
    public static final int PAGE_CODE_5 = 5;
    public static final int PAGE_CODE_64 = 64;
    public static final int PAGE_CODE_153 = 153;
    public static final int PAGE_CODE_6 = 6;
    public static final int PAGE_CODE_65 = 65;
    public static final int PAGE_CODE_161 = 161;
    public static final int PAGE_CODE_7 = 7;
    public static final int PAGE_CODE_66 = 66;
    public static final int PAGE_CODE_163 = 163;
    public static final int PAGE_CODE_8 = 8;
    public static final int PAGE_CODE_67 = 67;
    public static final int PAGE_CODE_164 = 164;
    public static final int PAGE_CODE_9 = 9;
    public static final int PAGE_CODE_68 = 68;
    public static final int PAGE_CODE_165 = 165;
    public static final int PAGE_CODE_10 = 10;
    public static final int PAGE_CODE_69 = 69;
    public static final int PAGE_CODE_166 = 166;
    public static final int PAGE_CODE_11 = 11;
    public static final int PAGE_CODE_70 = 70;
    public static final int PAGE_CODE_167 = 167;
    public static final int PAGE_CODE_12 = 12;
    public static final int PAGE_CODE_71 = 71;
    public static final int PAGE_CODE_172 = 172;
    public static final int PAGE_CODE_13 = 13;
    public static final int PAGE_CODE_72 = 72;
    public static final int PAGE_CODE_173 = 173;
    public static final int PAGE_CODE_14 = 14;
    public static final int PAGE_CODE_76 = 76;
    public static final int PAGE_CODE_175 = 175;
    public static final int PAGE_CODE_15 = 15;
    public static final int PAGE_CODE_77 = 77;
    public static final int PAGE_CODE_176 = 176;
    public static final int PAGE_CODE_16 = 16;
    public static final int PAGE_CODE_79 = 79;
    public static final int PAGE_CODE_178 = 178;
    public static final int PAGE_CODE_17 = 17;
    public static final int PAGE_CODE_82 = 82;
    public static final int PAGE_CODE_207 = 207;
    public static final int PAGE_CODE_18 = 18;
    public static final int PAGE_CODE_83 = 83;
    public static final int PAGE_CODE_184 = 184;
    public static final int PAGE_CODE_19 = 19;
    public static final int PAGE_CODE_84 = 84;
    public static final int PAGE_CODE_187 = 187;
    public static final int PAGE_CODE_20 = 20;
    /**
     * Largest value in the set; every other code is below 10000.
     */
    public static final int PAGE_CODE_10000 = 10000;
    public static final int PAGE_CODE_188 = 188;
    public static final int PAGE_CODE_21 = 21;
    public static final int PAGE_CODE_80 = 80;
    /**
     * Same value as PAGE_CODE_1001, so a comparison against either name matches the same codes.
     */
    public static final int PAGE_CODE_1001_ALT = 1001;
    public static final int PAGE_CODE_22 = 22;
    /**
     * Repeats the value of PAGE_CODE_83; the same duplicate-case restriction applies in a switch.
     */
    public static final int PAGE_CODE_83_ALT = 83;
    public static final int PAGE_CODE_134 = 134;
    /**
     * The only negative code, so a test for negative values picks out this one alone.
     */
    public static final int PAGE_CODE_MINUS_1 = -1;
    public static final int PAGE_CODE_85 = 85;
    public static final int PAGE_CODE_135 = 135;
    public static final int PAGE_CODE_25 = 25;
    public static final int PAGE_CODE_86 = 86;
    public static final int PAGE_CODE_136 = 136;
    public static final int PAGE_CODE_26 = 26;
    public static final int PAGE_CODE_88 = 88;
    public static final int PAGE_CODE_137 = 137;

    /**
     * Nothing in this interface ties the result to one of the constants above, so any int is
     * allowed.
     */
    int getCode();
    /**
     * Separate from getCode; the two may return different values, and the interface sets no rule
     * on how they relate.
     */
    int getPageId();

}
