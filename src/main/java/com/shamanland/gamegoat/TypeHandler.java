/*
 * One class serves many callback interfaces. Its thirty shared instances differ only in kind,
 * which only validate and isValid read, so every other method behaves the same for every instance.
 * validate checks a string, long or double by kind, and isValid requires a non-empty list. apply
 * joins cursor blobs, and fromBundle_2 rebuilds an androidx.media3.common.w.a from a Bundle.
 */
package com.shamanland.gamegoat;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TypeHandler implements androidx.media3.common.d.a, PixelRule.Evaluator, StreamExtractorsFactory, com.applovin.exoplayer2.e.l, g_2.a, SQLiteStore.CursorFunction, JsonObjectReader.Parser, ListValidator, ValueValidator {
  /**
   * Shared instances for kinds 0 through 29; because validate and isValid read the kind, picking a
   * constant picks the rule.
   */
  public static final TypeHandler TYPE_0 = new TypeHandler(0);
  public static final TypeHandler TYPE_1 = new TypeHandler(1);
  public static final TypeHandler TYPE_2 = new TypeHandler(2);
  public static final TypeHandler TYPE_3 = new TypeHandler(3);
  public static final TypeHandler TYPE_4 = new TypeHandler(4);
  public static final TypeHandler TYPE_5 = new TypeHandler(5);
  public static final TypeHandler TYPE_6 = new TypeHandler(6);
  public static final TypeHandler TYPE_7 = new TypeHandler(7);
  public static final TypeHandler TYPE_8 = new TypeHandler(8);
  public static final TypeHandler TYPE_9 = new TypeHandler(9);
  public static final TypeHandler TYPE_10 = new TypeHandler(10);
  public static final TypeHandler TYPE_11 = new TypeHandler(11);
  public static final TypeHandler TYPE_12 = new TypeHandler(12);
  public static final TypeHandler TYPE_13 = new TypeHandler(13);
  public static final TypeHandler TYPE_14 = new TypeHandler(14);
  public static final TypeHandler TYPE_15 = new TypeHandler(15);
  public static final TypeHandler TYPE_16 = new TypeHandler(16);
  public static final TypeHandler TYPE_17 = new TypeHandler(17);
  public static final TypeHandler TYPE_18 = new TypeHandler(18);
  public static final TypeHandler TYPE_19 = new TypeHandler(19);
  public static final TypeHandler TYPE_20 = new TypeHandler(20);
  public static final TypeHandler TYPE_21 = new TypeHandler(21);
  public static final TypeHandler TYPE_22 = new TypeHandler(22);
  public static final TypeHandler TYPE_23 = new TypeHandler(23);
  public static final TypeHandler TYPE_24 = new TypeHandler(24);
  public static final TypeHandler TYPE_25 = new TypeHandler(25);
  public static final TypeHandler TYPE_26 = new TypeHandler(26);
  public static final TypeHandler TYPE_27 = new TypeHandler(27);
  public static final TypeHandler TYPE_28 = new TypeHandler(28);
  public static final TypeHandler TYPE_29 = new TypeHandler(29);
  public final int kind;

  /**
   * kind is fixed at construction and selects the branch in validate and isValid.
   */
  public TypeHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object readJson(JsonReader jsonReader) {
    return JsonObjectReader.read(jsonReader);
  }

  /**
   * Reads a nested Bundle under key w.a.h, which must exist or requireNonNull throws, and converts
   * it with t.j; the flag under w.a.k defaults to false.
   */
  @Override
  public final androidx.media3.common.d fromBundle_2(Bundle bundle) {
    final String str = androidx.media3.common.w.a.h;
    BundleableCreator creator = androidx.media3.common.t.j;
    Bundle bundle2 = bundle.getBundle(androidx.media3.common.w.a.h);
    Objects.requireNonNull(bundle2);
    androidx.media3.common.t t = (androidx.media3.common.t) creator.fromBundle_2(bundle2);
    int[] primitiveIntArrayOrDefault = bundle.getIntArray(androidx.media3.common.w.a.i);

    // A missing array becomes a zero-filled one of length t.c, so the boolean array below also
    // gets that length when absent.
    primitiveIntArrayOrDefault = primitiveIntArrayOrDefault == null? new int[t.c] : primitiveIntArrayOrDefault;

    boolean[] primitiveBooleanArrayOrDefault = bundle.getBooleanArray(androidx.media3.common.w.a.j);
    primitiveBooleanArrayOrDefault =
        (primitiveBooleanArrayOrDefault == null) ?
          new boolean[t.c]
          : primitiveBooleanArrayOrDefault;

    return new androidx.media3.common.w.a(
        t, bundle.getBoolean(androidx.media3.common.w.a.k,
                false),
            primitiveIntArrayOrDefault,
            primitiveBooleanArrayOrDefault);
  }

  @Override
  public final boolean validate(Object obj) {
    // Kinds 7, 8, 13, 16, 17, 27 and 28 require a non-empty string. Kinds 11, 12, 14, 15, 18 and
    // 22 require a long of at least 0, kinds 19, 24 and 25 a double from 0 to 1 inclusive, and
    // kind 26 a positive double.
    switch (kind) {
      case 7: {
        // Each cast throws ClassCastException if obj has a different type, and unboxing a null
        // Long or Double throws NullPointerException.
        final String x = (String) obj;
        final TypeHandler validator = AccessibilityTemplate.DESCRIPTION_VALIDATOR;
        return x.length() >= 1;
      }
      case 8: {
        final String x = (String) obj;
        final ActionTemplate.Companion companion = ActionTemplate.COMPANION;
        return x.length() >= 1;
      }
      case 11: {
        final long longValue = (Long) obj;
        final TypeHelper helper = AnimationTemplate.TYPE_HELPER;
        // Example: 0 passes and -1 fails.
        return longValue >= 0L;
      }
      case 12: {
        final long longValue = (Long) obj;
        final BorderTemplate.Companion companion = BorderTemplate.COMPANION;
        return longValue >= 0L;
      }
      case 13: {
        final String x = (String) obj;
        final TypeHelper helper = ContainerTemplate.TYPE_HELPER;
        return x.length() >= 1;
      }
      case 14: {
        final long longValue = (Long) obj;
        final CornersTemplate.Companion companion = CornersTemplate.COMPANION;
        return longValue >= 0L;
      }
      case 15: {
        final long longValue = (Long) obj;
        final DimensionTemplate.Companion companion = DimensionTemplate.COMPANION;
        return longValue >= 0L;
      }
      case 16: {
        final String x = (String) obj;
        final DownloadCallbacksTemplate.Companion companion = DownloadCallbacksTemplate.COMPANION;
        return x.length() >= 1;
      }
      case 17: {
        final String x = (String) obj;
        final ExtensionTemplate.Params.Companion companion = ExtensionTemplate.Params.COMPANION;
        return x.length() >= 1;
      }
      case 18: {
        final long longValue = (Long) obj;
        final FocusTemplate.Companion companion = FocusTemplate.COMPANION;
        return longValue >= 0L;
      }
      case 19: {
        final double doubleValue = (Double) obj;
        final TypeHelper helper = FixedSizeTemplate.TYPE_HELPER;
        // Example: 1.0 passes, while 1.5 and -0.1 fail.
        return doubleValue >= 0.0 && doubleValue <= 1.0;
      }
      case 22: {
        final long longValue = (Long) obj;
        final GalleryTemplate.Companion companion = GalleryTemplate.COMPANION;
        return longValue >= 0L;
      }
      case 24: {
        final double doubleValue = (Double) obj;
        final GradientTemplate.Companion companion = GradientTemplate.COMPANION;
        return doubleValue >= 0.0 && doubleValue <= 1.0;
      }
      case 25: {
        final double doubleValue = (Double) obj;
        final TypeHelper helper = ImageTemplate.TYPE_HELPER;
        return doubleValue >= 0.0 && doubleValue <= 1.0;
      }
      case 26: {
        final double doubleValue = (Double) obj;
        final TypeHelper helper = IndicatorTemplate.TYPE_HELPER;
        // Unlike the range checks, 0.0 fails here and there is no upper limit.
        return doubleValue > 0.0;
      }
      case 27: {
        final String x = (String) obj;
        final InputTemplate.Companion companion = InputTemplate.COMPANION;
        return x.length() >= 1;
      }
      case 28: {
        final String x = (String) obj;
        final TypeHelper helper = PagerTemplate.TYPE_HELPER;
        return x.length() >= 1;
      }
      // Every kind not listed, such as 0 to 6, 9, 10, 20, 21, 23 and 29, lands here and requires a
      // non-empty String.
      default: {
        final String x = (String) obj;
        final PatchTemplate.Companion companion = PatchTemplate.COMPANION;
        return x.length() >= 1;
      }
    }
  }

  @Override
  public final h_2[] createExtractors_2() {
    return com.applovin.exoplayer2.e.b.b.d();
  }

  /**
   * Returns false for every input on every instance.
   */
  @Override
  public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
    final TypeHandler rule = PixelRule.NONE;
    return false;
  }

  @Override
  public final g_2 fromBundle_3(Bundle bundle) {
    return com.applovin.exoplayer2.j.i.b(bundle);
  }

  /**
   * Each call returns a new one-element array holding a new DefaultStreamExtractor.
   */
  @Override
  public final StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new DefaultStreamExtractor()};
  }

  @Override
  public final boolean isValid(List list) {
    // Every branch applies the same test, so for any kind only an empty list fails, and a null
    // list throws NullPointerException.
    switch (kind) {
      case 9: {
        final ActionListTemplate.Companion companion = ActionListTemplate.COMPANION;
        return list.size() >= 1;
      }
      case 10: {
        final DivActionTemplate.Companion companion = DivActionTemplate.COMPANION;
        return list.size() >= 1;
      }
      case 20: {
        final FunctionTemplate.Companion companion = FunctionTemplate.COMPANION;
        return list.size() >= 1;
      }
      case 21: {
        final TypeHelper helper = GalleryItemsTemplate.TYPE_HELPER;
        return list.size() >= 1;
      }
      default: {
        final TypeHelper helper = GridTemplate.TYPE_HELPER;
        return list.size() >= 1;
      }
    }
  }

  // Concatenates the blobs of the first column of all rows.
  @Override
  public final Object apply(Object obj) {
    // obj must be a Cursor, and only column 0 of each row is read.
    final Cursor cursor = (Cursor) obj;
    final DataEncoding encoding = SQLiteStore.DEFAULT_ENCODING;
    final ArrayList list = new ArrayList<>();
    int totalLength = 0;
    // The first pass collects each row's blob and sums the lengths so the result is allocated
    // once. Rows are read from the cursor's current position onward, and with no rows the result
    // is an empty array.
    while (cursor.moveToNext()) {
      final byte[] blob = cursor.getBlob(0);
      list.add(blob);
      totalLength += blob.length;
    }
    final byte[] result = new byte[totalLength];
    int offset = 0;
    // The second pass copies the blobs in row order, each starting where the previous one ended:
    // blobs of 3 and 5 bytes give 8 bytes, with the second at offset 3.
    for (int i = 0; i < list.size(); i++) {
      final byte[] chunk = (byte[]) list.get(i);
      System.arraycopy(chunk, 0, result, offset, chunk.length);
      offset += chunk.length;
    }
    return result;
  }
}
