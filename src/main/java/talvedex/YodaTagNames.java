package talvedex;

/**
 * Four short tag strings: one general tag and three for net type, status and title.
 */
public interface YodaTagNames {
    // yoda tag names
    String yodaTag = "Yoda";
    String netTypeTag = "NetType";
    String statusHtTag = "StatusHT";
    String titleHtTag = "TitleHT";
}
