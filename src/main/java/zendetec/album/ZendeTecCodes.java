package zendetec.album;

public interface ZendeTecCodes {

    //版本号
    String VERSION_NAME = "1.14.0.4";

    int RESULT_511 = 511;
    int RESULT_512 = 512;
    int RESULT_513 = 513;

    int CODE_360022 = 360022;
    int CODE_360023 = 360023;
    int CODE_360025 = 360025;
    int ERROR_10000 = 10000;
    int ERROR_10001 = 10001;
    int ERROR_10002 = 10002;
    int ERROR_10003 = 10003;
    int ERROR_10004 = 10004;
    int ERROR_10005 = 10005;
    int ERROR_10006 = 10006;
    int ERROR_10007 = 10007;
    int ERROR_10008 = 10008;
    int ERROR_10009 = 10009;
    int ERROR_10010 = 10010;
    int ERROR_10011 = 10011;
    int ERROR_10012 = 10012;
    int ERROR_10013 = 10013;
    int ERROR_10014 = 10014;
    int ERROR_10015 = 10015;
    int ERROR_10016 = 10016;
    int ERROR_10017 = 10017;
    int ERROR_10018 = 10018;
    int ERROR_10019 = 10019;
    int ERROR_10020 = 10020;
    int ERROR_10021 = 10021;
    int ERROR_10022 = 10022;
}
