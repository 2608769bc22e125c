/*
 * Gives names to Android resource ids so that other code can fetch strings, plurals and other
 * resources through one class instead of the generated R class. Some fields are bare integer
 * literals and the rest read R fields. The literal ones are constant variables, so the compiler
 * copies each value into every class that reads it. Some resources are reachable under two names,
 * and some field names differ from the resource key they point at. The class has no methods and
 * only holds constants.
 */
package app.config3;

// Compiled Android resource ids.
public final class ResIds {

    /**
     * Because these literal fields are compile-time constants, changing one here only reaches a
     * reader once that reader is recompiled. Nothing in this class checks that a literal still
     * names a resource in the current build. Passing an id that no longer exists to a Resources
     * lookup throws Resources.NotFoundException at run time rather than failing the build.
     */
    public static final int resIdA = 2131821133;
    public static final int resIdA0 = 2131821335;
    public static final int resIdA1 = 2131821527;
    public static final int resIdA2 = 2131821850;
    /**
     * Unlike the literals around them, messageRead and messageUnread take their values from the R
     * entries message_read and message_unread. They therefore track whatever id the resource build
     * assigns to those keys.
     */
    public static final int messageRead = com.kuaishou.merchantshop.R.string.message_read;
    public static final int messageUnread = com.kuaishou.merchantshop.R.string.message_unread;
    /**
     * earlyMorning, morning and afternoon read the same R entries as time_before_dawn, time_am and
     * time_pm further down, so each pair holds one identical id and resolves to the same text.
     * Editing one of those resources changes what both names show. evening, which reads
     * time_evening, has no second name in this class.
     */
    public static final int earlyMorning = com.kuaishou.merchantshop.R.string.time_before_dawn;
    public static final int morning = com.kuaishou.merchantshop.R.string.time_am;
    public static final int afternoon = com.kuaishou.merchantshop.R.string.time_pm;
    public static final int evening = com.kuaishou.merchantshop.R.string.time_evening;

    /**
     * Each upper-case group from A to O has a base field plus fields suffixed 0, 1 and 2, but a
     * suffix is not an offset from the base. For example, resIdB is 2131821134 and resIdB0 is
     * 2131821337, which are 203 apart, so callers must name each field rather than compute one
     * value from another.
     */
    public static final int resIdB = 2131821134;
    public static final int resIdB0 = 2131821337;
    public static final int resIdB1 = 2131821573;
    public static final int resIdB2 = 2131821865;

    public static final int resIdC = 2131821135;
    public static final int resIdC0 = 2131821382;
    public static final int resIdC1 = 2131821574;
    public static final int resIdC2 = 2131821866;

    public static final int resIdD = 2131821136;
    public static final int resIdD0 = 2131821383;
    public static final int resIdD1 = 2131821579;
    public static final int resIdD2 = 2131821867;

    public static final int resIdE = 2131821137;
    public static final int resIdE0 = 2131821384;
    public static final int resIdE1 = 2131821583;
    public static final int resIdE2 = 2131821868;

    public static final int resIdF = 2131821138;
    public static final int resIdF0 = 2131821385;
    public static final int resIdF1 = 2131821585;
    public static final int resIdF2 = 2131821869;

    public static final int resIdG = 2131821139;
    public static final int resIdG0 = 2131821432;
    public static final int resIdG1 = 2131821586;
    public static final int resIdG2 = 2131821871;

    /**
     * Base values of neighbouring groups are not evenly spaced either. resIdG is 2131821139 and
     * resIdH is 2131821144, so counting upward by one from resIdA would reach values such as
     * 2131821140 that no field here holds.
     */
    public static final int resIdH = 2131821144;
    public static final int resIdH0 = 2131821451;
    public static final int resIdH1 = 2131821587;
    public static final int resIdH2 = 2131821916;

    public static final int resIdI = 2131821147;
    public static final int resIdI0 = 2131821456;
    public static final int resIdI1 = 2131821588;
    public static final int resIdI2 = 2131821918;

    public static final int resIdJ = 2131821149;
    public static final int resIdJ0 = 2131821471;
    public static final int resIdJ1 = 2131821589;
    public static final int resIdJ2 = 2131821920;

    public static final int resIdK = 2131821152;
    public static final int resIdK0 = 2131821472;
    public static final int resIdK1 = 2131821590;
    public static final int resIdK2 = 2131821938;

    public static final int resIdL = 2131821153;
    public static final int resIdL0 = 2131821473;
    public static final int resIdL1 = 2131821591;
    public static final int resIdL2 = 2131821941;

    public static final int resIdM = 2131821155;
    public static final int resIdM0 = 2131821475;
    public static final int resIdM1 = 2131821592;
    public static final int resIdM2 = 2131821943;

    public static final int resIdN = 2131821156;
    public static final int resIdN0 = 2131821476;
    public static final int resIdN1 = 2131821593;
    public static final int resIdN2 = 2131821965;

    public static final int resIdO = 2131821158;
    public static final int resIdO0 = 2131821477;
    public static final int resIdO1 = 2131821594;
    public static final int resIdO2 = 2131822008;

    /**
     * From P through Z each group stops at the 1 suffix, and no resIdP2 through resIdZ2 exists.
     * Code written as if every upper-case letter had a 2 field will not compile for these letters.
     */
    public static final int resIdP = 2131821160;
    public static final int resIdP0 = 2131821478;
    public static final int resIdP1 = 2131821595;

    public static final int resIdQ = 2131821161;
    public static final int resIdQ0 = 2131821485;
    public static final int resIdQ1 = 2131821597;

    public static final int resIdR = 2131821162;
    public static final int resIdR0 = 2131821486;
    public static final int resIdR1 = 2131821598;

    public static final int resIdS = 2131821163;
    public static final int resIdS0 = 2131821487;
    public static final int resIdS1 = 2131821599;

    public static final int resIdT = 2131821166;
    public static final int resIdT0 = 2131821488;
    public static final int resIdT1 = 2131821600;

    public static final int resIdU = 2131821167;
    public static final int resIdU0 = 2131821492;
    public static final int resIdU1 = 2131821601;

    public static final int resIdV = 2131821168;
    public static final int resIdV0 = 2131821493;
    public static final int resIdV1 = 2131821603;

    public static final int resIdW = 2131821169;
    public static final int resIdW0 = 2131821494;
    public static final int resIdW1 = 2131821604;

    public static final int resIdX = 2131821170;
    public static final int resIdX0 = 2131821495;
    public static final int resIdX1 = 2131821606;

    public static final int resIdY = 2131821171;
    public static final int resIdY0 = 2131821496;
    public static final int resIdY1 = 2131821607;

    public static final int resIdZ = 2131821174;
    public static final int resIdZ0 = 2131821497;
    public static final int resIdZ1 = 2131821608;

    /**
     * The lower-case groups again carry all four fields. Their base values all sit below every
     * upper-case base: resIdLowerZ at 2131821088 is still smaller than resIdA at 2131821133.
     * Sorting these fields by name therefore does not give the same order as sorting them by
     * value.
     */
    public static final int resIdLowerA = 2131820669;
    public static final int resIdLowerA0 = 2131821176;
    public static final int resIdLowerA1 = 2131821498;
    public static final int resIdLowerA2 = 2131821609;

    public static final int resIdLowerB = 2131820716;
    public static final int resIdLowerB0 = 2131821177;
    public static final int resIdLowerB1 = 2131821499;
    public static final int resIdLowerB2 = 2131821610;

    public static final int resIdLowerC = 2131820720;
    public static final int resIdLowerC0 = 2131821199;
    public static final int resIdLowerC1 = 2131821500;
    public static final int resIdLowerC2 = 2131821611;

    public static final int resIdLowerD = 2131820740;
    public static final int resIdLowerD0 = 2131821207;
    public static final int resIdLowerD1 = 2131821501;
    public static final int resIdLowerD2 = 2131821612;

    public static final int resIdLowerE = 2131820742;
    public static final int resIdLowerE0 = 2131821208;
    public static final int resIdLowerE1 = 2131821502;
    public static final int resIdLowerE2 = 2131821613;

    public static final int resIdLowerF = 2131820745;
    public static final int resIdLowerF0 = 2131821300;
    public static final int resIdLowerF1 = 2131821503;
    public static final int resIdLowerF2 = 2131821614;

    public static final int resIdLowerG = 2131820825;
    public static final int resIdLowerG0 = 2131821301;
    public static final int resIdLowerG1 = 2131821504;
    public static final int resIdLowerG2 = 2131821615;

    public static final int resIdLowerH = 2131820831;
    public static final int resIdLowerH0 = 2131821304;
    public static final int resIdLowerH1 = 2131821505;
    public static final int resIdLowerH2 = 2131821618;

    public static final int resIdLowerI = 2131820833;
    public static final int resIdLowerI0 = 2131821306;
    public static final int resIdLowerI1 = 2131821506;
    public static final int resIdLowerI2 = 2131821620;

    public static final int resIdLowerJ = 2131820834;
    public static final int resIdLowerJ0 = 2131821307;
    public static final int resIdLowerJ1 = 2131821507;
    public static final int resIdLowerJ2 = 2131821621;

    public static final int resIdLowerK = 2131820835;
    public static final int resIdLowerK0 = 2131821310;
    public static final int resIdLowerK1 = 2131821508;
    public static final int resIdLowerK2 = 2131821623;

    public static final int resIdLowerL = 2131820836;
    public static final int resIdLowerL0 = 2131821311;
    public static final int resIdLowerL1 = 2131821509;
    public static final int resIdLowerL2 = 2131821624;

    public static final int resIdLowerM = 2131820837;
    public static final int resIdLowerM0 = 2131821312;
    public static final int resIdLowerM1 = 2131821510;
    public static final int resIdLowerM2 = 2131821761;

    public static final int resIdLowerN = 2131820841;
    public static final int resIdLowerN0 = 2131821313;
    public static final int resIdLowerN1 = 2131821511;
    public static final int resIdLowerN2 = 2131821809;

    public static final int resIdLowerO = 2131820842;
    public static final int resIdLowerO0 = 2131821314;
    public static final int resIdLowerO1 = 2131821512;
    public static final int resIdLowerO2 = 2131821810;

    public static final int resIdLowerP = 2131820843;
    public static final int resIdLowerP0 = 2131821315;
    public static final int resIdLowerP1 = 2131821513;
    public static final int resIdLowerP2 = 2131821811;

    public static final int resIdLowerQ = 2131820844;
    public static final int resIdLowerQ0 = 2131821316;
    public static final int resIdLowerQ1 = 2131821514;
    public static final int resIdLowerQ2 = 2131821812;

    public static final int resIdLowerR = 2131820868;
    public static final int resIdLowerR0 = 2131821317;
    public static final int resIdLowerR1 = 2131821515;
    public static final int resIdLowerR2 = 2131821813;

    public static final int resIdLowerS = 2131820965;
    public static final int resIdLowerS0 = 2131821318;
    public static final int resIdLowerS1 = 2131821516;
    public static final int resIdLowerS2 = 2131821816;

    public static final int resIdLowerT = 2131820969;
    public static final int resIdLowerT0 = 2131821319;
    public static final int resIdLowerT1 = 2131821517;
    public static final int resIdLowerT2 = 2131821817;

    public static final int resIdLowerU = 2131820994;
    public static final int resIdLowerU0 = 2131821320;
    public static final int resIdLowerU1 = 2131821518;
    public static final int resIdLowerU2 = 2131821826;

    public static final int resIdLowerV = 2131821056;
    public static final int resIdLowerV0 = 2131821321;
    public static final int resIdLowerV1 = 2131821519;
    public static final int resIdLowerV2 = 2131821828;

    public static final int resIdLowerW = 2131821057;
    public static final int resIdLowerW0 = 2131821322;
    public static final int resIdLowerW1 = 2131821520;
    public static final int resIdLowerW2 = 2131821831;

    public static final int resIdLowerX = 2131821080;
    public static final int resIdLowerX0 = 2131821323;
    public static final int resIdLowerX1 = 2131821522;
    public static final int resIdLowerX2 = 2131821832;

    public static final int resIdLowerY = 2131821087;
    public static final int resIdLowerY0 = 2131821324;
    public static final int resIdLowerY1 = 2131821523;
    public static final int resIdLowerY2 = 2131821848;

    public static final int resIdLowerZ = 2131821088;
    public static final int resIdLowerZ0 = 2131821331;
    public static final int resIdLowerZ1 = 2131821524;
    public static final int resIdLowerZ2 = 2131821849;

    /**
     * From here on every field reads an R entry instead of holding a literal. Where a Java name
     * differs from the resource key, the R reference on the right, not the field name, decides
     * which resource the id resolves to.
     */
    public static final int paramsErrorTip = com.kuaishou.merchantshop.R.string.params_error_tip;

    public static final int album_max_count_alert = com.kuaishou.merchantshop.R.string.album_max_count_alert;

    public static final int album_max_duration_alert = com.kuaishou.merchantshop.R.string.album_max_duration_alert;

    public static final int album_max_size_alert = com.kuaishou.merchantshop.R.string.album_max_size_alert;

    public static final int album_min_duration_alert = com.kuaishou.merchantshop.R.string.album_min_duration_alert;

    public static final int album_next_step = com.kuaishou.merchantshop.R.string.album_next_step;

    public static final int biz_message_downloading = com.kuaishou.merchantshop.R.string.biz_message_downloading;

    public static final int biz_message_file_exists = com.kuaishou.merchantshop.R.string.biz_message_file_exists;

    /**
     * biz_message_lowerH_error is spelled exactly like the R key it reads. Renaming the field only
     * touches its callers, while renaming the resource entry also requires changing the reference
     * on this line, or the build fails.
     */
    public static final int biz_message_lowerH_error = com.kuaishou.merchantshop.R.string.biz_message_lowerH_error;

    public static final int biz_message_network_error = com.kuaishou.merchantshop.R.string.biz_message_network_error;

    public static final int biz_message_req_fail = com.kuaishou.merchantshop.R.string.biz_message_req_fail;

    public static final int checkOrderTag = com.kuaishou.merchantshop.R.string.checkOrderTag;

    public static final int commodityTag = com.kuaishou.merchantshop.R.string.commodityTag;

    public static final int couponMsgSummary = com.kuaishou.merchantshop.R.string.couponMsgSummary;

    public static final int cs_message_switch_off = com.kuaishou.merchantshop.R.string.cs_message_switch_off;

    public static final int date_day_unit = com.kuaishou.merchantshop.R.string.date_day_unit;

    public static final int date_month_unit = com.kuaishou.merchantshop.R.string.date_month_unit;

    public static final int date_year_unit = com.kuaishou.merchantshop.R.string.date_year_unit;

    public static final int dialog_message = com.kuaishou.merchantshop.R.string.dialog_message;

    public static final int dialog_positive = com.kuaishou.merchantshop.R.string.dialog_positive;

    public static final int dialog_title = com.kuaishou.merchantshop.R.string.dialog_title;

    public static final int download = com.kuaishou.merchantshop.R.string.download;

    /**
     * duration_minutes and duration_seconds come from R.plurals, not R.string. They must be
     * resolved with a quantity-aware call such as Resources.getQuantityString(id, count, args).
     * getString does not resolve plural resources.
     */
    public static final int duration_minutes = com.kuaishou.merchantshop.R.plurals.duration_minutes;

    public static final int duration_seconds = com.kuaishou.merchantshop.R.plurals.duration_seconds;

    public static final int emotionMsgSummary = com.kuaishou.merchantshop.R.string.emotionMsgSummary;

    public static final int evaluationMsgSummary = com.kuaishou.merchantshop.R.string.evaluationMsgSummary;

    public static final int fileDetailTitle = com.kuaishou.merchantshop.R.string.fileDetailTitle;

    public static final int fileSizeLabel = com.kuaishou.merchantshop.R.string.fileSizeLabel;

    public static final int just_now = com.kuaishou.merchantshop.R.string.just_now;

    public static final int month_day = com.kuaishou.merchantshop.R.string.month_day;

    public static final int more_camera = com.kuaishou.merchantshop.R.string.more_camera;

    public static final int more_commodity = com.kuaishou.merchantshop.R.string.more_commodity;

    public static final int more_cs_evaluation = com.kuaishou.merchantshop.R.string.more_cs_evaluation;

    public static final int more_invite_order = com.kuaishou.merchantshop.R.string.more_invite_order;

    public static final int more_order = com.kuaishou.merchantshop.R.string.more_order;

    public static final int more_pictures = com.kuaishou.merchantshop.R.string.more_pictures;

    public static final int more_valet_refund = com.kuaishou.merchantshop.R.string.more_valet_refund;

    public static final int network_linking = com.kuaishou.merchantshop.R.string.network_linking;

    /**
     * network_unavailable and the camelCase networkUnavailable below read the same R entry, so
     * they always hold equal ids and callers may use either name.
     */
    public static final int network_unavailable = com.kuaishou.merchantshop.R.string.network_unavailable;

    public static final int nonsupport = com.kuaishou.merchantshop.R.string.nonsupport;

    public static final int officialWaiterTag = com.kuaishou.merchantshop.R.string.officialWaiterTag;

    public static final int open_notification_guide = com.kuaishou.merchantshop.R.string.open_notification_guide;

    public static final int openFile = com.kuaishou.merchantshop.R.string.openFile;

    public static final int remindAllText = com.kuaishou.merchantshop.R.string.remindAllText;

    public static final int reportSuccess = com.kuaishou.merchantshop.R.string.reportSuccess;

    public static final int resignedWaiterTag = com.kuaishou.merchantshop.R.string.resignedWaiterTag;

    public static final int resumeDownload = com.kuaishou.merchantshop.R.string.resumeDownload;

    public static final int saveImage = com.kuaishou.merchantshop.R.string.saveImage;

    public static final int searchHint = com.kuaishou.merchantshop.R.string.searchHint;

    public static final int searchResultPageName = com.kuaishou.merchantshop.R.string.searchResultPageName;

    public static final int searchResultTitle = com.kuaishou.merchantshop.R.string.searchResultTitle;

    public static final int selectedCountFormat = com.kuaishou.merchantshop.R.string.selectedCountFormat;

    public static final int sub_text_default = com.kuaishou.merchantshop.R.string.sub_text_default;

    public static final int time_am = com.kuaishou.merchantshop.R.string.time_am;

    public static final int time_before_dawn = com.kuaishou.merchantshop.R.string.time_before_dawn;

    public static final int time_pm = com.kuaishou.merchantshop.R.string.time_pm;

    public static final int typingInputHint = com.kuaishou.merchantshop.R.string.typingInputHint;

    public static final int typingVoiceHint = com.kuaishou.merchantshop.R.string.typingVoiceHint;

    public static final int upload_config_failed = com.kuaishou.merchantshop.R.string.upload_config_failed;

    /**
     * Each unit in the with_suffix set has a key starting with 1 and a plural-named key (for
     * example 1hour and hours). Only the plural-named keys have a _with_space twin. There is no
     * seconds key in this set, while the without_suffix set below includes 1_sec and secs.
     */
    public static final int with_suffix_1day_ago = com.kuaishou.merchantshop.R.string.with_suffix_1day_ago;

    public static final int with_suffix_1hour_ago = com.kuaishou.merchantshop.R.string.with_suffix_1hour_ago;

    public static final int with_suffix_1min_ago = com.kuaishou.merchantshop.R.string.with_suffix_1min_ago;

    public static final int with_suffix_1mon_ago = com.kuaishou.merchantshop.R.string.with_suffix_1mon_ago;

    public static final int with_suffix_1yrs_ago = com.kuaishou.merchantshop.R.string.with_suffix_1yrs_ago;

    public static final int with_suffix_days_ago = com.kuaishou.merchantshop.R.string.with_suffix_days_ago;

    public static final int with_suffix_days_ago_with_space = com.kuaishou.merchantshop.R.string.with_suffix_days_ago_with_space;

    public static final int with_suffix_hours_ago = com.kuaishou.merchantshop.R.string.with_suffix_hours_ago;

    public static final int with_suffix_hours_ago_with_space = com.kuaishou.merchantshop.R.string.with_suffix_hours_ago_with_space;

    public static final int with_suffix_mins_ago = com.kuaishou.merchantshop.R.string.with_suffix_mins_ago;

    public static final int with_suffix_mins_ago_with_space = com.kuaishou.merchantshop.R.string.with_suffix_mins_ago_with_space;

    public static final int with_suffix_mons_ago = com.kuaishou.merchantshop.R.string.with_suffix_mons_ago;

    public static final int with_suffix_mons_ago_with_space = com.kuaishou.merchantshop.R.string.with_suffix_mons_ago_with_space;

    public static final int with_suffix_yrs_ago = com.kuaishou.merchantshop.R.string.with_suffix_yrs_ago;

    public static final int with_suffix_yrs_ago_with_space = com.kuaishou.merchantshop.R.string.with_suffix_yrs_ago_with_space;

    /**
     * The without_suffix keys spell out month and year, where with_suffix shortens them to mon and
     * yrs. Code that builds one key name from the other by string substitution, for example for
     * Resources.getIdentifier, will not find the resource. This set also has no _with_space
     * variants.
     */
    public static final int without_suffix_1_day = com.kuaishou.merchantshop.R.string.without_suffix_1_day;

    public static final int without_suffix_1_hour = com.kuaishou.merchantshop.R.string.without_suffix_1_hour;

    public static final int without_suffix_1_min = com.kuaishou.merchantshop.R.string.without_suffix_1_min;

    public static final int without_suffix_1_month = com.kuaishou.merchantshop.R.string.without_suffix_1_month;

    public static final int without_suffix_1_sec = com.kuaishou.merchantshop.R.string.without_suffix_1_sec;

    public static final int without_suffix_1_year = com.kuaishou.merchantshop.R.string.without_suffix_1_year;

    public static final int without_suffix_days = com.kuaishou.merchantshop.R.string.without_suffix_days;

    public static final int without_suffix_hours = com.kuaishou.merchantshop.R.string.without_suffix_hours;

    public static final int without_suffix_mins = com.kuaishou.merchantshop.R.string.without_suffix_mins;

    public static final int without_suffix_months = com.kuaishou.merchantshop.R.string.without_suffix_months;

    public static final int without_suffix_secs = com.kuaishou.merchantshop.R.string.without_suffix_secs;

    public static final int without_suffix_years = com.kuaishou.merchantshop.R.string.without_suffix_years;

    public static final int yesterday = com.kuaishou.merchantshop.R.string.yesterday;

    public static final int csim_unsupported_msg_summary = com.kuaishou.merchantshop.R.string.csim_unsupported_msg_summary;

    public static final int offlineDialogMessage = com.kuaishou.merchantshop.R.string.offlineDialogMessage;

    public static final int offlineDialogNegativeText = com.kuaishou.merchantshop.R.string.offlineDialogNegativeText;

    public static final int offlineDialogPositiveText = com.kuaishou.merchantshop.R.string.offlineDialogPositiveText;

    public static final int searchKeywordFormat = com.kuaishou.merchantshop.R.string.searchKeywordFormat;

    public static final int searchMessageTitle = com.kuaishou.merchantshop.R.string.searchMessageTitle;

    public static final int searchMoreCount = com.kuaishou.merchantshop.R.string.searchMoreCount;

    public static final int searchPageName = com.kuaishou.merchantshop.R.string.searchPageName;

    public static final int statusAwayText = com.kuaishou.merchantshop.R.string.statusAwayText;

    public static final int statusBusyText = com.kuaishou.merchantshop.R.string.statusBusyText;

    public static final int statusOnlineText = com.kuaishou.merchantshop.R.string.statusOnlineText;

    public static final int unknownMessageText = com.kuaishou.merchantshop.R.string.unknownMessageText;

    public static final int waitingMinutesText = com.kuaishou.merchantshop.R.string.waitingMinutesText;
    public static final int errorDefault = com.kuaishou.merchantshop.R.string.error_default;

    public static final int networkUnavailable = com.kuaishou.merchantshop.R.string.network_unavailable;

    /**
     * configurableDefaultText and configurableAlternateText read msg_option_expand and
     * msg_option_collapse. The text shown through these ids is whatever those option entries hold,
     * whatever the field names suggest.
     */
    public static final int configurableDefaultText = com.kuaishou.merchantshop.R.string.msg_option_expand;

    public static final int configurableAlternateText = com.kuaishou.merchantshop.R.string.msg_option_collapse;

    /**
     * contactTabText, discoverTabText, homeDialogText, homeTabText, messageTabText, mineTabText
     * and shoppingTabText each read a msg_option_* entry: copy, delete, add_emotion_dialog,
     * add_emotion, forward, recall and reference. Renaming one of these fields leaves the resolved
     * string unchanged. Only changing the right-hand key switches the text.
     */
    public static final int contactTabText = com.kuaishou.merchantshop.R.string.msg_option_copy;

    public static final int discoverTabText = com.kuaishou.merchantshop.R.string.msg_option_delete;

    public static final int homeDialogText = com.kuaishou.merchantshop.R.string.msg_option_add_emotion_dialog;

    public static final int homeTabText = com.kuaishou.merchantshop.R.string.msg_option_add_emotion;

    public static final int messageTabText = com.kuaishou.merchantshop.R.string.msg_option_forward;

    public static final int mineTabText = com.kuaishou.merchantshop.R.string.msg_option_recall;

    public static final int shoppingTabText = com.kuaishou.merchantshop.R.string.msg_option_reference;

    public static final int cancel = com.kuaishou.merchantshop.R.string.cancel;

    public static final int cancel_download = com.kuaishou.merchantshop.R.string.cancel_download;

    public static final int cannot_cancel_tip = com.kuaishou.merchantshop.R.string.cannot_cancel_tip;

    public static final int chatTitle = com.kuaishou.merchantshop.R.string.chatTitle;

    public static final int conversationListEmpty = com.kuaishou.merchantshop.R.string.conversationListEmpty;

    public static final int copied = com.kuaishou.merchantshop.R.string.copied;

    public static final int copySuccess = com.kuaishou.merchantshop.R.string.copySuccess;

    public static final int csConversationTitle = com.kuaishou.merchantshop.R.string.csConversationTitle;

    public static final int cs_status_default_desc = com.kuaishou.merchantshop.R.string.cs_status_default_desc;

    public static final int delete_confirm_message = com.kuaishou.merchantshop.R.string.delete_confirm_message;

    public static final int delete_failed = com.kuaishou.merchantshop.R.string.delete_failed;

    public static final int download_failed = com.kuaishou.merchantshop.R.string.download_failed;

    /**
     * emotionAddFailed and emotion_add_failed, like emotionAddSuccess and emotion_add_success,
     * read two different R keys each. The two spellings can carry different texts, and editing one
     * resource does not change the other.
     */
    public static final int emotionAddFailed = com.kuaishou.merchantshop.R.string.emotionAddFailed;

    public static final int emotionAddSuccess = com.kuaishou.merchantshop.R.string.emotionAddSuccess;

    public static final int emotion_add_failed = com.kuaishou.merchantshop.R.string.emotion_add_failed;

    public static final int emotion_add_success = com.kuaishou.merchantshop.R.string.emotion_add_success;

    public static final int loadFailed = com.kuaishou.merchantshop.R.string.loadFailed;

    public static final int mentionedUserText = com.kuaishou.merchantshop.R.string.mentionedUserText;

    public static final int menu_delete = com.kuaishou.merchantshop.R.string.menu_delete;

    public static final int menu_recall = com.kuaishou.merchantshop.R.string.menu_recall;

    public static final int officialConversationListEmpty = com.kuaishou.merchantshop.R.string.officialConversationListEmpty;

    public static final int recall_confirm_message = com.kuaishou.merchantshop.R.string.recall_confirm_message;

    public static final int recall_time_expired = com.kuaishou.merchantshop.R.string.recall_time_expired;

    public static final int referenceUnavailable = com.kuaishou.merchantshop.R.string.referenceUnavailable;

    public static final int save = com.kuaishou.merchantshop.R.string.save;

    public static final int save_success = com.kuaishou.merchantshop.R.string.save_success;

    /**
     * Nothing in the class depends on the order of its fields, so new entries can be added
     * anywhere, including after this last one.
     */
    public static final int saving_progress = com.kuaishou.merchantshop.R.string.saving_progress;
}
