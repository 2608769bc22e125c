/*
 * Message type that records which fields are set as bits in bitField0, keeps one alternative value
 * selected by valueCase, and caches an initialization byte. Its static setters, used by
 * ProtoMessageBBuilder, store configs and set their bits, and l answers request codes that start
 * at 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class ProtoMessageB extends t_2 implements TextElement {
    public static final ProtoMessageB DEFAULT_INSTANCE;
    public int bitField0;
    public boolean enabled;
    public TextResult2 primaryConfig;
    /**
     * Tells which alternative is held in value, with 0 meaning none. The Boolean getters read
     * value only when this equals their own case.
     */
    public int valueCase = 0;
    public Object value;
    /**
     * Starts at 2. Code 1 sent to l stores 0 when obj is null and 1 otherwise, and code 0 returns
     * the stored byte.
     */
    public byte memoizedIsInitialized = 2;
    public LineOptions secondaryConfig;
    public BlockResult secondaryInfo;
    public ProtoMessageC nested;
    public int count;

    public static ProtoMessageB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageB protoMessageB = new ProtoMessageB();
        DEFAULT_INSTANCE = protoMessageB;
        t_2.h(ProtoMessageB.class, protoMessageB);
    }

    public ProtoMessageB() {
    }

    public static ProtoMessageBBuilder newBuilder() {
        return (ProtoMessageBBuilder) DEFAULT_INSTANCE.p();
    }

    public static void setPrimaryConfig(ProtoMessageB protoMessageB, TextResult2 textResult) {
        // getClass() throws NullPointerException on a null argument, so in that case nothing is
        // stored and no bit is set.
        textResult.getClass();
        protoMessageB.primaryConfig = textResult;
        // Bit 1 marks primaryConfig as present. Bit 8 is used for secondaryConfig, and bit 32 is
        // the bit hasBitField5 tests.
        protoMessageB.bitField0 |= 1;
    }

    public static void setSecondaryConfig(ProtoMessageB protoMessageB, LineOptions lineOptions) {
        lineOptions.getClass();
        protoMessageB.secondaryConfig = lineOptions;
        protoMessageB.bitField0 |= 8;
    }

    public final boolean hasBitField5() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean getBoolValueSix() {
        // For example, valueCase 6 with value Boolean.TRUE gives true. Any other case returns
        // false without casting value.
        return this.valueCase == 6 ? ((Boolean) this.value).booleanValue() : false;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean getBoolValueFive() {
        return this.valueCase == 5 ? ((Boolean) this.value).booleanValue() : false;
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoMessageB();
            case 4:
                return new ProtoMessageBBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
