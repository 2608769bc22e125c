package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the generated nested message class and the int constant groups for these messages. Members
 * of an interface are implicitly public and static.
 */
public interface KwaiMessageProto {
  /**
   * A message with one optional string, field 1. An empty string is the unset value and is never
   * written, so "" and an absent field read back the same.
   */
  public static final class SingleStringMessage extends MessageNano {
    public static volatile SingleStringMessage[] _emptyArray;
    public String text;
    public SingleStringMessage() {
      clear();
    }

    /**
     * Builds a fresh instance and fills it from the whole array. Malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static SingleStringMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Any result other than the PatchProxyResult.class sentinel is returned as the parsed
      // message. Only the sentinel lets the generated parse below run. The same pattern guards
      // every method that calls PatchProxy.
      Object applyRefResult = PatchProxy.applyOneRefs(data, (Object)null, SingleStringMessage.class, "4");
      return applyRefResult != PatchProxyResult.class ? (SingleStringMessage)applyRefResult : MessageNano.mergeFrom(new SingleStringMessage(), data);
    }

    /**
     * Resets to the unset state. The constructor relies on this, so text is never null after
     * construction.
     */
    public SingleStringMessage clear() {
      // Must stay non-null, because writeTo and computeSerializedSize call text.equals and would
      // throw on null.
      this.text = "";
      // -1 marks the size as not yet computed, so a stale cached size is never reused after a
      // reset.
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A non-sentinel result is taken as the size and unboxed through Number. Otherwise the size
      // is computed below.
      Object computeRet = PatchProxy.apply((Object[])null, this, SingleStringMessage.class, "2");
      if (computeRet != PatchProxyResult.class) {
        return ((Number)computeRet).intValue();
      } else {
        int size = super.computeSerializedSize();
        // Uses the same emptiness test as writeTo. If the two differ, the computed size stops
        // matching the bytes actually written.
        if (!this.text.equals("")) {
          // Counts the tag, the length varint and the UTF-8 bytes. For example, "hi" in field 1
          // takes 1 + 1 + 2 = 4 bytes.
          size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }

        return size;
      }
    }

    @Override
    public SingleStringMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object applyRefResult = PatchProxy.applyOneRefs(input, this, SingleStringMessage.class, "3");
      if (applyRefResult != PatchProxyResult.class) {
        return (SingleStringMessage)applyRefResult;
      } else {
        // Reads fields until the end of input. Fields may arrive in any order and may repeat.
        while(true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input is exhausted, so parsing ends normally.
            case 0:
              return this;
            // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A repeated
            // field 1 overwrites the earlier value, so the last one wins.
            case 10:
              this.text = input.readString();
              break;
            default:
              // Skips fields this class does not know, so input carrying extra fields still
              // parses. A false return ends the parse and keeps what was read so far.
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // When the proxy reports it handled the call, nothing is written here.
      if (!PatchProxy.applyVoidOneRefs(output, this, SingleStringMessage.class, "1")) {
        // An empty text writes nothing, which keeps the default value off the wire.
        if (!this.text.equals("")) {
          output.writeString(1, this.text);
        }

        super.writeTo(output);
      }
    }
  }

  /**
   * Source retention keeps the annotation out of class files; only the int values remain at run
   * time. These are wire values, not ordinals. Gaps and the out-of-order listing are expected.
   * Renaming a constant is harmless, but changing a number changes which type existing messages
   * decode as.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageType {
    int TEXT = 0;
    int IMAGE = 1;
    int PHOTO = 1004;
    int VOICE = 3;
    int VIDEO = 4;
    int PROFILE = 1003;
    int OFFICIAL_FEEDBACK = 1006;
    int USER_FEEDBACK = 1007;
    int EMOTICON = 1008;
    int LINK = 1009;
    int MULTI_IMAGE_LINK = 1010;
    int TYPE_RICH_TEXT = 1011;
    int COMMON_TEMPLATE_CARD_1 = 2008;
    int COMMODITY_RECOMMEND_CARD = 2009;
    int COMMODITY_DETAIL_CARD = 2010;
    int COMMODITY_INQUIRY_CARD = 2011;
    int BUSINESS_NUMBER_CARD = 2012;
    int COMMODITY_DIRECT_RESERVE_CARD = 2013;
    int COMMODITY_INQUIRY_CARD_V2 = 2038;
    int NOTICE = 10;
    int RECALLED = 11;
    int REFERENCE = 12;
    int RICH_TEXT = 1017;
    int POKE = 1016;
    int LOCAL_NEWS = 1015;
    int CUSTOM_EMOTION = 1014;
    int INFORMATION_CARD = 1019;
    int COMMON_TOOLS = 1020;
    int MINI_GAME = 1018;
    int REPLY_EVALUATION = 1021;
    int INTIMATE_RELATION_INVITE = 1022;
    int INTIMATE_RELATION_REACH = 1023;
    int INTIMATE_RELATION_CHANGE = 1024;
    int INTIMATE_RELATION_UPDATED = 1025;
    int WHATS_UP = 1026;
    int PHOTO_NOW_TIME = 1027;
    int INTIMATE_TIE_TIE = 1028;
    int GROUP_WHATS_UP = 1029;
    int GROUP_PHOTO_NOW_TIME = 1030;
    int PAI_YI_PAI = 1031;
    int MINI_PROGRAM = 2033;
    int TAKE_PAT_CHAT = 1205;
    int TAKE_PAT_CHAT_V2 = 1036;
    int SHOW_ATTITUDE = 1209;
    int UNWATCH_PHOTO_MSG_CARD = 1215;
    int FEED_MUSIC_AI_TYPE = 6000;
    int CHAT_IMPRINT_CONTRACT_CARD = 1222;
    int IMPRINT_REVIVE_CARD = 1219;
    int TUNA_CAR_GOODS_CARD = 11023;
    int ROBOT_OPEN_ALL_TIME_GUIDE_CARD = 11021;
    int ADIM_IMAGE_CARD = 11022;
    int CHAT_PET_CARD = 10005;
    int ORDER = 2002;
    int PRE_COMMODITY = 2001;
    int PRE_ORDER = 2003;
    int PRE_QUESTION = 2004;
    int CHECK_ORDER = 3000;
    int MERCHANT_COMPONENT = 3001;
    int MANU_TIPS_TYPE = 5000;
    int FEED_MUSIC_AI_SEND = 6001;
    int FEED_MUSIC_AI_STREAM = 6002;
    int FEED_MUSIC_AI_SINGLE_PHOTO = 6003;
    int FEED_MUSIC_AI_FOUR_SQUAREGRID = 6004;
    int FEED_MUSIC_AI_COMMAND_RESPONSE = 6005;
    int FEED_MUSIC_AI_PING_RESPONSE = 6006;
    int FEED_MUSIC_AI_REQUEST_RISK_RESPONSE = 6007;
    int FEED_MUSIC_AI_UNKNOWN_INTENT_RESPONSE = 6008;
    int FEED_MUSIC_AI_FAILED_RESPONSE = 6009;
    int FEED_MUSIC_AI_PHOTO_REC_TEXT_RESPONSE = 6010;
    int FEED_MUSIC_AI_CARDR_ESPONSE = 6011;
    int FEED_MUSIC_AI_VOICE_TEXT = 6012;
    int INVITE_CHANGE_TOGETHER = 1214;
    int TAKE_PAT = 1033;
    int REQUEST_FOLLOW = 1032;
    int PLACE_HOLDER = 100;
    int REPLACE = 101;
    int INVITATION_NOTICE = 201;
    int RICH_NOTICE = 200;
    int AI_ASSISTANT_LOADING = 10001;
    int MULTI_EMOTION_NOTICE = 1202;
    int BUSINESS_NUMBER_CARD_V2 = 2024;
    int ASK_BACK_FOLLOW_CARD = 1212;
    int GENERAL_CARD = 10006;
    int CONSULT_QUESTION_LIST_CARD = 11007;
    int P2P_LINK = 1034;
    int GUIDE_JOIN_GROUP = 1204;
    int DYN = 10000;
    int ROLE_SELECT_CARD = 2022;
    int SIMPLE_ORDER_CARD = 2023;
    int TAKE_PAT_V2 = 1035;
    int USER_SATISFACTION_CARD = 11018;
    int TEXT_CARD = 11010;
    int SHARE_WE_CHAT_FEED_GUIDE = 1216;
    int MERCHANT_INFO_CARD = 11017;
    int VOUCHER_AND_GROUP_BUY_CARD = 11013;
    int RECRUIT_QUICK_QUESTION_CARD = 13000;
    int RECRUIT_EXCHANGE_WE_CHAT_CARD = 13002;
    int RECRUIT_PRE_SEND_WE_CHAT_CARD = 13004;
    int TAKE_LIKE_CHAT = 1206;
    int AI_ASSISTANT_CARD = 10002;
    int AI_ASSISTANT_TEXT = 10003;
    int AI_ASSISTANT_PICTURE = 10004;
    int ONLINE_STATUS_INVITE_CARD = 1040;
    int EMOTION_CHAIN = 1039;
    int CHAT_PET_TRAVEL_PICTURE_CARD = 10012;
    int RECRUIT_RESUME_APPLY_CARD = 13005;
    int RECRUIT_MULTI_RECOMMEND_CARD = 13006;
    int RECRUIT_WE_CHAT_NUMBER_CARD = 13001;
    int RECRUIT_SINGLE_RECOMMEND_CARD = 13007;
    int RECRUIT_DELIVERED_RECOMMEND_CARD = 13008;
    int RECRUIT_GENERAL_QUESTION_CARD = 13013;
    int RECRUIT_PROMOTE_RESPONSE_CARD = 13014;
    int RECRUIT_GREET_CARD = 13015;
    int RECRUIT_ASSISTANT_INQUIRY_CARD = 13030;
    int RECRUIT_ASSISTANT_JOB_DETAIL_CARD = 13018;
    int RECRUIT_ASSISTANT_WELCOME_CARD = 13016;
    int RECRUIT_ASSISTANT_INTENTION_CARD = 13017;
    int RECRUIT_REJECT_EXCHANGE_WE_CHAT_CARD = 13003;
    int HEALTH_SHARE_VIDEO = 4001;
    int HEALTH_SIGNING = 4000;
    int HEALTH_REGISTRATION = 4002;
    int HEALTH_EVALUATION = 4003;
    int HEALTH_PATIENT_INFO_CARD = 4004;
    int HEALTH_PRESCRIPTION_CARD = 4005;
    int HEALTH_RECOMMEND_GOODS_CARD = 4006;
    int COLLECT_FOLDER_DM_CARD = 10009;
    int TEXT_MENU_ITEM_CARD = 2035;
    int WORKBENCH_META_MSG = 2036;
    int MY_SERVICE_CARD = 2034;
    int ORDER_SUCCESS_CARD = 11015;
    int HTML_TEXT = 1000;
    int SMART_CUSTOMER_SERVICE_CARD = 11020;
    int POI_CARD = 11014;
    int RESERVE_CARD = 11001;
    int CAR_COMMODITY_CARD = 11002;
    int CAR_RESERVE_CARD = 11003;
    int WE_CHAT_CARD = 11005;
    int MK_FORM_CARD = 11008;
    int RECRUIT_APPLY_CARD = 11006;
    int COMMODITY_RESERVED_CARD = 11004;
    int RECRUIT_ASSISTANT_MULTI_INTENTION_CARD = 13047;
    int COMMODITY_RESERVE_CARD = 11009;
    int SUPER_FAN_GROUP_BIRTHDAY_CARD = 10007;
    int SUPER_FAN_GROUP_LEEE_CARD = 10008;
    int TAKE_PAT_INTERACT = 1211;
    int CONATCT_TEXT_CARD = 11019;
    int SHARE_FEED_GUIDE = 1213;
    int INTIMATE_LEVEL_BREAK_CARD = 1224;
    int INTIMATE_LEVEL_BREAK_REPLY_CARD = 1225;
    int GUESS_QUESTION_CARD = 11011;
    int LOCALLIFE_ORDER_REFUND_CARD = 14000;
    int INTIMATE_MILESTONE_CARD = 1220;
    int RECRUIT_EXCHANGE_CONTACT_GUIDE_CARD = 13038;
    int RECRUITE_PHONE_REQUEST_CHANGE = 13023;
    int GUIDE_ATTENTION_CARD = 10011;
    int INDUSTRY_EXCHANGE_PHONE_REQUEST = 13032;
    int INDUSTRY_EXCHANGE_PHONE_RECEIVE = 13033;
    int INDUSTRY_EXCHANGE_PHONE_REFUSED = 13034;
    int RECRUITE_RECEIVE_PHONE = 13024;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REQUEST_NUM_CARD = 13049;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_NUMBER_CARD = 13050;
    int RECRUITE_WILL_TO_EXCHANGE_PHONE = 13025;
    int RECRUIT_GUIDE_QUICK_REPLY_CARD = 13055;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REQUEST_CARD = 13048;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REFUSE_CARD = 13051;
    int MULTI_INDUSTRY_RESERVE_CARD = 13035;
    int MULTI_INDUSTRY_RESERVE_SUCCESS_CARD = 13036;
    int RECRUITE_EXCHANGE_PHONE_WAS_DECLINED = 13026;
    int RECRUIT_LIVE_OR_VIDEO_RECALL_CARD = 13027;
    int RECRUIT_QUICK_REPLY_CARD = 13028;
    int RECRUIT_WECOM_QR_CODE_CARD = 13022;
    int RECRUIT_INTELLIGENT_CUSTOMER_SERVICE_CARD = 13031;
    int RECRUIT_REGISTER_LEAD_CARD = 13029;
    int RECRUIT_PREFERENCE_CARD = 13041;
    int RECRUIT_AFTER_APPLY_QUESTION_CARD = 13021;
    int RECRUIT_APPLIED_GUIDE_REPLY_CARD = 13053;
    int RECRUIT_B_C_RECOMMEND_CARD = 13037;
    int RECRUIT_BANNED_AUTHOR_CPT_PURCHASE_GUIDE_CARD = 13040;
    int INDUSTRY_CLUE_CLEAN_SUMMARY_CARD = 13044;
    int INDUSTRY_COMMON_OPTION_CARD = 13045;
    int RECRUIT_ROBOT_QUESTION_CARD = 13039;
    int INDUSTRY_ESTABLISH_CONTACT_CARD = 13046;
    int IDEAT_RECRUIT_QUICK_REPLY_CARD = 13042;
    int IDEAT_RECRUIT_HIDDEN_CARD = 13043;
    int RECRUIT_JOB_RECOMMEND_CARD = 13056;
    int RECRUIT_ASSISTANT_MULTI_JOB_CARD = 13052;
    int INDUSTRY_GENERAL_QUESTION_CARD = 13054;
    int INTIMATE_MILESTONE = 1218;
    int HOUSE_RETENTION_CARD = 13012;
    int HOUSE_PHONE_RESERVE_CARD = 13009;
    int HOUSE_FULL_MSG_RESERVE_CARD = 13010;
    int HOUSE_QUESTION_GUIDE_CARD = 13020;
    int HOUSE_PRODUCT_DETAIL_CARD = 13019;
    int HOUSE_PURCHASE_INTENTION_MSG_CARD = 13011;
    int CUSTOMER_CARD = 11016;
    int TAKE_PAT_PROFILE_UPDATE = 1037;
    int LIVE_SUPER_FANS_MEMBER_DAY_CARD = 15000;
    int ENTERPRISE_WECHAT_CARD = 11012;
    int TAKE_PAT_INTIMATE_MILESTONE = 1221;
    int TAKE_PAT_PROFILE_UPDATE_CHAT = 1038;
    int ORDER_CARD_TYPE = 2029;
    int TEXT_EXT_TYPE = 2027;
    int TAKE_PAT_SELF_CHAT = 1223;
    int CNY_SHARE_BACK = 10010;
    int SESSION_EVALUATION_TYPE = 2026;
    int SELECTOR_TYPE = 2031;
    int SHOW_ATTITUDE_V2 = 1217;
    int CLICK_EVENT_TYPE = 2028;
    int FILE_TYPE = 2032;
    int WAIT_NOTICE_TYPE = 2030;
    int MANU_SKILL_TYPE = 2025;
    int COMMENT_FEED = 1207;
    int COMMODITY = 2000;
    int COUPON_CARD = 2007;
    int INTIMATE_GROUP_CREATED_CARD = 10015;
    int INTIMATE_GROUP_INVITE_CARD = 10014;
    int LOCALLIFE_APPLY_POI_CARD = 14001;
    int LOCALLIFE_PRE_COMMON_CARD = 14002;
    int LOCALLIFE_TEXT_COMMON_CARD = 14003;
    int MAGIC_FACE = 1210;
    int OPEN_SHARE_PHOTO_CARD = 1208;
    int PROMOTE_FOLLOW_CARD = 10013;
    int SHARE_FEED_REFERENCE = 1203;
    int SOCIAL_GAME_CARD = 10016;
  }

  /**
   * 0 is the value an unset int field reads as, so it maps to the unknown entry here and in the
   * groups below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SourceType {
    int UNKNOWN_SOURCE_TYPE = 0;
    int NORMAL = 1;
    int GAME_WEB = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface GroupFindType {
    int BY_UNKNOWN = 0;
    int BY_ID = 1;
    int BY_NAME = 2;
    int BY_QR_CODE = 3;
    int BY_CARD = 4;
    int BY_INVITATION = 5;
    int BY_LINK = 6;
    int BY_PROFILE = 7;
    int BY_SEARCH = 8;
    int BY_NEWS = 9;
    int BY_LOCAL_LBS = 10;
    int BY_LOCAL_RECOMMEND = 11;
    int BY_LIVE_FANS = 12;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface JoinRequestStatus {
    int UNKNOWN_STATUS = 0;
    int REQUESTED = 1;
    int APPROVED = 2;
    int REFUSED = 3;
    int RQUEST_INVALID = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SessionPinDataTypeEnum {
    int SESSION_PIN_UNDEFINED_TYPE = 0;
    int SESSION_PIN_TYPE_COMMODITY = 1;
    int SESSION_PIN_TYPE_COMMODITY_ORDER = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageExtraSessionShowTagEnum {
    int UNDEFINED_SHOW_TAG = 0;
    int TRANSFER_SESSION = 1;
    int MERCHANT_MANUAL_REPLIED = 10;
    int MERCHANT_INTELLIGENCE_REPLIED = 11;
    int MERCHANT_NO_REPLIED = 12;
    int MERCHANT_AUTO_MSG_REPLIED = 13;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageTagEnum {
    int UNDEFINED_MESSAGE_TAG = 0;
    int GUIDANCE_AUTO_MSG = 1;
    int ORDER_CARD_AUTO_MSG = 2;
    int SYS_AUTO_MSG = 3;
    int NOTICE_NEW_SYS_AUTO_MSG = 4;
    int REFUND_SYS_AUTO_MSG = 5;
    int ITEMS_QUESTION_SENT_MSG = 6;
    int AUTO_ORDER_CARD_REPLY_MSG = 1000;
    int REMITTANCE_CARD = 1001;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MerchantMessageExtraRealFromRoleEnum {
    int UNDEFINED_ROLE = 0;
    int OWNER = 1;
    int BUYER = 2;
    int ASSISTANT = 3;
  }

  /**
   * Declared out of numeric order: ITEM_LIST is 1 and ITEM_DETAIL is 2. Compare against the
   * numbers, not the listing position.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MerchantSessionSourcePageFromEnum {
    int UNDEFINED_SOURCE_PAGE = 0;
    int ITEM_DETAIL = 2;
    int ITEM_LIST = 1;
    int REFUND_DETAIL = 3;
    int ORDER_DETAIL = 4;
    int NATIVE_ITEM_DETAIL = 50;
    int SHORT_CUT_BUY_PAGE = 51;
    int LIVE = 5;
    int PCWEB_ORDER = 6;
    int IM_NOTICE = 8;
    int LIVE_ASK_CS = 9;
    int LIVE_NOTICE = 10;
    int SESSION_MONITOR = 11;
    int EXCEED_AFTER_SALE_REFUND = 12;
    int LIVE_COMMENT_SIZE = 13;
    int LIVE_ASSISTANT_FORWARD = 101;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SixinGroupEventPushTypeEnum {
    int UNDEFINED_TYPE = 0;
    int WELCOME_JOIN_GROUP = 1;
    int GROUP_WHATS_UP_UPDATE_EVENT = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RemindType {
    int UNKNOWN_TYPE = 0;
    int AT_ALL = 1;
    int AT_USER = 2;
    int ADMIN_UPDATE = 10001;
    int ADMIN_SEND_LEEE = 10002;
    int GROUP_HAVE_LEEE = 10003;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SessionTagType {
    int UNDEFINED_SESSION_TAG = 0;
    int GROUP_VOICE_PARTY_TYPE = 1;
    int C2C_SAY_HI_TYPE = 2;
    int LIVE_RICH_TYPE = 3;
    int LIVE_VIP_TYPE = 4;
  }

  /**
   * An unset field reads as 0, which means ENABLE, so a button counts as enabled unless DISABLE is
   * sent.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CommodityInquiryButtonStyle {
    int ENABLE = 0;
    int DISABLE = 1;
  }
}
