/*
 * Collects unrelated helpers behind one class that has no fields: interface hooks that pass dex
 * and native-library installation, callback dispatch and default-version lookup on to other
 * classes; a parser that turns a serialized protobuf key into an AES-GCM key; and static utilities
 * for closing with suppressed errors, View measure specs, bucketed rounding, deep Bundle
 * comparison, URI checks and thread detection. No method reads or writes instance state.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class CommonHelpers
    implements DefaultValueSource,
            CallbackInvoker,
            SplitLoader,
            SerializedKeyParser {

    public CommonHelpers() {}

    public void onGesture(
            Gesture gesture, float distanceX, float distanceY
    ) {
        throw null;
    }

    /**
     * With no fields to hold, DEFAULT_INSTANCE, ALT_INSTANCE and EXTRA_INSTANCE differ only by
     * identity.
     */
    public static final CommonHelpers DEFAULT_INSTANCE = new CommonHelpers();

    @Override
    public Object getDefaultVersion() {
        // The flag value is narrowed with an int cast and returned boxed as an Integer, so a
        // caller that casts the result to Long or Double gets a ClassCastException.
        return (int) FlagStore
                .INSTANCE
                .flags()
                .value();
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked and disappears at runtime, so any
     * Throwable, checked ones included, is thrown as is without callers declaring it. The
     * RuntimeException return type only lets call sites write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    public static final CommonHelpers ALT_INSTANCE = new CommonHelpers();

    @Override
    public boolean installPatch(ClassLoader classLoader, File file, File optimizedDirectory, boolean resultFileExists) {
        // Passes the loader and both directories straight through and adds a fresh
        // DexElementsMaker, the literal "path" and a fresh DexPathHelper on every call. The
        // boolean is whatever QueryParamParser.installDexes returns.
        return
        QueryParamParser.installDexes(classLoader, file, optimizedDirectory, resultFileExists,
                new DexElementsMaker(), "path", new DexPathHelper());
    }

    @Override
    public void installNativeLibs(
            ClassLoader l,
            Set p) {
        // Creates a new NativeLibraryHelper on each call and passes the raw Set on unchanged.
        NativeLibraryPaths
                .install(l, p,
                new NativeLibraryHelper());
    }

    public static final CommonHelpers EXTRA_INSTANCE = new CommonHelpers();

    /**
     * The callback must be an EventHub.Listener, or the cast throws ClassCastException before
     * onEvent runs.
     */
    @Override
    public void invokeCallback(
            Object callback) {
        ((EventHub.Listener) callback).onEvent();
    }

    /**
     * Checks run in this order: type URL, protobuf body, version, key length, output prefix type,
     * and the first one that fails throws. The argument must be a ProtoSerializedKey, or the casts
     * throw ClassCastException.
     */
    @Override
    public CryptoKey
    parseAesGcmKey(SerializedKey keyFormat)
            throws GeneralSecurityException {

        // A wrong type URL raises IllegalArgumentException, which is not a
        // GeneralSecurityException, so a caller that catches only the declared exception lets it
        // through.
        if (!((ProtoSerializedKey)
                keyFormat)
                .typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {

            String msg = "Wrong type URL in call to AesGcmParameters.parseParameters";
            throw new IllegalArgumentException(msg);
        }
        try {
            // Malformed bytes surface as ProtoParseException, which the catch at the end converts.
            AesGcmKeyProto
                    format
                    =
                    AesGcmKeyProto.parseFrom(
                    ((ProtoSerializedKey)
                            keyFormat)
                            .value, ProtoExtensions.EMPTY);
            Integer keySizeBytes;
            // Any version other than 0 is rejected before the key length is looked at.
            if (format.getVersion() == 0) { // Version
                keySizeBytes =
                        // KeySize value
                        format.getKeyValue().size();
                int
                        i = keySizeBytes.intValue();
                // Only 16, 24 and 32 bytes pass. A 20-byte key reaches the default branch and
                // throws with the message "Invalid key size 20; ...".
                switch (i) {
                    case 16:  // If 16 bytes/128-bits
                        break;
                    case 24:  // If 24 bytes/192-bits
                        break;
                    case 32:  // If 32 bytes/256-bits
                        break;
                    default:
                        String msg =  // key size received from keyFormat.
                                String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySizeBytes
                                );
                        throw new InvalidAlgorithmParameterException(msg);
                }
            } else {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesGcmVariant variant;

            int prefixType = ((ProtoSerializedKey) keyFormat).outputPrefixType;

            // PrefixTypes.index turns the raw prefix value into a case number. Cases 2 and 4 both
            // give CRUNCHY, and any other number throws with the text from
            // PrefixTypeNames.describe.
            int i2 = PrefixTypes.index(prefixType);
            switch (i2) {
                case 1:
                    variant = AesGcmVariant.TINK;
                    break;
                case 2:
                    variant = AesGcmVariant.CRUNCHY;
                    break;
                case 3:
                    variant = AesGcmVariant.NO_PREFIX;
                    break;
                case 4:
                    variant = AesGcmVariant.CRUNCHY;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + PrefixTypeNames.describe(prefixType));
            }
            // IV and tag sizes are fixed at 12 and 16 bytes. Neither is passed to AesGcmParams,
            // which takes only the key size and the variant.
            Integer ivSizeBytes = 12;
            Integer tagSizeBytes = 16;
            if (keySizeBytes == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            if (ivSizeBytes == null) {
                throw new GeneralSecurityException("IV size is not set");
            }
            if (tagSizeBytes == null) {
                throw new GeneralSecurityException("Tag size is not set");
            }
            int i = keySizeBytes.intValue();
            // The key size was read from the same key bytes that go into the builder, so the
            // parameters and the key material always agree in length.
            AesGcmParams parameters = new AesGcmParams(i, variant);
            AesGcmKeyBuilder ourBuilder = new AesGcmKeyBuilder();
            ourBuilder.parameters = parameters;
            ourBuilder.keyBytes = CardDealer.fromBytes(
                    format
                    .getKeyValue().toByteArray());
            // The id requirement is copied from the serialized key wrapper, not from the protobuf
            // body.
            ourBuilder.idRequirement = ((ProtoSerializedKey) keyFormat).idRequirement;
            return
                    ourBuilder
                    .build();
        } catch (ProtoParseException e) {
            // The parse exception is not attached as a cause, so only this fixed message reaches
            // the caller.
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }

    /**
     * The context is ignored; the object built here is the same as the one from the no-argument
     * constructor.
     */
    public CommonHelpers(Context ctx) {}
    /**
     * Maps by ordinal, so the result depends on the declaration order of WeightStyle. Positions 0
     * to 3 give LIGHT, MEDIUM, REGULAR and BOLD; reordering the constants changes the mapping, and
     * a fifth constant throws UnmatchedBranchException.
     */
    public static final FontWeight toFontWeight(WeightStyle weight) {
        switch (
                weight.ordinal()) {
            case 0:
                return FontWeight.LIGHT;
            case 1:
                return FontWeight.MEDIUM;
            case 2:
                return FontWeight.REGULAR;
            case 3:
                return FontWeight.BOLD;
            default:
                throw new UnmatchedBranchException();
        }
    }

    /**
     * Returns true only when all three hold: the authority equals "download", a "url" query
     * parameter is present, and creator is a DownloadLinkTarget. A null URI, or one without an
     * authority, gives false.
     */
    public static final boolean isDownloadUri(Uri uri, LinkTarget creator) {
        String authority = uri == null ? null : uri.getAuthority();
        if (authority == null) {
            return false;
        }
        if (ObjectChecks.areEqual("download", authority)) {
            if (uri.getQueryParameter("url") != null) {
                if (creator instanceof DownloadLinkTarget) {
                    return true;
                }
                return false;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * With no pending throwable, a failing close propagates through rethrow unchanged, even when
     * it is checked. With a pending throwable, a close failure goes with it to
     * QueryParamParser.addSuppressed and the method returns normally, so the caller still throws
     * the original. A null closeable does nothing.
     */
    public static final void
    closeWithSuppressed(Closeable closeable, Throwable throwable) {
        try {
            if (
                    closeable != null) {
                if (throwable == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable throwable2) {
                        QueryParamParser.addSuppressed(throwable, throwable2);
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable throwable3) {
            throw
            rethrow(throwable3);
        }
    }

    /**
     * Looks up Throwable.addSuppressed by reflection and invokes it on target. Any Exception from
     * the lookup or the invoke is swallowed, so none reaches the caller.
     */
    public static void addSuppressedSafe(Throwable target, Throwable exception) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(target, new Object[]{exception});
        } catch (Exception e) {
        }
    }

    /**
     * This test and the two below read only the mode bits of a View.MeasureSpec and ignore its
     * size.
     */
    public static final boolean isAtMost(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.AT_MOST;
    }

    public static final boolean isExactly(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY;
    }

    public static final boolean isUnspecified(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED;
    }

    /**
     * Packs size with the AT_MOST mode; makeExactSpec does the same with EXACTLY. The size must
     * fit in the spec's size bits.
     */
    public static final int makeAtMostSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    public static final int makeExactSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Rounds down to a step that widens with magnitude. Negative values give 0. The step is 20
     * below 100, 100 below 1000, 200 below 2000, 500 below 5000, 1000 below 10000, 2000 below
     * 20000 and 5000 below 50000, and anything from 50000 up gives 50000. So 57 gives 40, 1350
     * gives 1200 and 33333 gives 30000.
     */
    public static final long roundToBucket(long value) {
        long roundedTo =
        Long.compare(value, 0) < 0 ? 0 : Long.compare(value, 100) < 0 ? 20 * (value / 20) : Long.compare(value, 1000) < 0 ? 100 * (value / 100) : Long.compare(value, 2000) < 0 ? 200 * (value / 200) : Long.compare(value, 5000) < 0 ? 500 * (value / 500) : Long.compare(value, 10000) < 0 ? 1000 * (value / 1000) : Long.compare(value, 20000) < 0 ? 2000 * (value / 2000) : Long.compare(value, 50000) < 0 ? 5000 * (value / 5000) : 50000;
        return roundedTo;
    }

    /**
     * Only the content is set; both optional fields are null and the last argument is
     * Integer.MAX_VALUE.
     */
    public static final TextSpec create(TextContent content) {
        return new TextSpec(content, null, null, Integer.MAX_VALUE);
    }

    /**
     * A null Bundle equals only another null. Otherwise the sizes must match and every key of
     * first must exist in other, which together mean equal key sets. Both values null counts as
     * equal and one null as unequal. Nested Bundles are compared recursively, arrays element by
     * element through DeepEquality.equal after a length check, and anything else with equals. A
     * Bundle or array in first against a value of another kind is unequal.
     */
    public static boolean bundlesEqual(Bundle first, Bundle other) {
        if ((first == null) || (other == null)) {
            return (first == null) && (other == null);
        } else if (!(first.size() != other.size())) {
            for (String key : first.keySet()) {
                if (other.containsKey(key)) {
                    Object a = first.get(key);
                    Object other2 = other.get(key);
                    if ((a != null) && (other2 != null)) {
                        if (!(a instanceof Bundle)) {
                            if (!a.getClass().isArray()) {
                                if (!a.equals(other2)) {
                                    return false;
                                }
                            } else {
                                int length = Array.getLength(a);
                                if (other2.getClass().isArray() && length == Array.getLength(other2)) {
                                    for (int i = 0; i < length; i++) {
                                        if (!DeepEquality.equal(Array.get(a, i), Array.get(other2, i))) {
                                            return false;
                                        }
                                    }
                                } else {
                                    return false;
                                }
                            }
                        } else if (!(other2 instanceof Bundle)) {
                            return false;
                        } else {
                            if (!bundlesEqual((Bundle) a, (Bundle) other2)) {
                                return false;
                            }
                        }
                    } else if ((a != null) || (other2 != null)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same reference, both null included, is equal. Otherwise a must be non-null and
     * a.equals(b) decides.
     */
    public static boolean objectsEqual(Object a, Object b) {
        if (a != b) {
            return (a != null) && a.equals(b);
        }
        return true;
    }

    /**
     * The optional's value must be a String or null, or the cast throws. TextUtils.isEmpty treats
     * both null and the empty string as empty, so only non-empty text is added.
     */
    public static void
    addIfNotEmpty(List list, OptionalValue optional) {
        String str = (String)optional.get();
        if (!
                TextUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    /**
     * On a thread without a Looper, myLooper() is null and never equals the main looper, so the
     * result is false.
     */
    public static final boolean isMainThread() {
        return (
                Looper.myLooper() == Looper.getMainLooper());
    }
}
