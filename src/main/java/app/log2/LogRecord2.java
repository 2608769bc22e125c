/*
 * Holds the seven text fields of one log entry and renders them as one comma-separated line,
 * prefixed with a timestamp taken when the line is rendered.
 */
package app.log2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.StringUtils2;

/**
 * This class represents a single log record.
 * 
 */
public final class LogRecord2 {
    public String source;
    public String level;
    public String tag;
    public String message;
    public String extraOne;
    public String extraTwo;
    public String extraThree;

    public LogRecord2(String source, String level, String tag, String message, String extraOne, String extraTwo,
            String extraThreee) {
        this.source = source;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThreee;
    }

    /**
     * Builds the line in field order: timestamp, source, level, tag, message, then the three
     * extras, each joined with a comma.
     */
    final public String toString() {
        // format the date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // get the current time
        Calendar calendar = Calendar.getInstance();
        // The time is read on every call, so the same record formatted twice gets two different
        // stamps, not its creation time.
        Date currTime = calendar.getTime();
        // get the date string
        String dateString = formatter.format(currTime);
        // write the log details
        StringBuffer buf = new StringBuffer(dateString).append("," + source).append("," + level).append("," + tag)
                .append("," + message);
        // extra fields are cut to at most 20 characters
        buf.append("," + (StringUtils2.isEmpty(extraOne) ? extraOne : extraOne.length() >= 20 ? extraOne.substring(0, 20) :
                extraOne));
        // Extras of 20 or more characters keep only their first 20. For example, a 25-character
        // value loses its last 5, and a 20-character value stays unchanged.
        buf.append("," + (StringUtils2.isEmpty(extraTwo) ? extraTwo : extraTwo.length() >= 20 ? extraTwo.substring(0, 20) :
                extraTwo));
        // Empty extras are appended as they are.
        buf.append("," + (StringUtils2.isEmpty(extraThree) ? extraThree : extraThree.length() >= 20 ? extraThree.substring(
                0, 20) : extraThree));
        // Example output: 20240101120000000,src,INFO,tag,msg,a,b,c.
        return buf.toString();
    }
}
