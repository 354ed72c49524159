package com.bravaren.jiujiurider.utils.jsckson;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * Static JSON helpers built on one shared, lazily created Jackson ObjectMapper. Every method logs
 * failures and returns null rather than throwing.
 */
public class JsonUtil {

    private static volatile ObjectMapper mObjectMapper;

    /**
     * Used only as the monitor that guards creating the mapper.
     */
    private static final byte[] lock = new byte[1];

    /**
     * Uses a colon before the milliseconds, not a dot, e.g. "08:05:09:123+0800" for the time part.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss:SSSZ";

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a mapper. The mapper is published only once configured, so a thread that sees it
     * outside the lock never parses with a bare one.
     */
    private static ObjectMapper getObjectMapper() {
        if (mObjectMapper == null) {
            synchronized (lock) {
                if (mObjectMapper == null) {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.setDateFormat(getDateFormat(DATE_FORMAT));
                    mapper.setTimeZone(DateTimeZone.getDefault().toTimeZone());
                    // Lets Joda-Time fields be read and written.
                    mapper.registerModule(new JodaModule());
                    // Extra fields in the JSON are ignored instead of failing the whole parse.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mObjectMapper = mapper;
                }
            }
        }
        return mObjectMapper;
    }

    /**
     * Disabled constructor, use static methods
     */
    private JsonUtil() {
    }

    /**
     * Uses the device's default time zone, the same one the mapper itself is given.
     */
    static private DateFormat getDateFormat(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat;
    }

    /**
     * Converts an object into a JSON string.
     *
     * @param object the object to convert.
     * @return the resulting JSON string.
     */
    public static String toJson(Object object) {
        try {
            return getObjectMapper().writeValueAsString(object);
        } catch (Exception e) {
            Log.e("JsonUtil", "writeValueAsString:" + e.toString());
            return null;
        }
    }

    /**
     * Parses a JSON string into an object.
     *
     * @param json          the json string.
     * @param valueTypeRef  contains information about the desired type.
     * @return a new instance of the type.
     */
    public static <T> T fromJson(String json,  TypeReference valueTypeRef) {
        // Logs the raw input at error level before every parse made through this overload.
        Log.e("tag", "接口返回结果 == " + json);
        try {
            return getObjectMapper().readValue(json, valueTypeRef);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            // A failed parse and the literal JSON "null" both return null here.
            return null;
        }
    }

    /**
     * Parses a JSON string into an object.
     *
     * @param json          the json string.
     * @param valueType     the type as a class.
     * @return a new instance of the type.
     */
    public static <T> T fromJson(String json, Class<T> valueType) {
        try {
            return getObjectMapper().readValue(json, valueType);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            return null;
        }
    }

    /**
     * Parses a JSON string into an object.
     *
     * @param json          the json string.
     * @param valueType     the type as a Jackson JavaType.
     * @return a new instance of the type.
     */
    public static <T> T fromJson(String json, JavaType valueType) {
        try {
            return getObjectMapper().<T>readValue(json, valueType);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            return null;
        }
    }
}
