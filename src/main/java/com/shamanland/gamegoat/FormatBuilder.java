/*
 * Mutable builder for StreamFormat. The fields hold format properties, fluent setters change one
 * field and return this, and build hands the builder to the StreamFormat constructor. The
 * no-argument constructor fills fixed defaults, while the copy constructor takes every field from
 * an existing format, so a variant can be made by changing a few fields.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.internal.ads.zzad;
import com.google.android.gms.internal.ads.zzca;

import java.util.List;

public final class FormatBuilder {

    public String id;
    public String label;
    public String language;
    public int roleFlags;
    public int bitrate;
    public int maxInputSize;
    public String containerMimeType;
    public zzca colorInfo;
    public String codecs;
    public String sampleMimeType;
    public int sampleRate;
    public List initializationData;
    public zzad metadata;
    public DrmInitInfo drmInitData;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public float frameRate;
    public int rotationDegrees;
    public float pixelAspectRatio;
    public byte[] projectionData;
    public int channelCount;
    public int colorTransfer;
    public int colorStandard;
    public int colorRange;
    public int pcmEncoding;
    public int accessibilityChannel;
    public int encoderDelay;
    public int encoderPadding;

    /**
     * Setters store the argument exactly as given and return this for chaining; none of them
     * checks ranges.
     */
    public FormatBuilder setMetadata(zzad metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Keeps the given list reference, not a copy, so later changes to the list are seen by the
     * builder.
     */
    public FormatBuilder setInitializationData(List list) {
        this.initializationData = list;
        return this;
    }

    public FormatBuilder setLanguage(String str) {
        language = str;
        return this;
    }

    public FormatBuilder setMaxInputSize(int i) {
        this.maxInputSize = i;
        return this;
    }

    public FormatBuilder setProjectionData(byte[] projectionData) {
        this.projectionData = projectionData;
        return this;
    }

    public FormatBuilder setRotationDegrees(int i) {
        this.rotationDegrees = i;
        return this;
    }

    /**
     * Stores the id as its decimal string, e.g. setId(3) stores "3".
     */
    public FormatBuilder setId(int i) {
        this.id = Integer.toString(i);
        return this;
    }

    public FormatBuilder setSampleMimeType(String str) {
        this.sampleMimeType = str;
        return this;
    }

    public FormatBuilder setChannelCount(int i) {
        this.channelCount = i;
        return this;
    }

    public FormatBuilder setSubsampleOffsetUs(long j) {
        subsampleOffsetUs = j;
        return this;
    }

    public FormatBuilder setBitrate(int i) {
        this.bitrate = i;
        return this;
    }

    public FormatBuilder setDrmInitData(DrmInitInfo drmInitData) {
        this.drmInitData = drmInitData;
        return this;
    }

    /**
     * Fields not set here keep Java defaults: null for id, label, language, mime types, codecs,
     * colorInfo, initializationData, metadata, drmInitData and projectionData, and 0 for
     * roleFlags, rotationDegrees, pcmEncoding and accessibilityChannel. Most sizes and rates start
     * at -1, subsampleOffsetUs at Long.MAX_VALUE and pixelAspectRatio at 1.0; encoderDelay is -1
     * while encoderPadding is set to 0.
     */
    public FormatBuilder() {
        this.bitrate = -1;
        this.maxInputSize = -1;
        this.sampleRate = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.width = -1;
        this.height = -1;
        this.frameRate = -1.0f;
        this.pixelAspectRatio = 1.0f;
        this.channelCount = -1;
        this.colorTransfer = -1;
        this.colorStandard = -1;
        this.colorRange = -1;
        this.encoderDelay = -1;
        this.encoderPadding = 0;
    }

    /**
     * Copies field by field; initializationData, projectionData, metadata, colorInfo and
     * drmInitData are shared by reference with the source format, not copied.
     */
    public FormatBuilder(StreamFormat format) {
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.roleFlags = format.roleFlags;
        this.bitrate = format.bitrate;
        this.maxInputSize = format.maxInputSize;
        this.containerMimeType = format.containerMimeType;
        this.colorInfo = format.colorInfo;
        this.codecs = format.codecs;
        this.sampleMimeType = format.sampleMimeType;
        this.sampleRate = format.sampleRate;
        this.initializationData = format.initializationData;
        this.metadata = format.metadata;
        this.subsampleOffsetUs = format.subsampleOffsetUs;
        this.width = format.width;
        this.height = format.height;
        this.frameRate = format.frameRate;
        this.rotationDegrees = format.rotationDegrees;
        this.pixelAspectRatio = format.pixelAspectRatio;
        this.projectionData = format.projectionData;
        this.channelCount = format.channelCount;
        this.drmInitData = format.drmInitData;
        this.colorTransfer = format.colorTransfer;
        this.colorStandard = format.colorStandard;
        this.colorRange = format.colorRange;
        this.pcmEncoding = format.pcmEncoding;
        this.accessibilityChannel = format.accessibilityChannel;
        this.encoderDelay = format.encoderDelay;
        this.encoderPadding = format.encoderPadding;
    }

    /**
     * Each call makes a new StreamFormat from the builder's current fields, so one builder can
     * produce several formats after more setter calls.
     */
    public StreamFormat build() {
        return new StreamFormat(this);
    }
}
