package com.kwai.imsdk.internal.db.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffers.FlatBufferBuilder;
import flatbuffers.Table;

/**
 * A conversation's reminders: one vector of {@link KwaiRemindBodyFbs} tables (field 0), in the
 * order they were written.
 */
public final class KwaiReminderFbs extends Table {
  public static KwaiReminderFbs getRootAsKwaiReminderFbs(ByteBuffer _bb) { return getRootAsKwaiReminderFbs(_bb, new KwaiReminderFbs()); }
  public static KwaiReminderFbs getRootAsKwaiReminderFbs(ByteBuffer _bb, KwaiReminderFbs obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = _i - bb.getInt(_i); vtable_size = bb.getShort(vtable_start); }
  public KwaiReminderFbs __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public KwaiRemindBodyFbs remindBodyList(int j) { return remindBodyList(new KwaiRemindBodyFbs(), j); }
  /** j must lie in 0..remindBodyListLength()-1; null when the vector is absent. */
  public KwaiRemindBodyFbs remindBodyList(KwaiRemindBodyFbs obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int remindBodyListLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  /** remindBodyListOffset must be a vector already finished on this builder. */
  public static int createKwaiReminderFbs(FlatBufferBuilder builder, int remindBodyListOffset) {
    builder.startTable(1);
    KwaiReminderFbs.addRemindBodyList(builder, remindBodyListOffset);
    return KwaiReminderFbs.endKwaiReminderFbs(builder);
  }

  public static void addRemindBodyList(FlatBufferBuilder builder, int remindBodyListOffset) { builder.addOffset(0, remindBodyListOffset, 0); }
  /** Writes the finished body tables as one vector of offsets, keeping their order. */
  public static int createRemindBodyListVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }
  public static int endKwaiReminderFbs(FlatBufferBuilder builder) { return builder.endTable(); }
}
