/*
 * Gathers public static final int constants in one class that has no methods or instance state.
 * The first part assigns literal values written in this source, in strictly rising order from
 * 2131361899 up to 2131364175, with no value used twice. The rest copy fields of the R.id class
 * named in each initializer, so their values come from that class rather than from here. Three
 * R.id entries, action_bar, progress_bar and status_bar_space, are each reached under two constant
 * names, while many similar spellings, such as progressBar and progress_bar, read separate
 * entries.
 */
package app.config3;

/**
 * Reading a literal-valued field does not initialize this class, since the compiler inlines the
 * value where it is read; reading one of the R.id copies does, unless that R.id field is itself a
 * compile-time constant.
 */
public final class ViewIds {
  /**
   * Literal values here are compile-time constants: javac copies them into every class that reads
   * them, so a changed number reaches those readers only when they are recompiled too.
   */
  public static final int viewIdLowerA = 2131361899;

  /**
   * Values are not evenly spaced: viewIdLowerA is 2131361899 and viewIdLowerB is 2131361916, 17
   * apart, so no constant can be derived from another by adding an offset or an index.
   */
  public static final int viewIdLowerB = 2131361916;

  /**
   * Here the step is 1, from 2131361916 to 2131361917, so a number mistyped by one lands on
   * another constant of this class instead of an obviously wrong value.
   */
  public static final int viewIdLowerC = 2131361917;

  /**
   * As constant expressions, these literals can serve as case labels in a switch; the R.id copies
   * further down can only if the R.id fields they read are themselves constants.
   */
  public static final int viewIdLowerD = 2131361938;

  public static final int viewIdLowerE = 2131361942;

  public static final int viewIdLowerF = 2131361944;

  public static final int viewIdLowerG = 2131361945;

  public static final int viewIdLowerH = 2131361952;

  public static final int viewIdLowerI = 2131361954;

  public static final int viewIdLowerJ = 2131361981;

  public static final int viewIdLowerK = 2131361994;

  /**
   * Each value is larger than the one before, here 2131361994 then 2131362022; inserting a new
   * literal at its numeric place keeps that order, which makes a repeated number easy to spot.
   */
  public static final int viewIdLowerL = 2131362022;

  public static final int viewIdLowerM = 2131362031;

  public static final int viewIdLowerN = 2131362034;

  public static final int viewIdLowerO = 2131362039;

  public static final int viewIdLowerP = 2131362042;

  public static final int viewIdLowerQ = 2131362052;

  public static final int viewIdLowerR = 2131362060;

  public static final int viewIdLowerS = 2131362071;

  public static final int viewIdLowerT = 2131362075;

  public static final int viewIdLowerU = 2131362094;

  public static final int viewIdLowerV = 2131362098;

  public static final int viewIdLowerW = 2131362100;

  public static final int viewIdLowerX = 2131362107;

  public static final int viewIdLowerY = 2131362116;

  public static final int viewIdLowerZ = 2131362117;

  /**
   * Names restart at uppercase A while the values keep rising, from viewIdLowerZ at 2131362117 to
   * 2131362123, and name order and value order move together through the whole literal part.
   */
  public static final int viewIdA = 2131362123;

  public static final int viewIdB = 2131362125;

  public static final int viewIdC = 2131362128;

  public static final int viewIdD = 2131362132;

  public static final int viewIdE = 2131362145;

  public static final int viewIdF = 2131362146;

  public static final int viewIdG = 2131362159;

  public static final int viewIdH = 2131362163;

  public static final int viewIdI = 2131362165;

  public static final int viewIdJ = 2131362170;

  public static final int viewIdK = 2131362173;

  public static final int viewIdL = 2131362176;

  public static final int viewIdM = 2131362179;

  public static final int viewIdN = 2131362183;

  public static final int viewIdO = 2131362189;

  public static final int viewIdP = 2131362194;

  /**
   * viewIdQ through viewIdV take six consecutive values, 2131362195 to 2131362200.
   */
  public static final int viewIdQ = 2131362195;

  public static final int viewIdR = 2131362196;

  public static final int viewIdS = 2131362197;

  public static final int viewIdT = 2131362198;

  public static final int viewIdU = 2131362199;

  public static final int viewIdV = 2131362200;

  public static final int viewIdW = 2131362211;

  public static final int viewIdX = 2131362217;

  public static final int viewIdY = 2131362240;

  public static final int viewIdZ = 2131362252;

  /**
   * The 0 suffix starts another lowercase run, and values still climb, from viewIdZ at 2131362252
   * to 2131362277.
   */
  public static final int viewIdLowerA0 = 2131362277;

  public static final int viewIdLowerB0 = 2131362283;

  public static final int viewIdLowerC0 = 2131362284;

  public static final int viewIdLowerD0 = 2131362293;

  public static final int viewIdLowerE0 = 2131362294;

  public static final int viewIdLowerF0 = 2131362299;

  public static final int viewIdLowerG0 = 2131362321;

  public static final int viewIdLowerH0 = 2131362322;

  public static final int viewIdLowerI0 = 2131362323;

  public static final int viewIdLowerJ0 = 2131362329;

  public static final int viewIdLowerK0 = 2131362333;

  public static final int viewIdLowerL0 = 2131362337;

  public static final int viewIdLowerM0 = 2131362338;

  public static final int viewIdLowerN0 = 2131362340;

  public static final int viewIdLowerO0 = 2131362365;

  /**
   * viewIdLowerO0 is 2131362365 and this is 2131362438, a jump of 73 with no constant between;
   * nothing in this class gives the size of a gap any role.
   */
  public static final int viewIdLowerP0 = 2131362438;

  public static final int viewIdLowerQ0 = 2131362463;

  public static final int viewIdLowerR0 = 2131362482;

  public static final int viewIdLowerS0 = 2131362490;

  public static final int viewIdLowerT0 = 2131362496;

  public static final int viewIdLowerU0 = 2131362497;

  public static final int viewIdLowerV0 = 2131362498;

  public static final int viewIdLowerW0 = 2131362514;

  public static final int viewIdLowerX0 = 2131362516;

  public static final int viewIdLowerY0 = 2131362528;

  public static final int viewIdLowerZ0 = 2131362615;

  /**
   * viewIdA0 and the other long names are separate from the short constants further down, such as
   * D0, which copy R.id fields; no code here links a long name to a short one.
   */
  public static final int viewIdA0 = 2131362617;

  public static final int viewIdB0 = 2131362625;

  public static final int viewIdC0 = 2131362626;

  public static final int viewIdD0 = 2131362627;

  public static final int viewIdE0 = 2131362628;

  public static final int viewIdF0 = 2131362635;

  /**
   * From viewIdF0 at 2131362635 to viewIdG0 at 2131362649 is a step of 14.
   */
  public static final int viewIdG0 = 2131362649;

  public static final int viewIdH0 = 2131362653;

  public static final int viewIdI0 = 2131362658;

  public static final int viewIdJ0 = 2131362665;

  public static final int viewIdK0 = 2131362666;

  public static final int viewIdL0 = 2131362667;

  public static final int viewIdM0 = 2131362669;

  public static final int viewIdN0 = 2131362670;

  public static final int viewIdO0 = 2131362671;

  public static final int viewIdP0 = 2131362674;

  public static final int viewIdQ0 = 2131362675;

  public static final int viewIdR0 = 2131362692;

  public static final int viewIdS0 = 2131362693;

  public static final int viewIdT0 = 2131362696;

  public static final int viewIdU0 = 2131362700;

  public static final int viewIdV0 = 2131362705;

  public static final int viewIdW0 = 2131362710;

  public static final int viewIdX0 = 2131362711;

  public static final int viewIdY0 = 2131362712;

  /**
   * viewIdY0 is 2131362712 and viewIdZ0 is 2131362803, 91 apart, while viewIdW0, viewIdX0 and
   * viewIdY0 step by exactly 1.
   */
  public static final int viewIdZ0 = 2131362803;

  public static final int viewIdLowerA1 = 2131362810;

  public static final int viewIdLowerB1 = 2131362842;

  public static final int viewIdLowerC1 = 2131362850;

  public static final int viewIdLowerD1 = 2131362855;

  public static final int viewIdLowerE1 = 2131362856;

  public static final int viewIdLowerF1 = 2131362857;

  public static final int viewIdLowerG1 = 2131362863;

  /**
   * viewIdLowerH1 to viewIdLowerL1 hold five consecutive values, 2131362907 through 2131362911.
   */
  public static final int viewIdLowerH1 = 2131362907;

  public static final int viewIdLowerI1 = 2131362908;

  public static final int viewIdLowerJ1 = 2131362909;

  public static final int viewIdLowerK1 = 2131362910;

  public static final int viewIdLowerL1 = 2131362911;

  public static final int viewIdLowerM1 = 2131362914;

  public static final int viewIdLowerN1 = 2131362916;

  public static final int viewIdLowerO1 = 2131362922;

  public static final int viewIdLowerP1 = 2131362923;

  public static final int viewIdLowerQ1 = 2131362926;

  public static final int viewIdLowerR1 = 2131362928;

  public static final int viewIdLowerS1 = 2131362929;

  public static final int viewIdLowerT1 = 2131362930;

  public static final int viewIdLowerU1 = 2131362931;

  public static final int viewIdLowerV1 = 2131362932;

  public static final int viewIdLowerW1 = 2131362933;

  public static final int viewIdLowerX1 = 2131362936;

  public static final int viewIdLowerY1 = 2131362937;

  public static final int viewIdLowerZ1 = 2131362941;

  public static final int viewIdA1 = 2131362943;

  public static final int viewIdB1 = 2131362949;

  public static final int viewIdC1 = 2131362951;

  public static final int viewIdD1 = 2131362991;

  public static final int viewIdE1 = 2131362992;

  public static final int viewIdF1 = 2131362994;

  public static final int viewIdG1 = 2131362995;

  public static final int viewIdH1 = 2131362996;

  public static final int viewIdI1 = 2131362998;

  public static final int viewIdJ1 = 2131362999;

  public static final int viewIdK1 = 2131363001;

  public static final int viewIdL1 = 2131363002;

  public static final int viewIdM1 = 2131363003;

  public static final int viewIdN1 = 2131363010;

  /**
   * viewIdN1 at 2131363010 to viewIdO1 at 2131363040 is a step of 30, so the spacing varies freely
   * throughout.
   */
  public static final int viewIdO1 = 2131363040;

  public static final int viewIdP1 = 2131363057;

  public static final int viewIdQ1 = 2131363072;

  public static final int viewIdR1 = 2131363073;

  public static final int viewIdS1 = 2131363074;

  public static final int viewIdT1 = 2131363086;

  public static final int viewIdU1 = 2131363087;

  public static final int viewIdV1 = 2131363093;

  public static final int viewIdW1 = 2131363094;

  public static final int viewIdX1 = 2131363095;

  public static final int viewIdY1 = 2131363099;

  public static final int viewIdZ1 = 2131363105;

  public static final int viewIdLowerA2 = 2131363109;

  public static final int viewIdLowerB2 = 2131363111;

  public static final int viewIdLowerC2 = 2131363112;

  public static final int viewIdLowerD2 = 2131363147;

  public static final int viewIdLowerE2 = 2131363151;

  public static final int viewIdLowerF2 = 2131363158;

  public static final int viewIdLowerG2 = 2131363162;

  public static final int viewIdLowerH2 = 2131363163;

  public static final int viewIdLowerI2 = 2131363164;

  public static final int viewIdLowerJ2 = 2131363167;

  public static final int viewIdLowerK2 = 2131363168;

  public static final int viewIdLowerL2 = 2131363169;

  public static final int viewIdLowerM2 = 2131363172;

  public static final int viewIdLowerN2 = 2131363182;

  public static final int viewIdLowerO2 = 2131363183;

  public static final int viewIdLowerP2 = 2131363194;

  public static final int viewIdLowerQ2 = 2131363197;

  public static final int viewIdLowerR2 = 2131363198;

  public static final int viewIdLowerS2 = 2131363205;

  public static final int viewIdLowerT2 = 2131363207;

  /**
   * From viewIdLowerU2 to viewIdD2, ten values run without a break, 2131363228 to 2131363237,
   * straight across the switch from lowercase to uppercase names, so that switch marks no boundary
   * in the numbers.
   */
  public static final int viewIdLowerU2 = 2131363228;

  public static final int viewIdLowerV2 = 2131363229;

  public static final int viewIdLowerW2 = 2131363230;

  public static final int viewIdLowerX2 = 2131363231;

  public static final int viewIdLowerY2 = 2131363232;

  public static final int viewIdLowerZ2 = 2131363233;

  public static final int viewIdA2 = 2131363234;

  public static final int viewIdB2 = 2131363235;

  public static final int viewIdC2 = 2131363236;

  public static final int viewIdD2 = 2131363237;

  public static final int viewIdE2 = 2131363242;

  public static final int viewIdF2 = 2131363243;

  public static final int viewIdG2 = 2131363244;

  public static final int viewIdH2 = 2131363245;

  public static final int viewIdI2 = 2131363246;

  public static final int viewIdJ2 = 2131363247;

  public static final int viewIdK2 = 2131363249;

  public static final int viewIdL2 = 2131363252;

  public static final int viewIdM2 = 2131363253;

  public static final int viewIdN2 = 2131363254;

  public static final int viewIdO2 = 2131363259;

  public static final int viewIdP2 = 2131363261;

  public static final int viewIdQ2 = 2131363263;

  public static final int viewIdR2 = 2131363266;

  public static final int viewIdS2 = 2131363270;

  public static final int viewIdT2 = 2131363271;

  public static final int viewIdU2 = 2131363272;

  public static final int viewIdV2 = 2131363274;

  public static final int viewIdW2 = 2131363275;

  public static final int viewIdX2 = 2131363276;

  public static final int viewIdY2 = 2131363279;

  public static final int viewIdZ2 = 2131363280;

  public static final int viewIdLowerA3 = 2131363282;

  public static final int viewIdLowerB3 = 2131363288;

  public static final int viewIdLowerC3 = 2131363289;

  public static final int viewIdLowerD3 = 2131363290;

  public static final int viewIdLowerE3 = 2131363291;

  public static final int viewIdLowerF3 = 2131363312;

  public static final int viewIdLowerG3 = 2131363313;

  public static final int viewIdLowerH3 = 2131363322;

  public static final int viewIdLowerI3 = 2131363325;

  public static final int viewIdLowerJ3 = 2131363327;

  public static final int viewIdLowerK3 = 2131363335;

  public static final int viewIdLowerL3 = 2131363363;

  public static final int viewIdLowerM3 = 2131363369;

  public static final int viewIdLowerN3 = 2131363375;

  public static final int viewIdLowerO3 = 2131363428;

  /**
   * viewIdLowerP3 through viewIdB3 hold thirteen consecutive values, 2131363435 to 2131363447,
   * after which viewIdC3 skips to 2131363449.
   */
  public static final int viewIdLowerP3 = 2131363435;

  public static final int viewIdLowerQ3 = 2131363436;

  public static final int viewIdLowerR3 = 2131363437;

  public static final int viewIdLowerS3 = 2131363438;

  public static final int viewIdLowerT3 = 2131363439;

  public static final int viewIdLowerU3 = 2131363440;

  public static final int viewIdLowerV3 = 2131363441;

  public static final int viewIdLowerW3 = 2131363442;

  public static final int viewIdLowerX3 = 2131363443;

  public static final int viewIdLowerY3 = 2131363444;

  public static final int viewIdLowerZ3 = 2131363445;

  public static final int viewIdA3 = 2131363446;

  public static final int viewIdB3 = 2131363447;

  public static final int viewIdC3 = 2131363449;

  public static final int viewIdD3 = 2131363497;

  public static final int viewIdE3 = 2131363500;

  public static final int viewIdF3 = 2131363543;

  public static final int viewIdG3 = 2131363544;

  public static final int viewIdH3 = 2131363588;

  public static final int viewIdI3 = 2131363593;

  /**
   * viewIdI3 is 2131363593 and viewIdJ3 is 2131363648, 55 apart.
   */
  public static final int viewIdJ3 = 2131363648;

  public static final int viewIdK3 = 2131363655;

  public static final int viewIdL3 = 2131363657;

  public static final int viewIdM3 = 2131363659;

  public static final int viewIdN3 = 2131363699;

  public static final int viewIdO3 = 2131363714;

  public static final int viewIdP3 = 2131363728;

  public static final int viewIdQ3 = 2131363731;

  public static final int viewIdR3 = 2131363740;

  public static final int viewIdS3 = 2131363745;

  public static final int viewIdT3 = 2131363754;

  /**
   * viewIdT3 at 2131363754 to viewIdU3 at 2131363802 is a step of 48; because the run only rises,
   * each number belongs to at most one literal constant.
   */
  public static final int viewIdU3 = 2131363802;

  public static final int viewIdV3 = 2131363806;

  public static final int viewIdW3 = 2131363808;

  public static final int viewIdX3 = 2131363809;

  public static final int viewIdY3 = 2131363810;

  public static final int viewIdZ3 = 2131363811;

  public static final int viewIdLowerA4 = 2131363813;

  public static final int viewIdLowerB4 = 2131363818;

  public static final int viewIdLowerC4 = 2131363819;

  public static final int viewIdLowerD4 = 2131363820;

  public static final int viewIdLowerE4 = 2131363821;

  public static final int viewIdLowerF4 = 2131363823;

  public static final int viewIdLowerG4 = 2131363830;

  public static final int viewIdLowerH4 = 2131363841;

  /**
   * viewIdLowerI4 to viewIdLowerL4 are four consecutive values, 2131363847 to 2131363850.
   */
  public static final int viewIdLowerI4 = 2131363847;

  public static final int viewIdLowerJ4 = 2131363848;

  public static final int viewIdLowerK4 = 2131363849;

  public static final int viewIdLowerL4 = 2131363850;

  public static final int viewIdLowerM4 = 2131363856;

  public static final int viewIdLowerN4 = 2131363857;

  public static final int viewIdLowerO4 = 2131363879;

  public static final int viewIdLowerP4 = 2131363889;

  public static final int viewIdLowerQ4 = 2131363896;

  public static final int viewIdLowerR4 = 2131363897;

  public static final int viewIdLowerS4 = 2131363899;

  public static final int viewIdLowerT4 = 2131363905;

  public static final int viewIdLowerU4 = 2131363906;

  public static final int viewIdLowerV4 = 2131363911;

  public static final int viewIdLowerW4 = 2131363912;

  public static final int viewIdLowerX4 = 2131363913;

  public static final int viewIdLowerY4 = 2131363954;

  public static final int viewIdLowerZ4 = 2131363959;

  public static final int viewIdA4 = 2131363960;

  public static final int viewIdB4 = 2131363961;

  public static final int viewIdC4 = 2131363989;

  public static final int viewIdD4 = 2131363997;

  public static final int viewIdE4 = 2131364001;

  public static final int viewIdF4 = 2131364069;

  public static final int viewIdG4 = 2131364092;

  public static final int viewIdH4 = 2131364093;

  public static final int viewIdI4 = 2131364106;

  public static final int viewIdJ4 = 2131364121;

  public static final int viewIdK4 = 2131364123;

  public static final int viewIdL4 = 2131364127;

  public static final int viewIdM4 = 2131364129;

  public static final int viewIdN4 = 2131364131;

  public static final int viewIdO4 = 2131364147;

  public static final int viewIdP4 = 2131364165;

  public static final int viewIdQ4 = 2131364166;

  public static final int viewIdR4 = 2131364168;

  public static final int viewIdS4 = 2131364169;

  public static final int viewIdT4 = 2131364170;

  public static final int viewIdU4 = 2131364171;

  public static final int viewIdV4 = 2131364172;

  /**
   * viewIdW4 ends the literal part with its largest value, 2131364175, which is 2276 above
   * viewIdLowerA; the uppercase names with suffix 4 stop at W.
   */
  public static final int viewIdW4 = 2131364175;

  /**
   * From here on each constant copies the R.id field named in its initializer, so its number is
   * set by that class and not written in this file; when the R.id field is not a compile-time
   * constant, the copy is read once as this class initializes.
   */
  public static final int cover = com.kuaishou.merchantshop.R.id.cover;

  public static final int iv_container = com.kuaishou.merchantshop.R.id.iv_container;

  public static final int iv_close = com.kuaishou.merchantshop.R.id.iv_close;

  public static final int debug_info = com.kuaishou.merchantshop.R.id.debug_info;

  public static final int item_cs_question_message = com.kuaishou.merchantshop.R.id.item_cs_question_message;

  public static final int cs_question_title = com.kuaishou.merchantshop.R.id.cs_question_title;

  public static final int cs_question_container = com.kuaishou.merchantshop.R.id.cs_question_container;

  public static final int messageText = com.kuaishou.merchantshop.R.id.messageText;

  /**
   * h0 copies R.id.h0 and nothing more.
   */
  public static final int h0 = com.kuaishou.merchantshop.R.id.h0;

  public static final int seq_text = com.kuaishou.merchantshop.R.id.seq_text;

  public static final int preQuestionList = com.kuaishou.merchantshop.R.id.preQuestionList;

  public static final int preQuestionTitle = com.kuaishou.merchantshop.R.id.preQuestionTitle;

  public static final int preQuestionCard = com.kuaishou.merchantshop.R.id.preQuestionCard;

  public static final int readStatus = com.kuaishou.merchantshop.R.id.readStatus;

  public static final int center_view = com.kuaishou.merchantshop.R.id.center_view;

  public static final int left_view = com.kuaishou.merchantshop.R.id.left_view;

  public static final int right_text = com.kuaishou.merchantshop.R.id.right_text;

  public static final int right_view = com.kuaishou.merchantshop.R.id.right_view;

  public static final int root_view = com.kuaishou.merchantshop.R.id.root_view;

  public static final int title_view = com.kuaishou.merchantshop.R.id.title_view;

  public static final int back_button = com.kuaishou.merchantshop.R.id.back_button;

  public static final int auto_assist_icon = com.kuaishou.merchantshop.R.id.auto_assist_icon;

  public static final int auto_assist_bubble_close = com.kuaishou.merchantshop.R.id.auto_assist_bubble_close;

    /**
     * Some uppercase constants read lowercase R.id names, as ANIMATION_VIEW reads
     * R.id.animation_view, while later ones such as TAB_STRIP read uppercase entries of the same
     * spelling, so the Java name alone does not show which R.id field is copied.
     */
    public static final int ANIMATION_VIEW = com.kuaishou.merchantshop.R.id.animation_view;

    public static final int CONTENT_CONTAINER = com.kuaishou.merchantshop.R.id.content_container;

    public static final int HINT_TEXT = com.kuaishou.merchantshop.R.id.hint_text;

    public static final int MESSAGE_EMPTY_IMAGE = com.kuaishou.merchantshop.R.id.message_empty_image;

    public static final int MESSAGE_EMPTY_TIP = com.kuaishou.merchantshop.R.id.message_empty_tip;

    /**
     * PROGRESS_BAR and progress_bar near the end both read R.id.progress_bar, so they always hold
     * the same number, and if that field is a compile-time constant they could not both be case
     * labels of one switch; progressBar reads a separate entry, R.id.progressBar.
     */
    public static final int PROGRESS_BAR = com.kuaishou.merchantshop.R.id.progress_bar;

    public static final int RECORD_PARENT_VIEW = com.kuaishou.merchantshop.R.id.record_parent_view;

    public static final int SIZE_VIEW = com.kuaishou.merchantshop.R.id.size_view;

    public static final int STATE_ICON = com.kuaishou.merchantshop.R.id.state_icon;

    /**
     * Shares R.id.status_bar_space with the lowercase status_bar_space near the end, so either
     * name yields the same value.
     */
    public static final int STATUS_BAR_SPACE = com.kuaishou.merchantshop.R.id.status_bar_space;

    /** The same action bar as {@link #action_bar}: pages name it under either constant. */
    public static final int actionBar = com.kuaishou.merchantshop.R.id.action_bar;

    public static final int actionButton = com.kuaishou.merchantshop.R.id.actionButton;

    public static final int action_bar = com.kuaishou.merchantshop.R.id.action_bar;

    /**
     * backButton reads R.id.backButton while back_button above reads R.id.back_button, two
     * distinct entries, so the constants are not interchangeable.
     */
    public static final int backButton = com.kuaishou.merchantshop.R.id.backButton;

    public static final int bubbleContentText = com.kuaishou.merchantshop.R.id.bubbleContentText;

    public static final int buyerTagContainer = com.kuaishou.merchantshop.R.id.buyerTagContainer;

    /**
     * cancelButton and the later cancel_button read separate entries, R.id.cancelButton and
     * R.id.cancel_button.
     */
    public static final int cancelButton = com.kuaishou.merchantshop.R.id.cancelButton;

    public static final int choiceCountText = com.kuaishou.merchantshop.R.id.choiceCountText;

    public static final int clearButton = com.kuaishou.merchantshop.R.id.clearButton;

    public static final int clear_view = com.kuaishou.merchantshop.R.id.clear_view;

    /**
     * closeButton, closeView and the later close_button each read their own R.id entry.
     */
    public static final int closeButton = com.kuaishou.merchantshop.R.id.closeButton;

    public static final int closeView = com.kuaishou.merchantshop.R.id.closeView;

    public static final int confirmButton = com.kuaishou.merchantshop.R.id.confirmButton;

    public static final int container = com.kuaishou.merchantshop.R.id.container;

    public static final int content = com.kuaishou.merchantshop.R.id.content;

    public static final int cs_menu_button = com.kuaishou.merchantshop.R.id.cs_menu_button;

    public static final int cs_menu_red_dot = com.kuaishou.merchantshop.R.id.cs_menu_red_dot;

    public static final int cs_search_button = com.kuaishou.merchantshop.R.id.cs_search_button;

    public static final int dismiss_view = com.kuaishou.merchantshop.R.id.dismiss_view;

    public static final int draggedLayout = com.kuaishou.merchantshop.R.id.draggedLayout;

    public static final int editor = com.kuaishou.merchantshop.R.id.editor;

    public static final int fileIcon = com.kuaishou.merchantshop.R.id.fileIcon;

    public static final int header = com.kuaishou.merchantshop.R.id.header;

    public static final int image = com.kuaishou.merchantshop.R.id.image;

    public static final int input_view = com.kuaishou.merchantshop.R.id.input_view;

    public static final int invite_entry_view = com.kuaishou.merchantshop.R.id.invite_entry_view;

    public static final int loadingView = com.kuaishou.merchantshop.R.id.loadingView;

    public static final int mediaViewPager = com.kuaishou.merchantshop.R.id.mediaViewPager;

    public static final int media_container = com.kuaishou.merchantshop.R.id.media_container;

    public static final int menu_layout = com.kuaishou.merchantshop.R.id.menu_layout;

    public static final int more_function_badge = com.kuaishou.merchantshop.R.id.more_function_badge;

    public static final int more_function_grid = com.kuaishou.merchantshop.R.id.more_function_grid;

    public static final int multiChoiceStub = com.kuaishou.merchantshop.R.id.multiChoiceStub;

    public static final int nameText = com.kuaishou.merchantshop.R.id.nameText;

    public static final int normalBar = com.kuaishou.merchantshop.R.id.normalBar;

    public static final int oldPrice = com.kuaishou.merchantshop.R.id.oldPrice;

    public static final int placeholderLayout = com.kuaishou.merchantshop.R.id.placeholderLayout;

    public static final int previewViewPager = com.kuaishou.merchantshop.R.id.previewViewPager;

    public static final int price = com.kuaishou.merchantshop.R.id.price;

    public static final int progressBar = com.kuaishou.merchantshop.R.id.progressBar;

    public static final int refreshLayout = com.kuaishou.merchantshop.R.id.refreshLayout;

    public static final int refresh_icon = com.kuaishou.merchantshop.R.id.refresh_icon;

    public static final int refresh_text = com.kuaishou.merchantshop.R.id.refresh_text;

    public static final int resultRecyclerView = com.kuaishou.merchantshop.R.id.resultRecyclerView;

    public static final int searchEditText = com.kuaishou.merchantshop.R.id.searchEditText;

    public static final int searchRecyclerView = com.kuaishou.merchantshop.R.id.searchRecyclerView;

    public static final int secondary_icon = com.kuaishou.merchantshop.R.id.secondary_icon;

    public static final int sendButton = com.kuaishou.merchantshop.R.id.sendButton;

    public static final int replyContent = com.kuaishou.merchantshop.R.id.replyContent;

    public static final int replyCover = com.kuaishou.merchantshop.R.id.replyCover;

    public static final int replyPager = com.kuaishou.merchantshop.R.id.replyPager;

    public static final int quickReplyTabList = com.kuaishou.merchantshop.R.id.quickReplyTabList;

    public static final int sizeText = com.kuaishou.merchantshop.R.id.sizeText;

    /**
     * statusText and status_text below read different R.id entries, R.id.statusText and
     * R.id.status_text.
     */
    public static final int statusText = com.kuaishou.merchantshop.R.id.statusText;

    public static final int status_bar = com.kuaishou.merchantshop.R.id.status_bar;

    public static final int status_check = com.kuaishou.merchantshop.R.id.status_check;

    public static final int status_icon = com.kuaishou.merchantshop.R.id.status_icon;

    public static final int status_list = com.kuaishou.merchantshop.R.id.status_list;

    public static final int status_text = com.kuaishou.merchantshop.R.id.status_text;

    public static final int status_title = com.kuaishou.merchantshop.R.id.status_title;

    public static final int status_view = com.kuaishou.merchantshop.R.id.status_view;

    public static final int sub_text = com.kuaishou.merchantshop.R.id.sub_text;

    public static final int subtitle = com.kuaishou.merchantshop.R.id.subtitle;

    public static final int title = com.kuaishou.merchantshop.R.id.title;

    public static final int titleText = com.kuaishou.merchantshop.R.id.titleText;

    public static final int tk_container = com.kuaishou.merchantshop.R.id.tk_container;

    /**
     * view_pager, viewPager and VIEW_PAGER further down copy three separate R.id entries, one per
     * spelling.
     */
    public static final int view_pager = com.kuaishou.merchantshop.R.id.view_pager;

    public static final int waiterTagContainer = com.kuaishou.merchantshop.R.id.waiterTagContainer;

    public static final int waiterTagDesc = com.kuaishou.merchantshop.R.id.waiterTagDesc;

    public static final int waiterTagIcon = com.kuaishou.merchantshop.R.id.waiterTagIcon;

    /**
     * zoomImage, zoomImageView and zoom_image_view likewise read three separate R.id entries.
     */
    public static final int zoomImage = com.kuaishou.merchantshop.R.id.zoomImage;

    public static final int zoomImageView = com.kuaishou.merchantshop.R.id.zoomImageView;

    public static final int zoom_image_view = com.kuaishou.merchantshop.R.id.zoom_image_view;

    public static final int avatar = com.kuaishou.merchantshop.R.id.avatar;

    public static final int badge = com.kuaishou.merchantshop.R.id.badge;

    public static final int close_button = com.kuaishou.merchantshop.R.id.close_button;

    public static final int drag_layout = com.kuaishou.merchantshop.R.id.drag_layout;

    public static final int im_tv_subtitle = com.kuaishou.merchantshop.R.id.im_tv_subtitle;

    public static final int im_tv_title = com.kuaishou.merchantshop.R.id.im_tv_title;

    public static final int im_tv_top = com.kuaishou.merchantshop.R.id.im_tv_top;

    public static final int keywordTitle = com.kuaishou.merchantshop.R.id.keywordTitle;

    public static final int nickName = com.kuaishou.merchantshop.R.id.nickName;
    public static final int reasonPanel = com.kuaishou.merchantshop.R.id.reasonPanel;

    public static final int pastPeriodPanel = com.kuaishou.merchantshop.R.id.pastPeriodPanel;

    public static final int durationPanel = com.kuaishou.merchantshop.R.id.durationPanel;

    public static final int reasonLabel = com.kuaishou.merchantshop.R.id.reasonLabel;

    public static final int reasonView = com.kuaishou.merchantshop.R.id.reasonView;

    public static final int buyerCard = com.kuaishou.merchantshop.R.id.buyerCard;

    public static final int buyerAvatar = com.kuaishou.merchantshop.R.id.buyerAvatar;

    public static final int buyerName = com.kuaishou.merchantshop.R.id.buyerName;

    public static final int buyerInfoContainer = com.kuaishou.merchantshop.R.id.buyerInfoContainer;

    public static final int quickTabIcon = com.kuaishou.merchantshop.R.id.quickTabIcon;

    public static final int quickTabTitle = com.kuaishou.merchantshop.R.id.quickTabTitle;

    /**
     * recyclerView here and recycler_view near the end read R.id.recyclerView and
     * R.id.recycler_view, which are distinct entries.
     */
    public static final int recyclerView = com.kuaishou.merchantshop.R.id.recyclerView;

    public static final int resultCount = com.kuaishou.merchantshop.R.id.resultCount;

    public static final int resultTitle = com.kuaishou.merchantshop.R.id.resultTitle;

    public static final int retry_view = com.kuaishou.merchantshop.R.id.retry_view;

    public static final int searchIcon = com.kuaishou.merchantshop.R.id.searchIcon;
    public static final int function_icon = com.kuaishou.merchantshop.R.id.function_icon;

    public static final int function_label = com.kuaishou.merchantshop.R.id.function_label;

    public static final int function_badge = com.kuaishou.merchantshop.R.id.function_badge;

    /**
     * tab_strip, the later tabStrip and TAB_STRIP read three different R.id entries.
     */
    public static final int tab_strip = com.kuaishou.merchantshop.R.id.tab_strip;

    /**
     * CONTENT_FRAME reads the uppercase R.id.CONTENT_FRAME, unlike CONTENT_CONTAINER above, which
     * reads R.id.content_container.
     */
    public static final int CONTENT_FRAME = com.kuaishou.merchantshop.R.id.CONTENT_FRAME;

    /**
     * D0, D4, F4, M, P1 and U3 each copy the R.id field of exactly the same name; no code here
     * ties them to viewIdD0, viewIdD4, viewIdF4, viewIdM, viewIdP1 or viewIdU3 above.
     */
    public static final int D0 = com.kuaishou.merchantshop.R.id.D0;

    public static final int D4 = com.kuaishou.merchantshop.R.id.D4;

    public static final int F4 = com.kuaishou.merchantshop.R.id.F4;

    public static final int M = com.kuaishou.merchantshop.R.id.M;

    public static final int P1 = com.kuaishou.merchantshop.R.id.P1;

    public static final int U3 = com.kuaishou.merchantshop.R.id.U3;

    public static final int associateContainer = com.kuaishou.merchantshop.R.id.associateContainer;

    public static final int associateList = com.kuaishou.merchantshop.R.id.associateList;

    public static final int b4 = com.kuaishou.merchantshop.R.id.b4;

    public static final int bottomBar = com.kuaishou.merchantshop.R.id.bottomBar;

    public static final int cardContent = com.kuaishou.merchantshop.R.id.cardContent;

    public static final int cardItems = com.kuaishou.merchantshop.R.id.cardItems;

    public static final int cardSubtitle = com.kuaishou.merchantshop.R.id.cardSubtitle;

    public static final int cardTitle = com.kuaishou.merchantshop.R.id.cardTitle;

    public static final int componentCard = com.kuaishou.merchantshop.R.id.componentCard;

    public static final int componentContainer = com.kuaishou.merchantshop.R.id.componentContainer;

    public static final int componentEmptyView = com.kuaishou.merchantshop.R.id.componentEmptyView;

    public static final int compress_progress_bar = com.kuaishou.merchantshop.R.id.compress_progress_bar;

    public static final int contentArea = com.kuaishou.merchantshop.R.id.contentArea;

    public static final int controls = com.kuaishou.merchantshop.R.id.controls;

    public static final int cs_status_icon = com.kuaishou.merchantshop.R.id.cs_status_icon;

    public static final int cs_status_layout = com.kuaishou.merchantshop.R.id.cs_status_layout;

    public static final int cs_status_text = com.kuaishou.merchantshop.R.id.cs_status_text;

    public static final int currentTime = com.kuaishou.merchantshop.R.id.currentTime;

    /**
     * d4 and D4 above are distinct fields because Java names are case-sensitive, and each copies
     * its own same-cased entry, R.id.d4 and R.id.D4.
     */
    public static final int d4 = com.kuaishou.merchantshop.R.id.d4;

    public static final int debugHide = com.kuaishou.merchantshop.R.id.debugHide;

    /**
     * debugInfo reads R.id.debugInfo, a different entry from the R.id.debug_info copied by
     * debug_info near the top.
     */
    public static final int debugInfo = com.kuaishou.merchantshop.R.id.debugInfo;

    public static final int debugRefresh = com.kuaishou.merchantshop.R.id.debugRefresh;

    public static final int e4 = com.kuaishou.merchantshop.R.id.e4;

    public static final int emojiImage = com.kuaishou.merchantshop.R.id.emojiImage;

    public static final int emotionContainer = com.kuaishou.merchantshop.R.id.emotionContainer;

    public static final int emotionImage = com.kuaishou.merchantshop.R.id.emotionImage;

    public static final int error = com.kuaishou.merchantshop.R.id.error;

    public static final int file_name = com.kuaishou.merchantshop.R.id.file_name;

    public static final int file_size = com.kuaishou.merchantshop.R.id.file_size;

    public static final int html_text_content = com.kuaishou.merchantshop.R.id.html_text_content;

    public static final int info_card_cover = com.kuaishou.merchantshop.R.id.info_card_cover;

    public static final int info_card_cover_view = com.kuaishou.merchantshop.R.id.info_card_cover_view;

    public static final int info_card_desc = com.kuaishou.merchantshop.R.id.info_card_desc;

    public static final int info_card_footer = com.kuaishou.merchantshop.R.id.info_card_footer;

    public static final int info_card_header = com.kuaishou.merchantshop.R.id.info_card_header;

    public static final int info_card_option_container = com.kuaishou.merchantshop.R.id.info_card_option_container;

    public static final int info_card_option_title = com.kuaishou.merchantshop.R.id.info_card_option_title;

    public static final int info_card_subtitle = com.kuaishou.merchantshop.R.id.info_card_subtitle;

    public static final int info_card_tag_container = com.kuaishou.merchantshop.R.id.info_card_tag_container;

    public static final int info_card_tag_desc = com.kuaishou.merchantshop.R.id.info_card_tag_desc;

    public static final int info_card_tag_title = com.kuaishou.merchantshop.R.id.info_card_tag_title;

    public static final int info_card_title = com.kuaishou.merchantshop.R.id.info_card_title;

    public static final int item_check_order_message = com.kuaishou.merchantshop.R.id.item_check_order_message;

    public static final int kwai_view_message_item_loose_bubble_container = com.kuaishou.merchantshop.R.id.kwai_view_message_item_loose_bubble_container;

    public static final int kwai_view_message_item_loose_emotion_msg_image = com.kuaishou.merchantshop.R.id.kwai_view_message_item_loose_emotion_msg_image;

    public static final int layout_message_item_reference_menu_panel = com.kuaishou.merchantshop.R.id.layout_message_item_reference_menu_panel;

    public static final int layout_message_item_reference_menu_rows = com.kuaishou.merchantshop.R.id.layout_message_item_reference_menu_rows;

    public static final int loading = com.kuaishou.merchantshop.R.id.loading;

    public static final int media_view = com.kuaishou.merchantshop.R.id.media_view;

    public static final int message_content_container = com.kuaishou.merchantshop.R.id.message_content_container;

    public static final int message_item_layout = com.kuaishou.merchantshop.R.id.message_item_layout;

    public static final int message_order_info = com.kuaishou.merchantshop.R.id.message_order_info;

    /**
     * message_text and messageText above copy different entries, R.id.message_text and
     * R.id.messageText.
     */
    public static final int message_text = com.kuaishou.merchantshop.R.id.message_text;

    public static final int message_title = com.kuaishou.merchantshop.R.id.message_title;

    public static final int msgTime = com.kuaishou.merchantshop.R.id.msgTime;

    public static final int msg_container = com.kuaishou.merchantshop.R.id.msg_container;

    public static final int multi_check_box = com.kuaishou.merchantshop.R.id.multi_check_box;

    public static final int newMessagePrompt = com.kuaishou.merchantshop.R.id.newMessagePrompt;

    public static final int orderAction = com.kuaishou.merchantshop.R.id.orderAction;

    public static final int orderInfo = com.kuaishou.merchantshop.R.id.orderInfo;

    public static final int orderStatus = com.kuaishou.merchantshop.R.id.orderStatus;

    public static final int orderTitle = com.kuaishou.merchantshop.R.id.orderTitle;

    public static final int playButton = com.kuaishou.merchantshop.R.id.playButton;

    public static final int playToggle = com.kuaishou.merchantshop.R.id.playToggle;

    public static final int quickReplyCover = com.kuaishou.merchantshop.R.id.quickReplyCover;

    public static final int quickReplySend = com.kuaishou.merchantshop.R.id.quickReplySend;

    public static final int quickReplyText = com.kuaishou.merchantshop.R.id.quickReplyText;

    public static final int referenceClose = com.kuaishou.merchantshop.R.id.referenceClose;

    public static final int referenceContent = com.kuaishou.merchantshop.R.id.referenceContent;

    public static final int referenceImage = com.kuaishou.merchantshop.R.id.referenceImage;

    public static final int referenceTitle = com.kuaishou.merchantshop.R.id.referenceTitle;

    /**
     * resendButton and resend_button below copy two different R.id entries whose names differ only
     * in spelling.
     */
    public static final int resendButton = com.kuaishou.merchantshop.R.id.resendButton;

    public static final int resend_button = com.kuaishou.merchantshop.R.id.resend_button;

    /**
     * s2, s4 and the later z0 each copy the same-named R.id field.
     */
    public static final int s2 = com.kuaishou.merchantshop.R.id.s2;

    public static final int s4 = com.kuaishou.merchantshop.R.id.s4;

    public static final int sector_progress = com.kuaishou.merchantshop.R.id.sector_progress;

    public static final int seekBar = com.kuaishou.merchantshop.R.id.seekBar;

    public static final int selfNickName = com.kuaishou.merchantshop.R.id.selfNickName;

    public static final int sendProgress = com.kuaishou.merchantshop.R.id.sendProgress;

    public static final int tabStrip = com.kuaishou.merchantshop.R.id.tabStrip;

    public static final int tabText = com.kuaishou.merchantshop.R.id.tabText;

    public static final int targetName = com.kuaishou.merchantshop.R.id.targetName;

    public static final int textMessage = com.kuaishou.merchantshop.R.id.textMessage;

    public static final int text_width_limit = com.kuaishou.merchantshop.R.id.text_width_limit;

    public static final int textureView = com.kuaishou.merchantshop.R.id.textureView;

    public static final int thumbnail = com.kuaishou.merchantshop.R.id.thumbnail;

    public static final int topBar = com.kuaishou.merchantshop.R.id.topBar;

    public static final int totalTime = com.kuaishou.merchantshop.R.id.totalTime;

    public static final int uil_image_width_limit = com.kuaishou.merchantshop.R.id.uil_image_width_limit;

    public static final int viewPager = com.kuaishou.merchantshop.R.id.viewPager;

    public static final int voice_anim = com.kuaishou.merchantshop.R.id.voice_anim;

    public static final int voice_bubble = com.kuaishou.merchantshop.R.id.voice_bubble;

    public static final int voice_duration = com.kuaishou.merchantshop.R.id.voice_duration;

    public static final int voice_loading_progress = com.kuaishou.merchantshop.R.id.voice_loading_progress;

    public static final int voice_status_icon = com.kuaishou.merchantshop.R.id.voice_status_icon;

    public static final int voice_text_container = com.kuaishou.merchantshop.R.id.voice_text_container;

    public static final int voice_text_content = com.kuaishou.merchantshop.R.id.voice_text_content;

    public static final int voice_text_info = com.kuaishou.merchantshop.R.id.voice_text_info;

    public static final int voice_text_progress = com.kuaishou.merchantshop.R.id.voice_text_progress;

    public static final int z0 = com.kuaishou.merchantshop.R.id.z0;

    public static final int cancel_button = com.kuaishou.merchantshop.R.id.cancel_button;

    public static final int progress_bar = com.kuaishou.merchantshop.R.id.progress_bar;

    /**
     * DESC_VIEW through VIEW_PAGER read uppercase R.id entries spelled like the constants.
     */
    public static final int DESC_VIEW = com.kuaishou.merchantshop.R.id.DESC_VIEW;

    public static final int FEEDBACK_VIEW = com.kuaishou.merchantshop.R.id.FEEDBACK_VIEW;

    public static final int RECOMMEND_CONTENT = com.kuaishou.merchantshop.R.id.RECOMMEND_CONTENT;

    public static final int TAB_STRIP = com.kuaishou.merchantshop.R.id.TAB_STRIP;

    public static final int VIEW_PAGER = com.kuaishou.merchantshop.R.id.VIEW_PAGER;

    public static final int albumDivider = com.kuaishou.merchantshop.R.id.albumDivider;

    public static final int albumListFragmentContainer = com.kuaishou.merchantshop.R.id.albumListFragmentContainer;

    public static final int assistance_desc = com.kuaishou.merchantshop.R.id.assistance_desc;

    public static final int assistance_icon = com.kuaishou.merchantshop.R.id.assistance_icon;

    public static final int bottomContainer = com.kuaishou.merchantshop.R.id.bottomContainer;

    public static final int chat_quick_tabs_view_stub = com.kuaishou.merchantshop.R.id.chat_quick_tabs_view_stub;

    public static final int clearCacheButton = com.kuaishou.merchantshop.R.id.clearCacheButton;

    /**
     * component_container and componentContainer above read separate R.id entries.
     */
    public static final int component_container = com.kuaishou.merchantshop.R.id.component_container;

    public static final int copyAllButton = com.kuaishou.merchantshop.R.id.copyAllButton;

    public static final int copySelectedButton = com.kuaishou.merchantshop.R.id.copySelectedButton;

    public static final int countDownText = com.kuaishou.merchantshop.R.id.countDownText;

    public static final int fallback_view = com.kuaishou.merchantshop.R.id.fallback_view;

    public static final int group_icon = com.kuaishou.merchantshop.R.id.group_icon;

    public static final int header_layout = com.kuaishou.merchantshop.R.id.header_layout;

    /**
     * leftBtn and left_btn read R.id.leftBtn and R.id.left_btn respectively, two distinct entries.
     */
    public static final int leftBtn = com.kuaishou.merchantshop.R.id.leftBtn;

    public static final int left_btn = com.kuaishou.merchantshop.R.id.left_btn;

    public static final int mockConnectButton = com.kuaishou.merchantshop.R.id.mockConnectButton;

    public static final int ocrButton = com.kuaishou.merchantshop.R.id.ocrButton;

    public static final int ocrTextView = com.kuaishou.merchantshop.R.id.ocrTextView;

    public static final int photoPickerTitleBar = com.kuaishou.merchantshop.R.id.photoPickerTitleBar;

    public static final int placeholder_view = com.kuaishou.merchantshop.R.id.placeholder_view;

    public static final int previewCover = com.kuaishou.merchantshop.R.id.previewCover;

    public static final int question = com.kuaishou.merchantshop.R.id.question;

    public static final int recommend_text = com.kuaishou.merchantshop.R.id.recommend_text;

    public static final int recycler_view = com.kuaishou.merchantshop.R.id.recycler_view;

    public static final int saveButton = com.kuaishou.merchantshop.R.id.saveButton;

    public static final int send_cm_btn = com.kuaishou.merchantshop.R.id.send_cm_btn;

    public static final int slideViewId = com.kuaishou.merchantshop.R.id.slideViewId;

    public static final int status_bar_space = com.kuaishou.merchantshop.R.id.status_bar_space;

    public static final int targetViewId = com.kuaishou.merchantshop.R.id.targetViewId;

    public static final int tv_cm_word = com.kuaishou.merchantshop.R.id.tv_cm_word;

    public static final int unread_count = com.kuaishou.merchantshop.R.id.unread_count;

    public static final int very_header_text = com.kuaishou.merchantshop.R.id.very_header_text;

    /**
     * The R.id part keeps no name or value order, so an entry may be added anywhere in it; only
     * the literal part above is in rising numeric order.
     */
    public static final int dinTextView = com.kuaishou.merchantshop.R.id.dinTextView;
}
