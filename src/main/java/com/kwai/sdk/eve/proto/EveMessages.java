/*
 * Builds the reflective schema for four event messages once, when the class is loaded, by parsing
 * the serialized descriptor text with no dependency files. The parsed descriptor arrives through
 * an assigner callback that stores it in a static field. Each message descriptor is then read by
 * its fixed index, and a field accessor table is made from its camel-case field names. Enum
 * classes such as ImageType also reach the schema through getDescriptor(), so the callback has to
 * store the descriptor before any lookup runs.
 */
package com.kwai.sdk.eve.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class EveMessages {
   /**
    * Left non-final because it is set from inside the assigner callback during static
    * initialization, not by a direct assignment in this block.
    */
   public static Descriptors.FileDescriptor descriptor;
   /**
    * Each descriptor and accessor-table pair below is assigned exactly once in the static block.
    * The descriptor is taken by its position in the file, and the table binds its field names to
    * reflective accessors.
    */
   public static final Descriptors.Descriptor internal_static_com_kwai_sdk_eve_proto_ClickEvent_descriptor;
   public static final GeneratedMessageV3.FieldAccessorTable internal_static_com_kwai_sdk_eve_proto_ClickEvent_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_kwai_sdk_eve_proto_ShowEvent_descriptor;
   public static final GeneratedMessageV3.FieldAccessorTable internal_static_com_kwai_sdk_eve_proto_ShowEvent_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_kwai_sdk_eve_proto_PlayEvent_descriptor;
   public static final GeneratedMessageV3.FieldAccessorTable internal_static_com_kwai_sdk_eve_proto_PlayEvent_fieldAccessorTable;
   public static final Descriptors.Descriptor internal_static_com_kwai_sdk_eve_proto_CustomEvent_descriptor;
   public static final GeneratedMessageV3.FieldAccessorTable internal_static_com_kwai_sdk_eve_proto_CustomEvent_fieldAccessorTable;

    static {
      // The concatenated literals form one serialized schema that internalBuildGeneratedFileFrom
      // parses. Any hand edit must keep it a valid serialization, and the message order it holds
      // fixes the indexes 0 to 3 used below.
      String[] descriptorData = {
      "\n\020eve_events.proto\022\026com.kwai.sdk.eve.pr" +
      "oto\"\362\003\n\nClickEvent\022\022\n\ncontent_id\030\001 \001(\t" +
      "\0229\n\014content_type\030\002 \001(\0162#.com.kwai.sdk." +
      "eve.proto.ContentType\022\021\n\ttimestamp\030\003 \001(" +
      "\004\022\021\n\tauthor_id\030\004 \001(\t\022\017\n\007exp_tag\030\005 \001(\t\022:\n" +
      "\004type\030\006 \001(\0162,.com.kwai.sdk.eve.proto.Cli" +
      "ckEvent.ClickType\022\016\n\006action\030\007 \001(\t\022\020\n\010pos" +
      "ition\030\010 \001(\r\022\014\n\004page\030\t \001(\t\022\022\n\nrefer_page" +
      "\030\n \001(\t\022\022\n\nelement_id\030\013 \001(\t\0225\n\nimage_type" +
      "\0303 \001(\0162!.com.kwai.sdk.eve.proto.ImageTyp" +
      "e\"\222\001\n\tClickType\022\013\n\007UNKNOWN\020\000\022\t\n\005CLICK\020\001" +
      "\022\020\n\014DOUBLE_CLICK\020\002\022\020\n\014TRIPLE_CLICK\020\003\022\016\n\n" +
      "LONG_PRESS\020\004\022\010\n\004PULL\020\005\022\010\n\004DRAG\020\006\022\t\n\005SCAL" +
      "E\020\007\022\r\n\tPULL_DOWN\020\010\022\013\n\007PULL_UP\020\t\"\266\003\n\tSho" +
      "wEvent\022\022\n\ncontent_id\030\001 \001(\t\0229\n\014content_t" +
      "ype\030\002 \001(\0162#.com.kwai.sdk.eve.proto.Conte" +
      "ntType\022\027\n\017enter_timestamp\030\003 \001(\004\022\027\n\017leave" +
      "_timestamp\030\004 \001(\004\022\021\n\tauthor_id\030\005 \001(\t\022\017\n\007e" +
      "xp_tag\030\006 \001(\t\0228\n\004type\030\007 \001(\0162*.com.kwai.sd" +
      "k.eve.proto.ShowEvent.ShowType\022\020\n\010positi" +
      "on\030\010 \001(\r\022\014\n\004page\030\t \001(\t\022\022\n\nrefer_page\030\n \001" +
      "(\t\022\022\n\nshow_count\030\014 \001(\r\022\023\n\013click_count\030\r \001" +
      "(\r\0225\n\nimage_type\0303 \001(\0162!.com.kwai.sdk.ev" +
      "e.proto.ImageType\"6\n\010ShowType\022\013\n\007UNKNOWN" +
      "\020\000\022\r\n\tREAL_SHOW\020\001\022\016\n\nCOVER_SHOW\020\002\"\346\006\n\tPla" +
      "yEvent\022\022\n\ncontent_id\030\001 \001(\t\0229\n\014content_ty" +
      "pe\030\002 \001(\0162#.com.kwai.sdk.eve.proto.Conten" +
      "tType\022\021\n\ttimestamp\030\003 \001(\004\022\021\n\tauthor_id\030\004 " +
      "\001(\t\022\017\n\007exp_tag\030\005 \001(\t\022\014\n\004page\030\006 \001(\t\022\022\n\nre" +
      "fer_page\030\007 \001(\t\022\031\n\021total_duration_ms\030\010 \001(" +
      "\004\022\032\n\022played_duration_ms\030\t \001(\004\022\033\n\023prepare" +
      "_duration_ms\030\n \001(\004\022 \n\030comment_stay_durat" +
      "ion_ms\030\013 \001(\004\022\033\n\023enter_profile_count\030\014 \001(\r" +
      "\022\031\n\021click_pause_count\030\r \001(\r\022\023\n\013like_sta" +
      "tus\030\016 \001(\010\022\025\n\rfollow_status\030\017 \001(\010\022\025\n\rhudo" +
      "ng_status\030\020 \001(\010\022\023\n\013hate_status\030\021 \001(\010\022\030\n\020" +
      "landscape_status\030\022 \001(\010\022\026\n\016forward_status" +
      "\030\023 \001(\010\022\022\n\nfav_status\030\024 \001(\010\022\027\n\017download_s" +
      "tatus\030\025 \001(\010\022L\n\021live_watch_status\030\026 \001(\0162" +
      "1.com.kwai.sdk.eve.proto.PlayEvent.LiveW" +
      "atchStatus\022\020\n\010top_page\030\027 \001(\t\022\031\n\021photo_re" +
      "co_source\030\030 \001(\t\022\037\n\027enter_side_slide_stat" +
      "us\030\031 \001(\010\022\026\n\016comment_status\030\032 \001(\010\022\031\n\021play" +
      "_sound_volume\030\037 \001(\r\0225\n\nimage_type\0303 \001(\016" +
      "2!.com.kwai.sdk.eve.proto.ImageType\"F\n\017" +
      "LiveWatchStatus\022\013\n\007UNKNOWN\020\000\022\024\n\020LIVE_NOT" +
      "_WATCHED\020\001\022\020\n\014LIVE_WATCHED\020\002\"Y\n\013CustomEv" +
      "ent\022\022\n\ncustom_key\030\001 \001(\t\022\024\n\014custom_value\030" +
      "\002 \001(\t\022\014\n\004page\030\003 \001(\t\022\022\n\nrefer_page\030\004 \001(\t*" +
      "0\n\013ContentType\022\014\n\010UNKNOWN1\020\000\022\t\n\005PHOTO\020\001\022" +
      "\010\n\004LIVE\020\002*C\n\tImageType\022\014\n\010UNKNOWN2\020\000\022\016\n\nH" +
      "ORIZONTAL\020\001\022\014\n\010VERTICAL\020\002\022\n\n\006SINGLE\020\003B-\n" +
      "\026com.kwai.sdk.eve.protoB\013EveMessagesP\001\242\002\003" +
      "EVEb\006proto3"
      };
      // The library calls this assigner with the built descriptor. The message lookups that follow
      // depend on it storing that descriptor first.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
          new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(
                Descriptors.FileDescriptor descriptor) {
              // PatchProxy is consulted first. Any result other than the PatchProxyResult.class
              // sentinel is returned in place of the body; the same check opens most methods here.
              Object result = PatchProxy.applyOneRefs(descriptor, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                  return (ExtensionRegistry) result;
              }
              EveMessages.descriptor = descriptor;
              // Returning null tells the builder that no extension registry is needed to re-read
              // the descriptor.
              return null;
            }
          };
      // The empty array passes no dependency files, so every type the schema refers to must be
      // declared in this same serialized text.
      Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new Descriptors.FileDescriptor[] {
          }, assigner);
      // getMessageTypes() lists top-level messages in declaration order. Reordering messages in
      // the serialized schema would silently pair these fields with the wrong message.
      internal_static_com_kwai_sdk_eve_proto_ClickEvent_descriptor =
        getDescriptor().getMessageTypes().get(0);
      // Names are matched to fields by position, one per field in declaration order, so ClickEvent
      // gets 12 entries.
      internal_static_com_kwai_sdk_eve_proto_ClickEvent_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
          internal_static_com_kwai_sdk_eve_proto_ClickEvent_descriptor,
          new String[] { "ContentId", "ContentType", "Timestamp", "AuthorId", "ExpTag", "Type", "Action", "Position", "Page", "ReferPage", "ElementId", "ImageType", });
      internal_static_com_kwai_sdk_eve_proto_ShowEvent_descriptor =
        getDescriptor().getMessageTypes().get(1);
      // ShowEvent lists 13 names. Gaps in field numbers do not matter here because only the order
      // of the fields counts.
      internal_static_com_kwai_sdk_eve_proto_ShowEvent_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
          internal_static_com_kwai_sdk_eve_proto_ShowEvent_descriptor,
          new String[] { "ContentId", "ContentType", "EnterTimestamp", "LeaveTimestamp", "AuthorId", "ExpTag", "Type", "Position", "Page", "ReferPage", "ShowCount", "ClickCount", "ImageType", });
      internal_static_com_kwai_sdk_eve_proto_PlayEvent_descriptor =
        getDescriptor().getMessageTypes().get(2);
      // PlayEvent lists 28 names. Its field numbers run 1 to 26 and then jump to 31 and 51, yet
      // they still take positions 27 and 28 in this array.
      internal_static_com_kwai_sdk_eve_proto_PlayEvent_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
          internal_static_com_kwai_sdk_eve_proto_PlayEvent_descriptor,
          new String[] { "ContentId", "ContentType", "Timestamp", "AuthorId", "ExpTag", "Page", "ReferPage", "TotalDurationMs", "PlayedDurationMs", "PrepareDurationMs", "CommentStayDurationMs", "EnterProfileCount", "ClickPauseCount", "LikeStatus", "FollowStatus", "HudongStatus", "HateStatus", "LandscapeStatus", "ForwardStatus", "FavStatus", "DownloadStatus", "LiveWatchStatus", "TopPage", "PhotoRecoSource", "EnterSideSlideStatus", "CommentStatus", "PlaySoundVolume", "ImageType", });
      internal_static_com_kwai_sdk_eve_proto_CustomEvent_descriptor =
        getDescriptor().getMessageTypes().get(3);
      // CustomEvent has only four string fields, so the table lists four names.
      internal_static_com_kwai_sdk_eve_proto_CustomEvent_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
          internal_static_com_kwai_sdk_eve_proto_CustomEvent_descriptor,
          new String[] { "CustomKey", "CustomValue", "Page", "ReferPage", });
    }

    /**
     * A call from another class first runs this class's static initializer, so the returned value
     * has already been assigned by the assigner.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
    }

    /**
     * Upcasting to ExtensionRegistryLite selects the other overload. Without the cast, this call
     * would resolve back to this same method and recurse.
     */
    public static void registerAllExtensions(
        ExtensionRegistry registry) {
      if (PatchProxy.applyVoidOneRefs(registry, null, EveMessages.class, "1")) {
        return;
      }
      registerAllExtensions(
          (ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so a registry passed in comes back unchanged.
     */
    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }
}
