package talvedex;

/**
 * Keys for common request parameters as interface constants; didKey shares the "did" value with
 * BridgeParamKeys.didKey.
 */
public interface CommonParamKeys {
    // common params
    String kpnKey = "kpn";
    String kpfKey = "kpf";
    String userIdKey = "userId";
    String cUserIdKey = "cUserId";
    String didKey = "did";
    String cKey = "c";
    String verKey = "ver";
    String appverKey = "appver";
    String languageKey = "language";
    String countryCodeKey = "countryCode";
}
