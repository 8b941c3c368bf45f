/*
 * Builds Typeface objects with the platform Font and FontFamily builders, from file descriptors
 * opened by content URI or from font resources. Both multi-font paths gather every font that loads
 * into one family and skip those failing with IOException. They return null when none loads or
 * another exception occurs. findBestFont then scores each font against the requested Typeface
 * style bits using styleDistance, and the winner's style becomes the Typeface style. The stream
 * and lookup entry points throw when called.
 */
package com.shamanland.gamegoat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Font loader for API level 29 and later.
 */
public final class Api29FontLoader extends FontLoaderBase {
    /**
     * Distance is the weight gap in hundreds plus 2 for a slant mismatch. Wanting bold italic
     * (700, italic) scores 3 + 2 = 5 against a 400 upright font and 2 against a 700 upright one.
     */
    public static int styleDistance(FontStyle lhs, FontStyle rhs) {
        return Math.abs(lhs.getWeight() - rhs.getWeight()) / 100
                + ((lhs.getSlant() == rhs.getSlant()) ? 0 : 2);
    }

    public final Font findBestFont(FontFamily family, int style) {
        FontStyle wantedStyle = new FontStyle(
                (style & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD,
                (style & Typeface.ITALIC) == 0
                        ? FontStyle.FONT_SLANT_UPRIGHT
                        : FontStyle.FONT_SLANT_ITALIC);
        // Starts from font 0, and only a strictly lower score replaces it, so ties go to the
        // earliest font in the family.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(wantedStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int score = styleDistance(wantedStyle, candidate.getStyle());
            if (score < bestScore) {
                bestScore = score;
                bestFont = candidate;
            }
        }
        return bestFont;
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        // No stream path exists here; only the descriptor and resource methods build a Typeface.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontDescriptor[] fonts, int style) {
        FontFamily.Builder ffBuilder = null;

        ContentResolver resolver = context.getContentResolver();
        try {
            for (final FontDescriptor font : fonts) {
                // try-with-resources closes each descriptor after its Font is built; a null
                // descriptor or an IOException just skips that font.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.uri, "r", null)) {
                    if (pfd == null) continue;
                    Font f = new Font.Builder(pfd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();
                    // The first font that loads seeds the family builder, and later ones are added
                    // to it.
                    if (ffBuilder == null) {
                        ffBuilder = new FontFamily.Builder(f);
                    } else {
                        ffBuilder.addFont(f);
                    }
                } catch (IOException e) {
                    // Continue to next font
                }
            }

            // No font could be loaded, so there is no family to build.
            if (ffBuilder == null) {
                return null;
            }

            FontFamily family = ffBuilder.build();
            Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            // Any other failure yields null rather than a partial Typeface, such as addFont
            // rejecting a second font with the same weight and slant.
            return null;
        }
    }

    @Override
    public Typeface createFromFamilyResource(Context context, FontResources.FamilyEntry entry, Resources resources, int style) {
        FontFamily.Builder ffBuilder = null;

        try {
            for (final FontResources.FileEntry font : entry.entries) {
                Font f;
                try {
                    // Unlike the descriptor path, this path also applies the resource's variation
                    // settings.
                    f = new Font.Builder(resources, font.resourceId)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .setFontVariationSettings(font.variationSettings)
                            .build();
                } catch (IOException e) {
                    continue;
                }
                if (ffBuilder == null) {
                    ffBuilder = new FontFamily.Builder(f);
                } else {
                    ffBuilder.addFont(f);
                }
            }

            if (ffBuilder == null) {
                return null;
            }

            FontFamily family = ffBuilder.build();
            Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResource(Context context, Resources resources, int id,
            String path, int style) {
        try {
            // path and style are unused; the Typeface style comes from the font file itself.
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public FontDescriptor findFontInfo(FontDescriptor[] fonts, int style) {
        // Always throws when called.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
