/*
 * Wraps a SharedPreferences so that every entry is stored as a codec-encoded string under a
 * codec-encoded key. Each value is written as a two-element JSON array of a type code and the
 * value. Getters encode the key, decode the value and return it only if the type code matches;
 * otherwise they return the default. EncryptingEditor performs the reverse on writes. Change
 * listeners are registered on the delegate directly, so the keys they see are the encoded ones.
 */
package com.shamanland.gamegoat;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class CachedSharedPreferences implements SharedPreferences {

    /**
     * Underlying store; entries written through EncryptingEditor hold encoded key and value
     * strings only.
     */
    public final SharedPreferences delegate;

    /**
     * Must be a PreferenceCodecImpl, because every use casts it to that class.
     */
    public final PreferenceCodec cipher;

    public

    CachedSharedPreferences(SharedPreferences delegate, PreferenceCodec cipher) {
        this.delegate = delegate;
        this.cipher = cipher;
    }

    @Override
    public

    Map<String, ?> getAll() {
        // Decodes every stored entry back to its plain key and typed value; for example, a stored
        // [2,5] becomes Long 5 under the decoded key.
        HashMap<String, Object> result = new HashMap<>();

        for (Map.Entry<String, ?> entry : delegate.getAll().entrySet()) {
            try {
                // The value is turned into a string with String.valueOf before decoding, so the
                // delegate's raw value type does not matter here.
                String key = ((PreferenceCodecImpl) cipher).decode(entry.getKey());
                String valueJson = ((PreferenceCodecImpl) cipher).decode(String.valueOf(entry.getValue()));
                JSONArray valueJsonArr = new JSONArray(valueJson);
                // Only arrays of exactly [typeCode, value] are used; other lengths and unknown
                // type codes add nothing to the result.
                if (valueJsonArr.length() == 2) {
                    int type = valueJsonArr.getInt(0);
                    Object valueObj = valueJsonArr.get(1);
                    switch (type) {
                        case 1:
                            // A value whose Java type does not match its code, such as [1,"a"],
                            // throws ClassCastException and the catch below skips that entry.
                            result.put(key, (Integer) valueObj);
                            break;
                        case 2:
                            // JSON parsing returns small numbers as Integer
                            result.put(key, ((Number) valueObj).longValue());
                            break;
                        case 3:
                            // Floats come back from JSON as Double or Integer, so they are
                            // narrowed through Number.
                            result.put(key, ((Number) valueObj).floatValue());
                            break;
                        case 4:
                            result.put(key, (Boolean) valueObj);
                            break;
                        case 5:
                            result.put(key, (String) valueObj);
                            break;
                        case 6:
                            result.put(key, toStringSet((JSONArray) valueObj));
                            break;
                    }
                }
            } catch (JSONException | RuntimeException e) {
                // Skip entries that cannot be decoded
            }
        }

        return result;
    }

    public static

    Set<String> toStringSet(JSONArray array) throws JSONException {
        // Reads each element as a string; duplicate elements collapse into a single set entry.
        int n = array.length();
        HashSet<String> result = new HashSet<>(n);

        for (int i = 0; i < n; i++) {
            result.add(array.getString(i));
        }

        return result;
    }

    @Override
    public

    String getString(String str, String t) {
        // Type code 5 marks strings; an entry stored under any other code yields the default t.
        Object result = getTypedValue(str, 5, t);
        return (String) result;
    }

    @Override
    public

    Set<String> getStringSet(String str, Set<String> t) {
        Object result = getTypedValue(str, 6, t);
        return (Set<String>) result;
    }

    @Override
    public

    int getInt(String str, int t) {
        Object result = getTypedValue(str, 1, t);
        // An int stored through putInt parses back as Integer, which the generic branch of
        // getTypedValue returns unchanged for this unboxing.
        return result != null ? (int) (Integer) result : 0;
    }

    @Override
    public

    long getLong(String str, long t) {
        Object result = getTypedValue(str, 2, t);
        // Code 2 is read back with getLong, so a long small enough to parse as Integer still
        // unboxes as Long here.
        return result != null ? (long) (Long) result : 0L;
    }

    @Override
    public

    float getFloat(String str, float t) {
        Object result = getTypedValue(str, 3, t);
        // Code 3 is rebuilt from getDouble, so a stored 2 comes back as 2.0f.
        return result != null ? (float) (Float) result : 0;
    }

    @Override
    public

    boolean getBoolean(String str, boolean t) {
        Object result = getTypedValue(str, 4, t);
        return result != null ? (boolean) (Boolean) result : false;
    }

    @Override
    public

    boolean contains(String str) {
        // Looks up the encoded form of the key, the same one the editor writes. The value is not
        // decoded, so an entry of any type counts.
        String key = ((PreferenceCodecImpl) cipher).encode(str);
        return delegate.contains(key);
    }

    @Override
    public

    Editor edit() {
        // Each call wraps a new delegate editor; changes take effect only after commit or apply on
        // the returned editor.
        return new EncryptingEditor(delegate.edit());
    }

    @Override
    public

    void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public

    void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * Returns element 1 only when element 0 equals the requested type code, and defaultValue on
     * any miss or failure. For example, getFloat("k", 1f) returns 0.5f for a stored [3,0.5] but 1f
     * for [1,7].
     */
    public final <T> T getTypedValue(String key, int type, T defaultValue) {
        key = ((PreferenceCodecImpl) cipher).encode(key);
        // Every entry is stored as a string, so getString on the delegate reads it whatever its
        // logical type.
        String value = delegate.getString(key, null);
        if (value != null) {
            try {
                value = ((PreferenceCodecImpl) cipher).decode(value);
                JSONArray array = new JSONArray(value);
                if (array.length() == 2 && array.getInt(0) == type) {
                    if (type == 6) {
                        @SuppressWarnings("unchecked")
                        T typedResult = (T) toStringSet(array.getJSONArray(1));
                        return typedResult;
                    } else if (type == 3) {
                        float floatResult = (float) array.getDouble(1);
                        @SuppressWarnings("unchecked")
                        T typedResult = (T) Float.valueOf(floatResult);
                        return typedResult;
                    } else if (type == 2) {
                        // JSON parsing returns small numbers as Integer
                        @SuppressWarnings("unchecked")
                        T typedResult = (T) Long.valueOf(array.getLong(1));
                        return typedResult;
                    }

                    // Codes 1, 4 and 5 (int, boolean and string) return the parsed JSON value
                    // unchanged.
                    try {
                        T typedResult = (T) array.get(1);
                        return typedResult;
                    } catch (ClassCastException ignored) {
                        // Type codes:
                        // 1 - int
                        // 2 - long
                        // 3 - float
                        // 4 - boolean
                        // 5 - string
                        // 6 - string set
                    }
                }
            } catch (JSONException | RuntimeException ignored) {
            }
        }

        return defaultValue;
    }

    /**
     * Editor that turns each put into an encoded [typeCode, value] JSON string under the encoded
     * key and forwards it to the delegate editor, which is what commit or apply then saves.
     */
    public

    final class EncryptingEditor implements Editor {

        public

        EncryptingEditor(Editor delegate) {
            this.delegate = delegate;
        }

        @Override
        public

        Editor putString(String str, String str2) {
            return putTypedValue(str, 5, str2);
        }

        @Override
        public

        Editor putStringSet(String str, Set set) {
            return putTypedValue(str, 6, set);
        }

        @Override
        public

        Editor putInt(String str, int i) {
            return putTypedValue(str, 1, i);
        }

        @Override
        public

        Editor putLong(String str, long j) {
            return putTypedValue(str, 2, j);
        }

        @Override
        public

        Editor putFloat(String str, float f) {
            return putTypedValue(str, 3, f);
        }

        @Override
        public

        Editor putBoolean(String str, boolean z) {
            return putTypedValue(str, 4, z);
        }

        @Override
        public

        Editor remove(String str) {
            delegate.remove(((PreferenceCodecImpl) cipher).encode(str));
            return this;
        }

        @Override
        public

        Editor clear() {
            // Clears the whole delegate store, including any entries that were not written through
            // this class.
            delegate.clear();
            return this;
        }

        @Override
        public

        boolean commit() {
            return delegate.commit();
        }

        @Override
        public

        void apply() {
            delegate.apply();
        }

        /**
         * Serialises one value; for example, putInt("n", 3) stores encode("[1,3]") under
         * encode("n").
         */
        public final

        EncryptingEditor putTypedValue(String str, int type, Object value) {
            String key, valueString;

            // A null value removes the encoded key instead of storing anything.
            if (value == null) {
                delegate.remove(((PreferenceCodecImpl) cipher).encode(str));
            } else {
                JSONArray valueJsonArr = new JSONArray();
                valueJsonArr.put(type);
                // String sets are copied element by element into a nested JSON array, so they read
                // back through toStringSet.
                if (type == 6) {
                    Set<?> stringSet = (Set<?>) value;
                    JSONArray stringSetJsonArr = new JSONArray();

                    for (Object setValue : stringSet) {
                        stringSetJsonArr.put(setValue);
                    }

                    valueJsonArr.put(stringSetJsonArr);
                } else {
                    valueJsonArr.put(value);
                }

                // The key is encoded with the same codec call that lookups use, so reads find what
                // this writes.
                key = ((PreferenceCodecImpl) cipher).encode(str);
                valueString = ((PreferenceCodecImpl) cipher).encode(valueJsonArr.toString());

                delegate.putString(key, valueString);
            }

            return this;
        }

        /**
         * Delegate store's editor, which receives every encoded change.
         */
        public final Editor delegate;
    }
}
