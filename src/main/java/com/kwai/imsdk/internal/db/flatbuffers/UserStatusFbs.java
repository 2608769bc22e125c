package com.kwai.imsdk.internal.db.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffers.FlatBufferBuilder;
import flatbuffers.Table;

/**
 * A user's online status as stored in a conversation's extra: userId (field 0), status (field 1)
 * and lastOfflineTime (field 2). Absent fields read as null or 0.
 */
public final class UserStatusFbs extends Table {
  public static UserStatusFbs getRootAsUserStatusFbs(ByteBuffer _bb) { return getRootAsUserStatusFbs(_bb, new UserStatusFbs()); }
  public static UserStatusFbs getRootAsUserStatusFbs(ByteBuffer _bb, UserStatusFbs obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = _i - bb.getInt(_i); vtable_size = bb.getShort(vtable_start); }
  public UserStatusFbs __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String userId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public int status() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long lastOfflineTime() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

}
