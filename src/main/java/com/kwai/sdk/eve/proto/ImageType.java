/*
 * Converts between ImageType wire numbers, Java constants and reflective value descriptors.
 * forNumber and getNumber map numbers and constants in each direction, while
 * valueOf(EnumValueDescriptor) and getValueDescriptor map descriptors and constants. The
 * descriptor itself is enum type index 1 of the EveMessages schema. Most methods first consult
 * PatchProxy and return its result whenever that result is not the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.sdk.eve.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf enum {@code com.kwai.sdk.eve.proto.ImageType}
 */
public enum ImageType implements ProtocolMessageEnum {
  /**
   * <code>UNKNOWN2 = 0;</code>
   */
  UNKNOWN2(0),
  /**
   * <code>HORIZONTAL = 1;</code>
   */
  HORIZONTAL(1),
  /**
   * <code>VERTICAL = 2;</code>
   */
  VERTICAL(2),
  /**
   * <code>SINGLE = 3;</code>
   */
  SINGLE(3),
  /**
   * The -1 is only a placeholder. getNumber throws for this constant, and forNumber never returns
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>UNKNOWN2 = 0;</code>
   */
  public static final int UNKNOWN2_VALUE = 0;
  /**
   * <code>HORIZONTAL = 1;</code>
   */
  public static final int HORIZONTAL_VALUE = 1;
  /**
   * <code>VERTICAL = 2;</code>
   */
  public static final int VERTICAL_VALUE = 2;
  /**
   * <code>SINGLE = 3;</code>
   */
  public static final int SINGLE_VALUE = 3;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, ImageType.class, "3");
    if (result != PatchProxyResult.class) {
      // The proxy result is boxed, so it is unboxed through Number.
      return ((Number) result).intValue();
    }
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ImageType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Unknown numbers give null rather than UNRECOGNIZED. For example, forNumber(7) returns null, so
   * callers must check for it.
   */
  public static ImageType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN2;
      case 1: return HORIZONTAL;
      case 2: return VERTICAL;
      case 3: return SINGLE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ImageType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This map lets the protobuf runtime look values up by number. It delegates to forNumber, so it
   * shares the null result for unknown numbers.
   */
  public static final Internal.EnumLiteMap<
      ImageType> internalValueMap =
        new Internal.EnumLiteMap<ImageType>() {
          @Override
          public ImageType findValueByNumber(int number) {
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (ImageType) result;
              }
            }
            return ImageType.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, ImageType.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // This relies on the constants being declared in schema order. For example, VERTICAL has
    // ordinal 2 and maps to value index 2.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, ImageType.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, ImageType.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Index 1 is this enum's position among the file's top-level enums. Reordering the enums in
    // the schema would break this lookup.
    return EveMessages.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * values() copies the array on every call, so it is cached once here for indexed lookup.
   */
  public static final ImageType[] VALUES = values();

  public static ImageType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, ImageType.class, "7");
    if (result != PatchProxyResult.class) {
      return (ImageType) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 maps to UNRECOGNIZED. Any other index selects directly, so index 3 gives
    // SINGLE.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Holds the wire number passed to the constructor, which is -1 for UNRECOGNIZED.
   */
  public final int value;

  ImageType(int value) {
    this.value = value;
  }
}
