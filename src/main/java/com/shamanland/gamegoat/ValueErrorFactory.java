/*
 * Gathers several unrelated helpers behind one class. Static factories build JsonParsingException
 * values, each with a reason, a message, an optional cause, a JSON source wrapper and a dump.
 * Other static helpers format AVC and HEVC codec strings, wrap android.os.Trace, and box primitive
 * classes. The interface methods pass JSON objects through unchanged, log ad signals, create a
 * KeyFactory, or wrap a source object.
 */
package com.shamanland.gamegoat;

import android.os.Build;
import android.os.Trace;
import android.view.MotionEvent;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.Locale;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ParametersAreNonnullByDefault
public class ValueErrorFactory implements JsonParser, JsonSerializer, AdapterSource, SignalProcessor, ListenerCallback, EngineFactory, WrapperFactory {
    public static ValueErrorFactory cachedInstance;
    /**
     * Annex B start-code bytes that precede each NAL unit.
     */
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    /**
     * Indexed by the HEVC general_profile_space value 0 to 3, where 0 adds no prefix letter.
     */
    public static final String[] HEVC_PROFILE_SPACES = {"", "A", "B", "C"};
    public static final int[] ASPECT_RATIO_FRAME_LAYOUT_ATTRS = {R.attr.resize_mode};
    public static final int[] TIME_BAR_ATTRS = {R.attr.ad_marker_color, R.attr.ad_marker_width, R.attr.bar_gravity,
            R.attr.bar_height, R.attr.buffered_color, R.attr.played_ad_marker_color, R.attr.played_color,
            R.attr.scrubber_color, R.attr.scrubber_disabled_size, R.attr.scrubber_dragged_size,
            R.attr.scrubber_drawable, R.attr.scrubber_enabled_size, R.attr.touch_target_height, R.attr.unplayed_color};
    public static final int[] PLAYER_CONTROL_VIEW_ATTRS = {R.attr.ad_marker_color, R.attr.ad_marker_width, R.attr.animation_enabled,
            R.attr.bar_gravity, R.attr.bar_height, R.attr.buffered_color, R.attr.controller_layout_id,
            R.attr.played_ad_marker_color, R.attr.played_color, R.attr.repeat_toggle_modes, R.attr.scrubber_color,
            R.attr.scrubber_disabled_size, R.attr.scrubber_dragged_size, R.attr.scrubber_drawable,
            R.attr.scrubber_enabled_size, R.attr.show_fastforward_button, R.attr.show_next_button,
            R.attr.show_previous_button, R.attr.show_rewind_button, R.attr.show_shuffle_button,
            R.attr.show_subtitle_button, R.attr.show_timeout, R.attr.show_vr_button,
            R.attr.time_bar_min_update_interval, R.attr.touch_target_height, R.attr.unplayed_color};
    public static final ValueErrorFactory INSTANCE = new ValueErrorFactory();
    public static final ValueErrorFactory SHARED_INSTANCE = new ValueErrorFactory();
    public static final Registry REGISTRY = new Registry();
    public static final ValueErrorFactory DEFAULT_INSTANCE = new ValueErrorFactory();
    /**
     * Same values as the fields above; the Locale.US HEVC formatter reads these.
     */
    public static final byte[] NAL_START_CODE_BYTES = {0, 0, 0, 1};
    public static final String[] HEVC_PROFILE_SPACE_CODES = {"", "A", "B", "C"};
    public static final IntHolder ZERO_HOLDER = new IntHolder(0);
    public static final DefaultProvider DEFAULT_PROVIDER = new DefaultProvider();
    public static final ValueErrorFactory COMMON_INSTANCE = new ValueErrorFactory();

    public ValueErrorFactory() {}

    public ValueErrorFactory(boolean first, boolean second, InitOptions options) {}

    /**
     * For value "abc", key "ids" and index 2, the message reads "Value 'abc' at 2 position of
     * 'ids' is not valid"; the variant with a cause passes no dump and 16 instead of 4.
     */
    public static final JsonParsingException invalidArrayItemError(JSONArray array, String key, int index, Object value) {
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' at " + index + " position of '" + key + "' is not valid", null, new JsonArraySource(array), JsonDumps.dumpArray(array), 4);
    }

    public static final JsonParsingException invalidArrayItemError(JSONArray array, String key, int index, Object value, Throwable cause) {
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' at " + index + " position of '" + key + "' is not valid", cause, new JsonArraySource(array), null, 16);
    }

    public static final JsonParsingException invalidKeyError(JSONObject json, String key, JsonParsingException cause) {
        // Wraps a nested parse failure and gives no reason argument, unlike the other factories.
        return new JsonParsingException("Value for key '" + key + "' is failed to create", cause, new JsonObjectSource(json), JsonDumps.dumpObject(json));
    }

    public static final JsonParsingException invalidKeyValueError(JSONObject json, String key, Object value) {
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' for key '" + key + "' is not valid", null, new JsonObjectSource(json), JsonDumps.dumpObject(json), 4);
    }

    public static final JsonParsingException invalidKeyValueError(JSONObject json, String key, Object value, Throwable cause) {
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' for key '" + key + "' is not valid", cause, new JsonObjectSource(json), null, 16);
    }

    public static final JsonParsingException invalidValueError(String path, Object value) {
        // Carries only a path, with no source object or dump.
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' at path '" + path + "' is not valid", null, null, null, 28);
    }

    public static final JsonParsingException missingKeyError(JSONObject json, String key) {
        return new JsonParsingException(ParsingFailureReason.MISSING_VALUE, "Value for key '" + key + "' is missing", null, new JsonObjectSource(json), JsonDumps.dumpObject(json), 4);
    }

    public static final JsonParsingException typeMismatchExpressionError(String expression, String name, Object value, Throwable cause) {
        // The value goes into the message raw, without describeValue, so it is never shortened.
        return new JsonParsingException(ParsingFailureReason.TYPE_MISMATCH, "Expression '" + expression + "': '" + name + "' received value of wrong type: '" + value + '\'', cause, null, null, 24);
    }

    public static final JsonParsingException unresolvedValueError(String key, Object value, Throwable cause) {
        return new JsonParsingException(ParsingFailureReason.INVALID_VALUE, "Value '" + ValueErrorFactory.describeValue(value) + "' for key '" + key + "' could not be resolved", cause, null, null, 24);
    }

    public static final JsonParsingException wrongTypeArrayError(JSONArray array, String key, int index, Object value) {
        // value must be non-null, because its runtime class name is placed in the message.
        return new JsonParsingException(ParsingFailureReason.TYPE_MISMATCH, "Value at " + index + " position of '" + key + "' has wrong type " + value.getClass().getName(), null, new JsonArraySource(array), JsonDumps.dumpArray(array), 4);
    }

    public static final JsonParsingException wrongTypeKeyError(JSONObject json, String key, Object value) {
        return new JsonParsingException(ParsingFailureReason.TYPE_MISMATCH, "Value for key '" + key + "' has wrong type " + value.getClass().getName(), null, new JsonObjectSource(json), JsonDumps.dumpObject(json), 4);
    }

    @Override
    public Object resolveSetting() {
        AdFlag flag = AdFlags.FLAG;
        // The store's current value is cast to int and returned boxed as an Integer.
        return (int) AdServices.INSTANCE.getStore().currentValue();
    }

    public static void beginSection(String sectionName) {
        // Trace exists only from API 18, so on older devices both calls do nothing and begin and
        // end stay paired; calls must still nest on the same thread.
        if (PlatformUtil.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endSection() {
        if (PlatformUtil.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    public static String buildAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        // %02X pads each part to two uppercase hex digits: 100, 0, 40 gives "avc1.640028";
        // formatAvcCodecString builds the same string.
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    public static String formatAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int profileCompatibilityFlags, int[] constraintBytes, int levelIdc) {
        // profileSpace must be 0 to 3 or the array lookup throws; profile space 0, tier low,
        // profile 1, compatibility flags 6 and level 93 give "hvc1.1.6.L93".
        StringBuilder builder = new StringBuilder(PlatformUtil.formatInvariant("hvc1.%s%d.%X.%c%d", HEVC_PROFILE_SPACES[profileSpace], Integer.valueOf(profileIdc),
                Integer.valueOf(profileCompatibilityFlags), Character.valueOf(tierFlag ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        // Trailing zero constraint bytes are omitted
        int length = constraintBytes.length;
        // An all-zero constraint array adds nothing, and {0xB0,0,0,0,0,0} adds only ".B0".
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (int i = 0; i < length; i++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return builder.toString();
    }

    public static String formatHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int profileCompatibilityFlags, int[] constraintBytes, int levelIdc) {
        // Uses Locale.US and always inspects the first six constraint bytes, so a shorter array
        // throws ArrayIndexOutOfBoundsException.
        Object[] args = {HEVC_PROFILE_SPACE_CODES[profileSpace], profileIdc, profileCompatibilityFlags, tierFlag ? 'H' : 'L', levelIdc};
        String codec = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", args);
        StringBuilder builder = new StringBuilder(codec);
        // Trailing zero bytes among the six constraint bytes are omitted
        int length = 6;
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (int i = 0; i < length; i++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return builder.toString();
    }

    public static final Class javaObjectType(ClassReference reference) {
        // Any ClassReference that is not a ClassReferenceImpl throws ClassCastException here.
        Class type = ((ClassReferenceImpl) reference).getJavaClass();
        // Reference types are returned unchanged; each primitive name below maps to its wrapper,
        // for example int.class to Integer.class and void.class to Void.class.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static boolean isFromSource(MotionEvent event, int source) {
        // Every bit of source must be set: an event source of 0x1002 tested with 0x0002 gives
        // true, while 0x0002 tested with 0x1002 gives false.
        return (event.getSource() & source) == source;
    }

    public void applyOffset(float length, float center, float interpolation, EdgePath path) {
        // Only length shapes the path: it draws a straight edge ending at (length, 0).
        path.lineTo(length, 0.0F);
    }

    @Override
    public Object logSignals(Object signals) {
        // toString(2) indents by two spaces; the same object is returned so the call can sit in a
        // processing chain.
        try {
            JSONObject json = (JSONObject) signals;
            AdLogger.log("Ad request signals:");
            AdLogger.log(json.toString(2));
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler; a
            // ClassCastException or JSONException escapes unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The callback must be an AdEventCallback or the cast throws; every call reports a failure.
     */
    @Override
    public void notifyCallback(Object callback) {
        ((AdEventCallback) callback).onAdFailed();
    }

    @Override
    public Object fromJson(JSONObject json) throws JSONException {
        // Identity mapping; toJson casts back, so a value that is not a JSONObject throws
        // ClassCastException.
        return json;
    }

    @Override
    public JSONObject toJson(Object value) throws JSONException {
        return (JSONObject) value;
    }

    public static final String describeValue(Object value) {
        // null becomes "null"; text over 100 characters keeps its first 97 plus "...", so a
        // 150-character value comes back at exactly 100.
        String text = String.valueOf(value);
        return text.length() > 100 ? StringJoin.plus(StringSlices.take(text, 97), "...") : text;
    }

    @Override
    public Object createKeyFactory(String algorithm, Provider provider) throws GeneralSecurityException {
        // A null provider makes KeyFactory search the installed providers; an unknown algorithm
        // raises NoSuchAlgorithmException, a GeneralSecurityException.
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public Object createWrapper(Wrappable source) {
        // source must be a WrappableImpl or the cast throws.
        return new Wrapper((WrappableImpl) source);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no
        // ClassCastException occurs and checked exceptions pass undeclared.
        throw (T) thrown;
    }
}
