/*
 * Wraps a FlatBuffers table with one optional nested table, read as UserStatusFbs, and builds that
 * table from a nested offset that is already finished. Readers position the wrapper with
 * getRootAsConversationExtraFbs and then call userStatus. Writers call createConversationExtraFbs,
 * or call start, addUserStatus and end in that order. Every method first consults PatchProxy and
 * returns its result instead of running its own body, unless that result is the
 * PatchProxyResult.class sentinel (or false, for void methods).
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffers.FlatBufferBuilder;
import flatbuffers.Table;

public final class ConversationExtraFbs extends Table {
  public static ConversationExtraFbs getRootAsConversationExtraFbs(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, null, ConversationExtraFbs.class, "1"); if (r != PatchProxyResult.class) return (ConversationExtraFbs)r; return getRootAsConversationExtraFbs(_bb, new ConversationExtraFbs()); }
  /**
   * Sets the caller's buffer itself to little-endian, then reads the root offset at the buffer's
   * current position and adds that position; with position 0 and a stored int of 16, the table
   * starts at byte 16.
   */
  public static ConversationExtraFbs getRootAsConversationExtraFbs(ByteBuffer _bb, ConversationExtraFbs obj) { Object r = PatchProxy.applyTwoRefs(_bb, obj, null, ConversationExtraFbs.class, "2"); if (r != PatchProxyResult.class) return (ConversationExtraFbs)r; _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { if (PatchProxy.isSupport(ConversationExtraFbs.class) && PatchProxy.applyVoidTwoRefs(_i, _bb, this, ConversationExtraFbs.class, "3")) return;  bb_pos = _i; bb = _bb; vtable_start = _i - bb.getInt(_i); vtable_size = bb.getShort(vtable_start); }
  public ConversationExtraFbs __assign(int _i, ByteBuffer _bb) { if (PatchProxy.isSupport(ConversationExtraFbs.class)){ Object r = PatchProxy.applyTwoRefs(_i, _bb, this, ConversationExtraFbs.class, "4"); if (r != PatchProxyResult.class) return (ConversationExtraFbs)r; }__init(_i, _bb); return this; }

  public UserStatusFbs userStatus() { Object r = PatchProxy.apply(null, this, ConversationExtraFbs.class, "5"); if (r != PatchProxyResult.class) return (UserStatusFbs)r; return userStatus(new UserStatusFbs()); }
  /**
   * Slot 0 sits at vtable offset 4. A 0 from __offset means the field was never written, so the
   * result is null. Otherwise __indirect follows the stored offset to the nested table, and obj is
   * repositioned over it so one instance can be reused across reads.
   */
  public UserStatusFbs userStatus(UserStatusFbs obj) { Object r = PatchProxy.applyOneRefs(obj, this, ConversationExtraFbs.class, "6"); if (r != PatchProxyResult.class) return (UserStatusFbs)r; int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createConversationExtraFbs(FlatBufferBuilder builder,
      int userStatusOffset) {
    if (PatchProxy.isSupport(ConversationExtraFbs.class)){ Object r = PatchProxy.applyTwoRefs(builder, userStatusOffset, null, ConversationExtraFbs.class, "7"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); }
    builder.startTable(1);
    ConversationExtraFbs.addUserStatus(builder, userStatusOffset);
    return ConversationExtraFbs.endConversationExtraFbs(builder);
  }

  public static void startConversationExtraFbs(FlatBufferBuilder builder) { if (PatchProxy.applyVoidOneRefs(builder, null, ConversationExtraFbs.class, "8")) return;  builder.startTable(1); }
  /**
   * An offset equal to the default 0 is not written, so passing 0 leaves the field absent and
   * userStatus later returns null.
   */
  public static void addUserStatus(FlatBufferBuilder builder, int userStatusOffset) { if (PatchProxy.isSupport(ConversationExtraFbs.class) && PatchProxy.applyVoidTwoRefs(builder, userStatusOffset, null, ConversationExtraFbs.class, "9")) return;  builder.addOffset(0, userStatusOffset, 0); }
  public static int endConversationExtraFbs(FlatBufferBuilder builder) { Object r = PatchProxy.applyOneRefs(builder, null, ConversationExtraFbs.class, "10"); if (r != PatchProxyResult.class) return ((Number)r).intValue();
    int o = builder.endTable();
    return o;
  }
};
