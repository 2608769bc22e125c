package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KwaiMessageProto {

  final class ExtraInfo extends MessageNano {

    /**
     * SOURCE retention means the annotation exists only for compile-time checks. Fields typed with
     * it are still plain ints, so any value can arrive, including ones not listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
      /**
       * The values are not contiguous and are not in numeric order. A new constant needs a value
       * that no existing entry uses.
       */
      int ACTIYITY_SAY_HI = 17;
      int ACTIYITY_SHARE = 18;
      int ADIM_AD_TEXT_QUICK_ASK = 88;
      int ADIM_AUTO_REPLY = 5002;
      int ADIM_BOTTOM_BUBBLE = 5001;
      int ADIM_GUESS_QUESTION_QUICK_ASK = 87;
      int ADIM_MARKETING_TOOLS = 5004;
      int ADIM_POTENTIAL_GUEST = 5003;
      int ADIM_WELCOME_SPEECH = 5000;
      int ALIAS_OPTIMIZE_SCENE_MESSAGE_SKIP_STRANGER = 41;
      int ANTISPAM_BANNED = 23;
      int CHAT_COIN_SAY_HI_DAY2 = 1042;
      int CHAT_FIRST_ENTER_SESSION_ASK_BACK_FOLLOW = 50;
      int CHAT_FOLLOW_SAY_HI = 21;
      int CHAT_IMPRINT_CONTRACT_CARD_DEFAULT = 5008;
      int CNY_2025_CARD_SEND_BI_GE_XIN = 1069;
      int CNY_2025_CARD_SEND_HAPPY_NEW_YEAR = 1067;
      int CNY_2025_CARD_SEND_XIE_XIE_LA = 1068;
      int CNY_2025_CHU_XI_BETA_LING_DONG_ISLAND = 1079;
      int CNY_2025_CHU_XI_LIU_CUN_LING_DONG_ISLAND = 1077;
      int CNY_2025_COLLECT_CARD_ASK_FOR_CARD = 1080;
      int CNY_2025_COLLECT_CARD_DIP_CARD = 1082;
      int CNY_2025_COLLECT_CARD_SEND_CARD = 1081;
      int CNY_2025_MAIN_LING_DONG_ISLAND = 1050;
      int CNY_2025_SOCIAL_A_TRIFLE = 1063;
      int CNY_2025_SOCIAL_EXCHANGE_CHAT_BUBBLE = 1054;
      int CNY_2025_SOCIAL_EXCHANGE_DRESS = 1053;
      int CNY_2025_SOCIAL_FRIEND_HARVEST = 1051;
      int CNY_2025_SOCIAL_GAME_SEEK_TO_SURPASS = 1078;
      int CNY_2025_SOCIAL_IM_CARD_ASK_FRAGMENT = 1055;
      int CNY_2025_SOCIAL_IM_CARD_GIVE_FRAGMENT = 1056;
      int CNY_2025_SOCIAL_IM_CARD_INVITE_PK = 1062;
      int CNY_2025_SOCIAL_IM_TEXT_GIVE_FRAGMENT = 1057;
      int CNY_2025_SOCIAL_IM_TEXT_RECEIVE_FRAGMENT = 1058;
      int CNY_2025_SOCIAL_PK_COME_ON = 1066;
      int CNY_2025_SOCIAL_PK_HAVE_SOMETHING = 1064;
      int CNY_2025_SOCIAL_PK_SAME_HERE = 1065;
      int CNY_2025_SOCIAL_PROPS_SMOKING = 1061;
      int CNY_2025_SOCIAL_RANK_SEEK_TO_SURPASS = 1060;
      int CNY_2025_SOCIAL_RANK_YOU_WAIT = 1059;
      int CNY_2025_SOCIAL_SEND_BLESSING = 1052;
      int CNY_2025_SOCIAL_SHAKE_CARD_BETA = 1075;
      int CNY_2025_SOCIAL_SHAKE_CARD_ONLINE = 1076;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_DRAW = 1072;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_LOSE = 1071;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_WIN = 1070;
      int CNY_2025_SOCIAL_SHAKE_SEARCH_BETA = 1073;
      int CNY_2025_SOCIAL_SHAKE_SEARCH_ONLINE = 1074;
      int COMMENT_AT_INTERACTION_PUSH = 59;
      int COMMENT_LIKE_INTERACTION_PUSH = 60;
      int COMMON_FRIENDS_INTERACTION = 55;
      int CONTINUE_SPARK_IN_PUSH_BUTTON = 90;
      int CONTINUE_SPARK_SESSION_AREA = 89;
      int DAILY_GREET_FRIEND_ONLINE_INTERACTION_PUSH = 74;
      int DETAIL_COLLECT_PANNEL_PAI_YI_PAI = 12;
      int DETAIL_LIKE_PANNEL_PAI_YI_PAI = 11;
      int DETAIL_RECORD_PANNEL_PAI_YI_PAI = 13;
      int DUCK_FRIENDS_PLAZA = 25;
      int FOLLOW_LIST_ASK_BACK_FOLLOW = 49;
      int FRIENDS_IM_FORWARD_UNREAD = 30;
      int FRIENDS_LIKE_RANK_SAY_HI = 14;
      int FRIENDS_PAI_YI_PAI = 9;
      int FRIENDS_RECOMMEND_PHOTO = 29;
      int FRIENDS_SHARE_PAI_YI_PAI = 26;
      int FRIEND_TAB_ASK_BACK_FOLLOW = 48;
      int FRIEND_TAB_MARQUEE_GROUP_SHARE = 71;
      int FRIEND_TAB_MARQUEE_LIKE_PHOTO = 72;
      int FRIEND_TAB_MARQUEE_RECOMMEND = 69;
      int FRIEND_TAB_MARQUEE_SINGLE_SHARE = 70;
      int FRIEND_TAB_QUICK_MESSAGE_REPLY = 66;
      int FRIEND_TAB_RELATION_LIST_PAT = 76;
      int FRIEND_TAB_SAY_HI_CARD = 51;
      int GROUP_HONORARY_DRAGON_SHOW_EMOTION = 67;
      int GROUP_HONORARY_SURF_SHOW_EMOTION = 68;
      int GROUP_HONORARY_UMBRELLA_SHOW_EMOTION = 73;
      int GROUP_HONORA_DRAGON = 80;
      int GROUP_HONORA_NOTOCE = 79;
      int GROUP_HONORA_PILLARUMBRELLA = 82;
      int GROUP_HONORA_SURFINGCHAMPION = 81;
      int HAPPY_NATIONAL_DAY_ONLINE_INTERACTION_BUTTON = 100;
      int HAPPY_NATIONAL_DAY_ONLINE_INTERACTION_PUSH = 98;
      int IM_SLIDE_FEED_MESSAGE_REPLY = 75;
      int INDUSTRY_GUIDE_ASK_QUESTION = 5010;
      int INSIDE_PUSH_SAY_GOOD_DAY = 31;
      int INSIDE_PUSH_SAY_HI_TO_RELATIONSHIP = 34;
      int INTERACTION_MESSAGE_SAY_THANKS_TO_CALL = 38;
      int INTIMATE_LEVEL_BREAK_CARD = 5015;
      int INTIMATE_LEVEL_BREAK_REPLY_CARD = 5016;
      int INTIME_MILESTONE_CARD = 5006;
      int INTIME_MILESTONE_CARD_QUICK_REPLY = 5007;
      int LAST_SEEN_PHOTO_TOPIC_BAR = 83;
      int LIVE_HIGH_INTENTION_COMMENT = 5014;
      int LIVE_SUPER_FANS_MEMBER_DAY_NOTICE = 91;
      int MESSAGE_DETAIL = 5;
      int MESSAGE_FRIEND_TAB_LIKE_PHOTO = 53;
      int MESSAGE_HI = 6;
      int MESSAGE_LIST_WHATS_UP = 8;
      int MESSAGE_RN_PAI_YI_PAI = 16;
      int MESSAGE_SHARE_UNREAD_PHOTO = 42;
      int MESSAGE_SILENT_SESSION_NEW_SAY_HI = 57;
      int MESSAGE_SLIDE_QUICK_REPLY_FROM_LARGE_MODEL = 86;
      int MOOD_INTERACT_REPLY = 43;
      int MOOD_REPLY_IN_QUICK_PANEL = 45;
      int MOOD_REPLY_IN_SESSION = 44;
      int MSEEAGE_SAY_GOOD_DAY = 33;
      int MSEEAGE_SEND_WHATSUP = 35;
      int MULTI_INDUSTRY_EXCHANGE_PHONE = 5005;
      int NATIONAL_DAY_2025_INTERACTION_MARK_GUEST_GUIDE_NOTICE = 99;
      int NEW_YEAR_2024_ANNUAL_MEMORIES = 2005;
      int NEW_YEAR_2024_BULID_RELATION = 2002;
      int NEW_YEAR_2024_FRIEND_WISH = 2003;
      int NEW_YEAR_2024_RANK_INVITE = 2004;
      int NEW_YEAR_2024_SAY_HI = 1009;
      int NEW_YEAR_2024_SHARE_ACTIVITY = 2001;
      int NEW_YEAR_2024_YAN_WU_DAN = 1010;
      int NOTIFICATION_LIST_HAPPY_BIRTHDAY = 28;
      int NOTIFICATION_LIST_PAI_YI_PAI = 7;
      int OLYMPIC_2024_RUNNING_RANK_LIST = 1020;
      int OLYMPIC_2024_RUNWAY_SAY_HI = 1019;
      int OLYMPIC_2024_RUNWAY_SEND_GIFTS = 1018;
      int OLYMPIC_2024_SEND_GIFTS = 1017;
      int OPEN_PLATFORM = 95;
      int OUTSIDE_PUSH_SAY_GOOD_DAY = 32;
      int PASS_FRIENDS_QIN_QIN = 1001;
      int PASS_FRIENDS_QUAN_QUAN = 1005;
      int PASS_FRIENDS_SHAN_DIAN = 1006;
      int PASS_FRIENDS_TAI_GANG = 1007;
      int PASS_FRIENDS_TIE_TIE = 1002;
      int PASS_FRIENDS_TOU_XIN = 1003;
      int PASS_FRIENDS_XUE_DAO = 1004;
      int PASS_FRIENDS_YIN_YANG = 1008;
      int PHOTO_AT_INTERACTION_PUSH = 61;
      int PHOTO_COMMENT_INTERACTION_PUSH = 63;
      int PHOTO_INTERACT_PUSH_PAI_YI_PAI = 47;
      int PHOTO_LIKE_INTERACTION_PUSH = 62;
      int PUSH_FOLLOW_BACK_SAY_HI = 27;
      int PUSH_FRIEND_ONLINE_SAY_HI = 56;
      int PUSH_REPLY_PAI_YI_PAI = 15;
      int PYMK_ASK_BACK_FOLLOW = 39;
      int PYMK_SESSION_SAY_HI = 20;
      int PYMK_SHARE = 22;
      int PYMK_SINGLE_FOLLOW_INTRODUCTION = 52;
      int REAL_RELATION_RECOMMEND_NOTICE_HIGH_COUNT = 97;
      int REAL_RELATION_RECOMMEND_NOTICE_LOW_COUNT = 96;
      int RECOMMEND_TOPIC_CARD = 78;
      int RECOMMEND_TOPIC_PANEL = 77;
      int RECRUIT_AI_CUSTOMER_SERVICE_CLUE_CLEAN = 5013;
      int RECRUIT_GUIDE_USER_REPLY = 5011;
      int RECRUIT_USER_APPLIED = 5009;
      int RELATIONSHIP_DOLL_EMOTION = 36;
      int RELATIONSHIP_SAY_THANKS_TO_CALL = 37;
      int RELATION_COIN_ACTIVITY_INVITE_FOLLOW_BACK = 24;
      int REPLY_COMMENT_INTERACTION_PUSH = 58;
      int SAY_HELLO_CONTENT_MESSAGE = 101;
      int SEND_LATEST_VISITED_PHOTO = 4;
      int SEND_LINK_TO_NEARBY_MAP_STRANGER = 1;
      int SEND_MSG_FROM_QUICK_PICTURE = 92;
      int SEND_MSG_FROM_QUICK_SELECT = 94;
      int SEND_MSG_FROM_SEND_ALBUM = 93;
      int SEND_SAY_HI_TO_NEW_FANS = 3;
      int SEND_SAY_HI_TO_PYMK = 2;
      int SEND_THANKS_MESSAGE_IN_LAUD_TAB = 40;
      int SEND_XIAO_ZHI_TIAO = 46;
      int SHARE_BACK_REPLY = 19;
      int SHARE_FRIEND_TAB_LIKE_PHOTO = 54;
      int SHORT_CUT_MESSAGE_PAI_YI_PAI = 10;
      int SIXIN_SLIDE_RECO_FEED_SHARE = 65;
      int SIXIN_SLIDE_SHARE_HOT_COMMENT = 64;
      int SOCIAL_2024_VALENTINE_DAY_AI_NI = 1014;
      int SOCIAL_2024_VALENTINE_DAY_XIE_XIE = 1015;
      int SOCIAL_2024_VALENTINE_DAY_XIU_XIU = 1016;
      int SOCIAL_FILTER_NOTICE_QUICK_INQUIRY = 84;
      int SOCIAL_FOLLOW_NOTICE_QUICK_INQUIRY = 85;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_BACKGROUND = 2024;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_CHAT_BUBBLE = 2023;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_DRESS_UP = 2022;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_DRAW = 2031;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_MAIN = 2030;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_TASK = 2032;
      int SUMMER_2025_SOCIAL_CURE_PET_SHARE_SUMMER_CAMP = 2021;
      int SUMMER_2025_SOCIAL_DRESS_PAGE_EXCHANGE_DRESS_UP = 2025;
      int SUMMER_2025_SOCIAL_DRESS_PAGE_SHARE = 2026;
      int SUMMER_2025_SOCIAL_GAME_COOPERATION_PK = 2029;
      int SUMMER_2025_SOCIAL_GAME_DOUBLE_GAME_INVITE = 2028;
      int SUMMER_2025_SOCIAL_GAME_WE_ARE_STRONG = 2019;
      int SUMMER_2025_SOCIAL_GAME_WHAT_A_PITY = 2020;
      int SUMMER_2025_SOCIAL_GIFT_CAN_CARD = 2034;
      int SUMMER_2025_SOCIAL_GIFT_CARD = 2033;
      int SUMMER_2025_SOCIAL_GREET_TASK = 2036;
      int SUMMER_2025_SOCIAL_OUTSIDE_SHARE = 2027;
      int SUMMER_2025_SOCIAL_PK_A_TRIFLE = 2016;
      int SUMMER_2025_SOCIAL_PK_COME_PK = 2015;
      int SUMMER_2025_SOCIAL_PK_HAVE_SOMETHING = 2017;
      int SUMMER_2025_SOCIAL_PK_SAME_HERE = 2018;
      int SUMMER_2025_SOCIAL_RANK_LIST_ASK_SURPASS = 2011;
      int SUMMER_2025_SOCIAL_RANK_LIST_U_WAIT = 2010;
      int SUMMER_2025_SOCIAL_RANK_SHARE_TO_NOT_PARTICIPATE = 2035;
      int SUMMER_2025_SOCIAL_RESOLVE_DRESSUP = 2037;
      int SUMMER_2025_SOCIAL_SURPASS_FRIEND = 2014;
      int SUMMER_2025_SOCIAL_USE_NAIL = 2013;
      int SUMMER_2025_SOCIAL_USE_SMOKE_BOMB = 2012;
      int SUMMER_VACATION_2024_EMOTION_FLASH = 1027;
      int SUMMER_VACATION_2024_EMOTION_KISS = 1022;
      int SUMMER_VACATION_2024_EMOTION_MAKE_EXCUESE = 1024;
      int SUMMER_VACATION_2024_EMOTION_PUNCH = 1026;
      int SUMMER_VACATION_2024_EMOTION_STEAL_HEART = 1021;
      int SUMMER_VACATION_2024_EMOTION_TIETIE = 1025;
      int SUMMER_VACATION_2024_EMOTION_YY = 1023;
      int SUMMER_VACATION_2024_IM_CARD_EXCHANGE_DRESS = 1037;
      int SUMMER_VACATION_2024_IM_CARD_GIVE_FRAGMENT = 1038;
      int SUMMER_VACATION_2024_IM_CARD_INVITE_PK = 1039;
      int SUMMER_VACATION_2024_IM_TEXT_GIVE_FRAGMENT = 1040;
      int SUMMER_VACATION_2024_IM_TEXT_RECEIVE_FRAGMENT = 1041;
      int SUMMER_VACATION_2024_PK_A_TRIFLE = 1028;
      int SUMMER_VACATION_2024_PK_COME_ON = 1031;
      int SUMMER_VACATION_2024_PK_HAVE_SOMETHING = 1029;
      int SUMMER_VACATION_2024_PK_SAME_HERE = 1030;
      int SUMMER_VACATION_2024_PROPS_SMOKING = 1034;
      int SUMMER_VACATION_2024_PROPS_STEAL_CARD_ONE = 1035;
      int SUMMER_VACATION_2024_PROPS_STEAL_CARD_TWO = 1036;
      int SUMMER_VACATION_2024_RANK_SEEK_TO_SURPASS = 1032;
      int SUMMER_VACATION_2024_RANK_YOU_WAIT = 1033;
      int TAKE_PAT_SELF_CHAT_SCENE = 5012;
      /**
       * Zero is the protobuf default for an int field, so an unset scene reads back as UNKNOWN.
       */
      int UNKNOWN = 0;
      int WISH_ACTIVITY_2025_EMOTION_AINIYOU = 1043;
      int WISH_ACTIVITY_2025_EMOTION_DIANGEZAN = 1045;
      int WISH_ACTIVITY_2025_EMOTION_XIEXIELA = 1044;
      int WISH_ACTIVITY_2025_INVITE_FRIENDS_SEND_BLESSING_CARD = 1047;
      int WISH_ACTIVITY_2025_SEND_BLESSING_CARD = 1046;
      int WISH_SKY_AI_NI_YOU = 1011;
      int WISH_SKY_DIAN_GE_ZAN = 1013;
      int WISH_SKY_XIE_XIE_LA = 1012;
    }
  }

  /**
   * A message with two optional string fields: key is field 1 and value is field 2. Both are
   * length-delimited (wire type 2).
   */
  final class Attachment extends MessageNano {
    /**
     * Volatile is needed for the double-checked locking in emptyArray(). Without it, another
     * thread could see the reference before the array is fully built.
     */
    public static volatile Attachment[] _emptyArray;
    public String key;
    public String value;
    public Attachment() {
      reset();
    }
    /**
     * Every caller gets the same zero-length instance. This is fine because a zero-length array
     * has nothing to mutate.
     */
    public static Attachment[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // This is checked again under the lock because another thread may have created the array
          // while this one was waiting.
          if (_emptyArray == null) {
            _emptyArray = new Attachment[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Both fields start as empty strings, never null. The serialization code calls equals on them,
     * so a field set to null throws NullPointerException there.
     */
    public Attachment reset() {
      key = "";
      value = "";
      // -1 marks the cached size as not yet computed. Resetting it keeps a stale size from
      // surviving the cleared fields.
      cachedSize = -1;
      return this;
    }
    @Override
    public int computeSerializedSize() {
      // A result other than PatchProxyResult.class replaces the computed size and skips the body
      // below. The same convention guards mergeFrom and writeTo.
      Object apply = PatchProxy.apply(null, this, Attachment.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      // Field sizes are added on top of the base size. This method must stay in step with writeTo,
      // field by field, or the buffer sized from it will not match what is written.
      int size = super.computeSerializedSize();
      // An empty string is the default and is omitted from the output. A reader that resets first
      // recovers "" for a missing field.
      if (!this.key.equals("")) {
        // This counts the tag, the length prefix and the UTF-8 bytes of the string.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }
    @Override
    public Attachment mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Non-sentinel results are returned as the merged message, without reading input.
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, Attachment.class, "3");
      if (applyOneRefs != PatchProxyResult.class) {
        return (Attachment) applyOneRefs;
      }
      // Fields are merged into the current values, not reset first. A field that appears twice
      // keeps the last value read.
      while (true) {
        // The tag is (field number << 3) | wire type. For example, field 2 with wire type 2 gives
        // 2*8+2 = 18.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, so the message ends here.
          case 0:
            return this;
          // Any other tag is skipped. When parseUnknownField returns false, as on an end-group
          // tag, parsing stops and keeps the fields read so far.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2, which is field 1 (key) as a length-delimited string.
          case 10: {
            this.key = input.readString();
            break;
          }
          // 18 = (2 << 3) | 2, which is field 2 (value) as a length-delimited string.
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means the write was handled elsewhere, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, Attachment.class, "1")) {
        return;
      }
      // Fields are written in field-number order with the same empty-string checks as
      // computeSerializedSize. Changing either check alone breaks the size/output match.
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      // The base class writes after the fields. It pairs with the super call at the start of
      // computeSerializedSize.
      super.writeTo(output);
    }
  }
}
