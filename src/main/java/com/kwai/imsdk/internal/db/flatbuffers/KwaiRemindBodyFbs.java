/*
 * Wraps one remind-body table of a FlatBuffers buffer and builds such tables. Readers position the
 * wrapper with getRootAsKwaiRemindBodyFbs or __assign. Each accessor then finds its field through
 * the vtable and falls back to 0, false or null when the field is absent; strings and the extra
 * bytes can also be read as ByteBuffer views. Writers create the strings and the extra vector
 * first, then call createKwaiRemindBodyFbs, or call startKwaiRemindBodyFbs, the add methods and
 * endKwaiRemindBodyFbs in that order. Every method first consults PatchProxy and returns its
 * result unless that result is the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffers.FlatBufferBuilder;
import flatbuffers.Table;

/**
 * The table has eleven slots, numbered 0 to 10. Slot n sits at vtable offset 4 + 2n, so msgId
 * (slot 0) reads offset 4 and fromUid (slot 10) reads offset 24. The slot numbers in the add
 * methods and the offsets in the accessors must stay in step.
 */
public final class KwaiRemindBodyFbs extends Table {
  public static KwaiRemindBodyFbs getRootAsKwaiRemindBodyFbs(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, null, KwaiRemindBodyFbs.class, "1"); if (r != PatchProxyResult.class) return (KwaiRemindBodyFbs)r; return getRootAsKwaiRemindBodyFbs(_bb, new KwaiRemindBodyFbs()); }
  /**
   * Changes the caller's buffer to little-endian. The buffer's current position must point at the
   * start of the FlatBuffer, since the root offset is read there and added to that position.
   */
  public static KwaiRemindBodyFbs getRootAsKwaiRemindBodyFbs(ByteBuffer _bb, KwaiRemindBodyFbs obj) { Object r = PatchProxy.applyTwoRefs(_bb, obj, null, KwaiRemindBodyFbs.class, "2"); if (r != PatchProxyResult.class) return (KwaiRemindBodyFbs)r; _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  /**
   * The table's first int is a signed distance back to its vtable. Subtracting it from the table
   * start locates the vtable, and the vtable's first short gives its size in bytes.
   */
  public void __init(int _i, ByteBuffer _bb) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(_i, _bb, this, KwaiRemindBodyFbs.class, "3")) return;  bb_pos = _i; bb = _bb; vtable_start = _i - bb.getInt(_i); vtable_size = bb.getShort(vtable_start); }
  /**
   * Returns this, so a single wrapper can be repositioned over successive tables without
   * allocating.
   */
  public KwaiRemindBodyFbs __assign(int _i, ByteBuffer _bb) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)){ Object r = PatchProxy.applyTwoRefs(_i, _bb, this, KwaiRemindBodyFbs.class, "4"); if (r != PatchProxyResult.class) return (KwaiRemindBodyFbs)r; }__init(_i, _bb); return this; }

  /**
   * __offset yields 0 when the slot lies beyond vtable_size or was never written. A shorter vtable
   * therefore reads as defaults for the later fields, here 0L.
   */
  public long msgId() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "5"); if (r != PatchProxyResult.class) return ((Number)r).longValue(); int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int type() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "6"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Absent gives null; otherwise the stored offset leads to a length-prefixed UTF-8 string, which
   * is decoded on every call.
   */
  public String targetId() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "7"); if (r != PatchProxyResult.class) return ((String)r); int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives a view over the raw string bytes (element size 1) without decoding them, or null when
   * the field is absent.
   */
  public ByteBuffer targetIdAsByteBuffer() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "8"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_as_bytebuffer(8, 1); }
  /**
   * Reuses the caller's ByteBuffer object instead of allocating a view, setting its position and
   * limit to span the string; gives null when the field is absent.
   */
  public ByteBuffer targetIdInByteBuffer(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "9"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_in_bytebuffer(_bb, 8, 1); }
  public int startIndex() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "10"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int length() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "11"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String conversationId() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "12"); if (r != PatchProxyResult.class) return ((String)r); int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer conversationIdAsByteBuffer() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "13"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer conversationIdInByteBuffer(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "14"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_in_bytebuffer(_bb, 14, 1); }
  public int conversationType() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "15"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String targetName() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "16"); if (r != PatchProxyResult.class) return ((String)r); int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer targetNameAsByteBuffer() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "17"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer targetNameInByteBuffer(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "18"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_in_bytebuffer(_bb, 18, 1); }
  /**
   * Stored as one byte, so any nonzero byte reads true. An absent field reads false, which is also
   * what addTargetRead(false) produces.
   */
  public boolean targetRead() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "19"); if (r != PatchProxyResult.class) return ((Boolean)r); int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Returns byte j of the vector masked with 0xFF, so a stored -1 reads as 255. j is expected to
   * lie in 0..extraLength()-1, and an absent vector gives 0.
   */
  public int extra(int j) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)){ Object r = PatchProxy.applyOneRefs(j, this, KwaiRemindBodyFbs.class, "20"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); }int o = __offset(22); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  /**
   * Reads the count that prefixes the vector. FbsUtils treats 0 here as "no extra", whether the
   * vector is empty or absent.
   */
  public int extraLength() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "21"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); int o = __offset(22); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Null when the vector is absent; otherwise a view from the first byte to the end of the vector,
   * ready to be copied with a bulk get.
   */
  public ByteBuffer extraAsByteBuffer() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "22"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_as_bytebuffer(22, 1); }
  public ByteBuffer extraInByteBuffer(ByteBuffer _bb) { Object r = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "23"); if (r != PatchProxyResult.class) return ((ByteBuffer)r); return __vector_in_bytebuffer(_bb, 22, 1); }
  public long fromUid() { Object r = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "24"); if (r != PatchProxyResult.class) return ((Number)r).longValue(); int o = __offset(24); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static int createKwaiRemindBodyFbs(FlatBufferBuilder builder,
      long msgId,
      int type,
      int targetIdOffset,
      int startIndex,
      int length,
      int conversationIdOffset,
      int conversationType,
      int targetNameOffset,
      boolean targetRead,
      int extraOffset,
      long fromUid) {
    if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)){ Object r = PatchProxy.apply(new Object[]{ builder, msgId, type, targetIdOffset, startIndex, length, conversationIdOffset, conversationType, targetNameOffset, targetRead, extraOffset, fromUid }, null, KwaiRemindBodyFbs.class, "25"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); }
    // Opens a table with eleven slots. Every string and vector offset passed in must already be
    // finished, because nothing else may be built until endKwaiRemindBodyFbs closes this table.
    builder.startTable(11);
    // Fields are added largest first: the two longs, then the 4-byte ints and offsets, then the
    // one-byte boolean, which keeps alignment padding small. Readers locate fields by slot number,
    // not by this order.
    KwaiRemindBodyFbs.addFromUid(builder, fromUid);
    KwaiRemindBodyFbs.addMsgId(builder, msgId);
    KwaiRemindBodyFbs.addExtra(builder, extraOffset);
    KwaiRemindBodyFbs.addTargetName(builder, targetNameOffset);
    KwaiRemindBodyFbs.addConversationType(builder, conversationType);
    KwaiRemindBodyFbs.addConversationId(builder, conversationIdOffset);
    KwaiRemindBodyFbs.addLength(builder, length);
    KwaiRemindBodyFbs.addStartIndex(builder, startIndex);
    KwaiRemindBodyFbs.addTargetId(builder, targetIdOffset);
    KwaiRemindBodyFbs.addType(builder, type);
    KwaiRemindBodyFbs.addTargetRead(builder, targetRead);
    return KwaiRemindBodyFbs.endKwaiRemindBodyFbs(builder);
  }

  public static void startKwaiRemindBodyFbs(FlatBufferBuilder builder) { if (PatchProxy.applyVoidOneRefs(builder, null, KwaiRemindBodyFbs.class, "26")) return;  builder.startTable(11); }
  /**
   * A value equal to the default (0L here) is skipped unless the builder forces defaults. msgId 0
   * then leaves the slot empty and still reads back as 0.
   */
  public static void addMsgId(FlatBufferBuilder builder, long msgId) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, msgId, null, KwaiRemindBodyFbs.class, "27")) return;  builder.addLong(0, msgId, 0L); }
  public static void addType(FlatBufferBuilder builder, int type) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, type, null, KwaiRemindBodyFbs.class, "28")) return;  builder.addInt(1, type, 0); }
  /**
   * Offset fields default to 0, so passing 0 omits the field and targetId() returns null; FbsUtils
   * always passes a real string offset.
   */
  public static void addTargetId(FlatBufferBuilder builder, int targetIdOffset) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetIdOffset, null, KwaiRemindBodyFbs.class, "29")) return;  builder.addOffset(2, targetIdOffset, 0); }
  public static void addStartIndex(FlatBufferBuilder builder, int startIndex) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, startIndex, null, KwaiRemindBodyFbs.class, "30")) return;  builder.addInt(3, startIndex, 0); }
  public static void addLength(FlatBufferBuilder builder, int length) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, length, null, KwaiRemindBodyFbs.class, "31")) return;  builder.addInt(4, length, 0); }
  public static void addConversationId(FlatBufferBuilder builder, int conversationIdOffset) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, conversationIdOffset, null, KwaiRemindBodyFbs.class, "32")) return;  builder.addOffset(5, conversationIdOffset, 0); }
  public static void addConversationType(FlatBufferBuilder builder, int conversationType) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, conversationType, null, KwaiRemindBodyFbs.class, "33")) return;  builder.addInt(6, conversationType, 0); }
  public static void addTargetName(FlatBufferBuilder builder, int targetNameOffset) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetNameOffset, null, KwaiRemindBodyFbs.class, "34")) return;  builder.addOffset(7, targetNameOffset, 0); }
  public static void addTargetRead(FlatBufferBuilder builder, boolean targetRead) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetRead, null, KwaiRemindBodyFbs.class, "35")) return;  builder.addBoolean(8, targetRead, false); }
  public static void addExtra(FlatBufferBuilder builder, int extraOffset) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, extraOffset, null, KwaiRemindBodyFbs.class, "36")) return;  builder.addOffset(9, extraOffset, 0); }
  /**
   * Bytes go in from last to first because the builder fills its buffer back to front. For data
   * {1, 2, 3} it adds 3, 2, 1, and the finished vector reads 1, 2, 3. Element size and alignment
   * are both 1.
   */
  public static int createExtraVector(FlatBufferBuilder builder, byte[] data) { Object r = PatchProxy.applyTwoRefs(builder, data, null, KwaiRemindBodyFbs.class, "37"); if (r != PatchProxyResult.class) return ((Number)r).intValue(); builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  /**
   * After this the caller must add numElems bytes in reverse order and call builder.endVector, all
   * before startKwaiRemindBodyFbs, then pass the resulting offset to addExtra.
   */
  public static void startExtraVector(FlatBufferBuilder builder, int numElems) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, numElems, null, KwaiRemindBodyFbs.class, "38")) return;  builder.startVector(1, numElems, 1); }
  public static void addFromUid(FlatBufferBuilder builder, long fromUid) { if (PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, fromUid, null, KwaiRemindBodyFbs.class, "39")) return;  builder.addLong(10, fromUid, 0L); }
  public static int endKwaiRemindBodyFbs(FlatBufferBuilder builder) { Object r = PatchProxy.applyOneRefs(builder, null, KwaiRemindBodyFbs.class, "40"); if (r != PatchProxyResult.class) return ((Number)r).intValue();
    // Writes the vtable for the slots added since startTable and returns the table's offset, which
    // a parent vector or table then stores.
    int o = builder.endTable();
    return o;
  }
};
