/*
 * Scores one video track format against the selection parameters and a renderer capability score.
 * The constructor derives every field up front: validity flags, pixel count, the track's rank in
 * the preferred MIME list, two capability bits and a small codec code, then combines them into
 * supportLevel 0, 1 or 2. isSameAs compares tracks by MIME type and the two capability bits.
 */
package com.shamanland.gamegoat;

import java.util.Objects;

public final class VideoFormatSupport extends
        SelectableTrack {
    public final boolean hasValidRate;
    public final boolean hasValidDimensions;
    public final int supportLevel;
    public final boolean isWithinDecoderSupport;
    public final int bitrate;
    public final int pixelCount;
    public final int noFlags;
    public final int preferredIndex;
    public final VideoSelectionParams selection;
    public final boolean isSecureCapable;
    public final boolean isSoftwareCapable;
    public final int codecType;

    public VideoFormatSupport(final int rendererIndex,
                              final MediaTrackGroup trackGroup,
                              int trackIndex,
                              VideoSelectionParams selection,
                              int score,
                              boolean allowExceedBitrate) {
        super(rendererIndex, trackGroup, trackIndex);
        this.selection = selection;
        int requiredFlags = selection.allowMixedDecoders ? 24 : 16;
        // False whenever allowExceedBitrate is false; otherwise a frame rate passes when unset
        // (-1) or at most 2.14748365E9.
        this.hasValidRate = allowExceedBitrate
                && (this.format.frameRate == -1.0f || this.format.frameRate <= 2.14748365E9f);
        // Width, height, frame rate and bitrate must each be unset (-1) or non-negative.
        this.hasValidDimensions = allowExceedBitrate
                && (this.format.width == -1
                || this.format.width >= 0)
                && ((this.format.height == -1
                || this.format.height >= 0))
                && ((this.format.frameRate == -1.0f
                || this.format.frameRate >= 0.0f))
                && ((this.format.bitrate == -1
                || this.format.bitrate >= 0));
        this.isWithinDecoderSupport = SelectionUtil.isSupported(score, false);
        this.bitrate = this.format.bitrate;
        // Example: 1920x1080 gives 2073600; either dimension unset gives -1.
        this.pixelCount = (this.format.width == -1
                || this.format.height == -1) ? -1
                : this.format.width * this.format.height;
        this.noFlags = Integer.bitCount(0);
        Objects.requireNonNull(this.format);
        int mimeIndex = Integer.MAX_VALUE;
        // Example: preferred list [video/avc, video/hevc] and an hevc track give 1; a null or
        // unlisted type keeps Integer.MAX_VALUE.
        for (int idx = 0; idx < selection.preferredMimeTypes.size(); idx++) {
            if (this.format.mimeType != null && this.format.mimeType.equals(selection.preferredMimeTypes.get(idx))) {
                mimeIndex = idx;
                break;
            }
        }
        this.preferredIndex = mimeIndex;
        // The mask covers bits 128 and 256, so this is true only when bit 128 is set and bit 256
        // is clear; bit 64 alone decides isSoftwareCapable.
        this.isSecureCapable = (score & 0b1_1000_0000) == 128;
        this.isSoftwareCapable = (score & 0b100_0000) == 64;
        // Unlisted or null MIME types map to 0.
        codecType = this.format.mimeType != null ?
                switch (this.format.mimeType) {
                    case "video/avc" -> 1;
                    case "video/hevc" -> 3;
                    case "video/x-vnd.on2.vp9" -> 2;
                    case "video/av01" -> 4;
                    case "video/dolby-vision" -> 5;
                    default -> 0;
                }
                : 0;
        int currentLevel = 0;
        VideoSelectionParams trackSelectionParam = this.selection;
        // Level 0 when the score fails under exceedRendererCapabilities, or the rate is invalid
        // and exceedVideoLimits is off. Level 2 also needs strict support, valid dimensions and
        // rate, a known bitrate and a score bit in requiredFlags; with allowMixedDecoders off only
        // bit 16 counts. Anything else is 1.
        if (SelectionUtil.isSupported(score, trackSelectionParam.exceedRendererCapabilities)) {
            if (this.hasValidRate || trackSelectionParam.exceedVideoLimits) {
                if (SelectionUtil.isSupported(score, false)
                        && this.hasValidDimensions
                        && this.hasValidRate
                        && this.format.bitrate != -1
                        && (requiredFlags & score) != 0) {
                    currentLevel = 2;
                } else {
                    currentLevel = 1;
                }
            }
        }
        this.supportLevel = currentLevel;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public final boolean isSameAs(SelectableTrack other) {
        // Throws ClassCastException unless other is a VideoFormatSupport.
        final var videoFormatSupport = (VideoFormatSupport) other;
        if (!ObjectUtil.areEqual(this.format.mimeType,
                videoFormatSupport.format.mimeType)) {
            return false;
        }
        Objects.requireNonNull(this.selection);
        return this.isSecureCapable == videoFormatSupport.isSecureCapable
                && this.isSoftwareCapable == videoFormatSupport.isSoftwareCapable;
    }
}
