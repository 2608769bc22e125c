package app.image.fetch;

import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.common.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Peak traffic configs.
 * This class is responsible for managing peak traffic optimization configurations,
 * including peak time ranges and maximum concurrent request counts.
 */
public class PeakTrafficConfigs {
    public static final String TAG = "PeakTrafficOptimizationConfigs";
    
    // Configuration keys
    public static final String PEAK_TIME_KEY = "peak_traffic_time";
    public static final String MAX_COUNT_KEY = "peak_traffic_max_concurrent_count";
    public static final String BEGIN_TIME_KEY = "beginTime";
    public static final String END_TIME_KEY = "endTime";
    
    // Default configuration values
    public static final String DEFAULT_CONFIG_JSON = "{ \"peak_traffic_time\": " +
            "[ { \"beginTime\": \"15:30\", \"endTime\": \"17:00\" }, " +
            "{ \"beginTime\": \"18:00\", \"endTime\": \"22:30\" } ], " +
            "\"peak_traffic_max_concurrent_count\": 5}";
    
    // Volatile fields to ensure thread-safety and visibility across threads
    public static volatile String rawConfig;
    /**
     * Each pair is begin and end as parsed from HH:mm. The Dates carry that time of day on the
     * formatter's default day.
     */
    public static volatile List<Pair<Date, Date>> peakTimeRanges;
    /**
     * Stays 0 until the first load.
     */
    public static volatile int maxConcurrentCount;
    
    // Lock object for synchronization during config loading
    public static final Object loadLock = new Object();
    
    // Flag to track if configuration has been loaded
    public static volatile boolean loaded = false;
    
    // Time format for parsing time strings (HH:mm)
    public static final SimpleDateFormat timeFormat = 
            new SimpleDateFormat("HH:mm", Locale.getDefault());
    
    // Random generator for end time adjustment
    public static final Random random = new Random();
    
    /**
     * Ensures the configuration is loaded before accessing any values.
     * Uses lazy initialization with double-check locking for efficiency.
     */
    public static void ensureLoaded() {
        if (PatchProxy.applyVoid(null, null, PeakTrafficConfigs.class, "1")) {
            return;
        }
        
        // loaded is set only after loadConfig returns. The volatile write therefore makes the
        // ranges and count visible to any thread that sees true. Once loaded, changing rawConfig
        // has no effect.
        if (!loaded) {
            synchronized (loadLock) {
                if (!loaded) {
                    loadConfig();
                    loaded = true;
                }
            }
        }
    }
    
    /**
     * Returns the maximum number of concurrent requests allowed during peak traffic times.
     * Ensures configuration is loaded before returning the value.
     *
     * @return maximum concurrent request count
     */
    public static int getMaxConcurrentCount() {
        Object result = PatchProxy.apply(null, null, PeakTrafficConfigs.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        ensureLoaded();
        return maxConcurrentCount;
    }
    
    /**
     * Returns the list of peak time ranges.
     * Ensures configuration is loaded before returning the value.
     *
     * @return list of peak time range pairs
     */
    public static List<Pair<Date, Date>> getPeakTimeRanges() {
        Object result = PatchProxy.apply(null, null, PeakTrafficConfigs.class, "6");
        if (result != PatchProxyResult.class) {
            return (List<Pair<Date, Date>>) result;
        }
        ensureLoaded();
        return peakTimeRanges;
    }
    
    /**
     * Loads configuration from raw config string or defaults.
     * This method is called once during the first access and cached for subsequent use.
     */
    @VisibleForTesting
    public static void loadConfig() {
        if (PatchProxy.applyVoid(null, null, PeakTrafficConfigs.class, "2")) {
            return;
        }
        
        // rawConfig is read once. Null or empty falls back to the default JSON: 15:30-17:00,
        // 18:00-22:30 and a count of 5.
        String config = rawConfig;
        if (config == null || config.isEmpty()) {
            Log.info(TAG, "empty config, using default peak traffic optimization config.");
            config = DEFAULT_CONFIG_JSON;
        }

        try {
            parseConfig(config);
        } catch (Exception e) {
            Log.error(TAG, "PeakTrafficOptimizationConfigs parse error, " +
                    "using default config. Error: " + e);
            
            // Fallback to default configuration
            List<Pair<Date, Date>> defaultRanges = Collections.synchronizedList(new ArrayList<>());
            // The fallback ends also pass through parseEndTime, so they get the same random
            // extension.
            defaultRanges.add(new Pair<>(parseBeginTime("15:30"), parseEndTime("17:00")));
            defaultRanges.add(new Pair<>(parseBeginTime("18:00"), parseEndTime("22:30")));
            
            // Replaces both values, including any range list parseConfig assigned before it threw.
            peakTimeRanges = defaultRanges;
            maxConcurrentCount = 5;
        }
    }
    
    /**
     * Parse configuration from JSON string
     * @param config The JSON string containing peak traffic configuration
     */
    public static void parseConfig(String config) {
        if (PatchProxy.applyVoidOneRefs(config, null, PeakTrafficConfigs.class, "3")) {
            return;
        }
        
        // Malformed JSON or a non-object root throws here, and loadConfig catches it.
        JsonObject jsonObject = new JsonParser().parse(config).getAsJsonObject();
        // If PEAK_TIME_KEY is absent or no entry is valid, an empty list is published instead of
        // the default ranges, meaning no peak windows.
        List<Pair<Date, Date>> tempPeakTimes = Collections.synchronizedList(new ArrayList<>());
        
        // Parse peak time entries
        if (jsonObject.has(PEAK_TIME_KEY)) {
            JsonArray timeArray = jsonObject.getAsJsonArray(PEAK_TIME_KEY);
            
            for (int i = 0; i < timeArray.size(); i++) {
                JsonObject timeObj = timeArray.get(i).getAsJsonObject();
                
                // An entry missing either key, or with a time that fails to parse, is skipped. The
                // remaining entries are still used.
                if (timeObj.has(BEGIN_TIME_KEY) && timeObj.has(END_TIME_KEY)) {
                    String beginTimeStr = timeObj.get(BEGIN_TIME_KEY).getAsString();
                    String endTimeStr = timeObj.get(END_TIME_KEY).getAsString();
                    
                    Date beginTime = parseBeginTime(beginTimeStr);
                    Date endTime = parseEndTime(endTimeStr);
                    
                    if (beginTime != null && endTime != null) {
                        tempPeakTimes.add(new Pair<>(beginTime, endTime));
                        Log.info(TAG, "Parsed peak traffic time range: " + 
                                timeFormat.format(beginTime) + " - " + 
                                timeFormat.format(endTime));
                    }
                }
            }
        }
        
        // Update cached values
        peakTimeRanges = tempPeakTimes;
        maxConcurrentCount = jsonObject.has(MAX_COUNT_KEY) 
                ? jsonObject.get(MAX_COUNT_KEY).getAsInt() 
                : 5; // Default to 5 if not specified
        
        Log.info(TAG, "PeakTrafficOptimizationConfigs complete, value: " + config);
    }
    
    /**
     * Parses the begin time string (HH:mm) into a Date object.
     *
     * @param timeStr Time string in HH:mm format
     * @return Date object with the parsed time, or null if parsing fails
     */
    public static Date parseBeginTime(String timeStr) {
        Object result = PatchProxy.applyOneRefs(timeStr, null, PeakTrafficConfigs.class, "4");
        if (result != PatchProxyResult.class) {
            return (Date) result;
        }
        
        try {
            // Text after a valid HH:mm prefix is ignored, so "15:30x" parses as 15:30.
            Date parsedTime = timeFormat.parse(timeStr);
            return parsedTime;
        } catch (ParseException e) {
            Log.warn(TAG, "Failed to parse time string: " + timeStr, e);
            return null;
        }
    }
    
    /**
     * Parses the end time string (HH:mm) into a Date object.
     * The end time is moved later by a random 0 to 15 minutes.
     * If the resulting hour is 0, it's set to 23:59.
     *
     * @param timeStr Time string in HH:mm format
     * @return Date object with the adjusted time, or null if parsing fails
     */
    public static Date parseEndTime(String timeStr) {
        Object result = PatchProxy.applyOneRefs(timeStr, null, PeakTrafficConfigs.class, "5");
        if (result != PatchProxyResult.class) {
            return (Date) result;
        }
        
        try {
            Date parsedTime = timeFormat.parse(timeStr);
            if (parsedTime == null) {
                return null;
            }
            
            // Create a calendar instance set to the parsed time
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(parsedTime);
            
            // Add random minutes (0-15) to the end time
            int randomMinutes = random.nextInt(16); // 0 to 15 inclusive
            // For example, 22:30 plus 10 gives 22:40. Since load happens once, the drawn offset is
            // fixed for the life of the process.
            endCalendar.add(Calendar.MINUTE, randomMinutes);
            
            // If the hour is 0, set to 23:59 (end of day)
            if (endCalendar.get(Calendar.HOUR_OF_DAY) == 0) {
                endCalendar.setTime(parsedTime);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
            }
            
            Date adjustedTime = endCalendar.getTime();
            Log.info(TAG, "Adjusted end time from " + timeStr + " to " + 
                    timeFormat.format(adjustedTime) + " (added " + randomMinutes + " minutes)");
            return adjustedTime;
        } catch (ParseException e) {
            Log.warn(TAG, "Failed to parse end time: " + timeStr + ", using original time", e);
            return null;
        }
    }
}
