/*
 * Holds a set of metric and timing settings as a lite message, with one shared default instance
 * that is registered with LiteMessage when the class loads. Each static setter writes one field
 * and sets that field's bit in bitField0, so a stored value can be told apart from an untouched
 * default. Long fields start at -1 and the two int fields start at 1000. dynamicMethod answers the
 * message runtime's numbered requests by returning the field layout, a new instance, a builder or
 * the default.
 */
package com.shamanland.gamegoat;

public final class MetricsConfig extends LiteMessage<MetricsConfig, MetricsConfigBuilder> implements MessageContract {
    /**
     * Created and registered in the static block. Both newBuilder and dynamicMethod case 6 start
     * from this instance.
     */
    private static final MetricsConfig DEFAULT_INSTANCE;
    /**
     * Presence bits, one per setter: 1 start time, 2 end time, 4 duration, 8 errors, 16 retries,
     * 32 batch size, 64 log level, 128 upload interval, 256 idle timeout, 512 cache bytes, 1024
     * network type, 2048 buffer size, 4096 connect timeout, 8192 read timeout, 16384 write
     * timeout, 32768 session start, 65536 last update, 131072 flush interval, 262144 sample count.
     */
    private int bitField0;
    private long sessionStartMillis;
    private long lastUpdateMillis;
    /**
     * The int fields default to 1000 rather than -1, and their setters store the argument minus
     * one.
     */
    private int logLevel_ = 1000;
    /**
     * The long fields use -1 as their unset value, and clearErrorCount restores that value.
     */
    private long startTimeMillis_ = -1;
    private long endTimeMillis_ = -1;
    private long durationMillis_ = -1;
    private long errorCount_ = -1;
    private long retryCount_ = -1;
    private long batchSize_ = -1;
    private long uploadIntervalMillis_ = -1;
    private long idleTimeoutMillis_ = -1;
    private long maxCacheBytes_ = -1;
    private int networkType_ = 1000;
    private long bufferSize_ = -1;
    private long connectTimeoutMillis_ = -1;
    private long readTimeoutMillis_ = -1;
    private long writeTimeoutMillis_ = -1;
    private long flushIntervalMillis_ = -1;
    private long sampleCount_ = -1;
    private long totalBytes_ = -1;
    private long totalEvents_ = -1;

    static {
        MetricsConfig metricsConfig = new MetricsConfig();
        DEFAULT_INSTANCE = metricsConfig;
        LiteMessage.registerDefault(MetricsConfig.class, metricsConfig);
    }


    // Runtime hooks of the message, selected by operation number
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // This test is true for every operation except 1; operation 1 returns the byte 1 from the
        // else branch.
        if (i - 1 != 0) {
            switch (i) {
                case 3:
                    // The layout array has 24 entries. StatusCodeValidator sits at positions 8 and
                    // 13, and the rest are strings passed to MessageLayout along with the default
                    // instance.
                    Object[] objArr = new Object[24];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = "";
                    objArr[3] = "";
                    objArr[4] = "";
                    objArr[5] = "";
                    objArr[6] = "";
                    objArr[7] = "";
                    objArr[8] = StatusCodeValidator.INSTANCE;
                    objArr[9] = "";
                    objArr[10] = "";
                    objArr[11] = "";
                    objArr[12] = "";
                    objArr[13] = StatusCodeValidator.INSTANCE;
                    objArr[14] = "";
                    objArr[15] = "";
                    objArr[16] = "";
                    objArr[17] = "";
                    objArr[18] = "";
                    objArr[19] = "";
                    objArr[20] = "";
                    objArr[21] = "";
                    objArr[22] = "";
                    objArr[23] = "";
                    return new MessageLayout(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    // Each request for 4 yields a new, unshared instance with all fields at their
                    // defaults.
                    return new MetricsConfig();
                case 5:
                    return new MetricsConfigBuilder(null);
                case 6:
                    return DEFAULT_INSTANCE;
            }
            // Any other operation number, such as 2 or 7, returns null.
            return null;
        } else {
            return (byte) 1;
        }
    }

    public MetricsConfig() {
    }


    public static void setStartTimeMillis(MetricsConfig metricsConfig, long startTimeMillis_) {
        // Bit 1 marks the start time as set. The value is stored unchanged, so -1 can be stored
        // and still be marked present.
        metricsConfig.bitField0 |= 1;
        metricsConfig.startTimeMillis_ = startTimeMillis_;
    }

    public static void setEndTimeMillis(MetricsConfig metricsConfig, long endTimeMillis_) {
        metricsConfig.bitField0 |= 2;
        metricsConfig.endTimeMillis_ = endTimeMillis_;
    }

    public static void setDurationMillis(MetricsConfig metricsConfig, long durationMillis_) {
        metricsConfig.bitField0 |= 4;
        metricsConfig.durationMillis_ = durationMillis_;
    }

    public static void setErrorCount(MetricsConfig metricsConfig, long errorCount_) {
        metricsConfig.bitField0 |= 8;
        metricsConfig.errorCount_ = errorCount_;
    }

    public static void clearErrorCount(MetricsConfig metricsConfig) {
        // -9 has every bit set except 8, so this clears only the error-count bit, and the value
        // goes back to the -1 default.
        metricsConfig.bitField0 &= -9;
        metricsConfig.errorCount_ = -1;
    }

    public static void setRetryCount(MetricsConfig metricsConfig, long retryCount_) {
        metricsConfig.bitField0 |= 16;
        metricsConfig.retryCount_ = retryCount_;
    }

    public static void setBatchSize(MetricsConfig metricsConfig, long batchSize_) {
        metricsConfig.bitField0 |= 32;
        metricsConfig.batchSize_ = batchSize_;
    }


    /**
     * Uses bit 128 because bit 64 belongs to the log level, which setLogLevel sets.
     */
    public static void setUploadIntervalMillis(MetricsConfig metricsConfig, long uploadIntervalMillis_) {
        metricsConfig.bitField0 |= 128;
        metricsConfig.uploadIntervalMillis_ = uploadIntervalMillis_;
    }


    public static void setIdleTimeoutMillis(MetricsConfig metricsConfig, long j) {
        metricsConfig.bitField0 |= 256;
        metricsConfig.idleTimeoutMillis_ = j;
    }

    public static void setMaxCacheBytes(MetricsConfig metricsConfig, long j) {
        metricsConfig.bitField0 |= 512;
        metricsConfig.maxCacheBytes_ = j;
    }


    /**
     * Uses bit 2048 because bit 1024 is the network-type bit set by setNetworkType.
     */
    public static void setBufferSize(MetricsConfig metricsConfig, long bufferSize_) {
        metricsConfig.bitField0 |= 2048;
        metricsConfig.bufferSize_ = bufferSize_;
    }

    public static void setConnectTimeoutMillis(MetricsConfig metricsConfig, long connectTimeoutMillis_) {
        metricsConfig.bitField0 |= 4096;
        metricsConfig.connectTimeoutMillis_ = connectTimeoutMillis_;
    }

    public static void setReadTimeoutMillis(MetricsConfig metricsConfig, long readTimeoutMillis_) {
        metricsConfig.bitField0 |= 8192;
        metricsConfig.readTimeoutMillis_ = readTimeoutMillis_;
    }

    public static void setWriteTimeoutMillis(MetricsConfig metricsConfig, long writeTimeoutMillis_) {
        metricsConfig.bitField0 |= 16384;
        metricsConfig.writeTimeoutMillis_ = writeTimeoutMillis_;
    }

    public static void setSessionStartMillis(MetricsConfig metricsConfig, long sessionStartMillis) {
        metricsConfig.bitField0 |= 32768;
        metricsConfig.sessionStartMillis = sessionStartMillis;
    }

    public static void setLastUpdateMillis(MetricsConfig metricsConfig, long lastUpdateMillis) {
        metricsConfig.bitField0 |= 65536;
        metricsConfig.lastUpdateMillis = lastUpdateMillis;
    }

    public static void setFlushIntervalMillis(MetricsConfig metricsConfig, long flushIntervalMillis) {
        metricsConfig.bitField0 |= 131072;
        metricsConfig.flushIntervalMillis_ = flushIntervalMillis;
    }

    public static void setSampleCount(MetricsConfig metricsConfig, long sampleCount) {
        metricsConfig.bitField0 |= 262144;
        metricsConfig.sampleCount_ = sampleCount;
    }

    public static void setLogLevel(MetricsConfig metricsConfig, int i) {
        // Stores one less than the argument: passing 3 stores 2, and passing 0 stores -1.
        metricsConfig.logLevel_ = i - 1;
        metricsConfig.bitField0 |= 64;
    }

    public static void setNetworkType(MetricsConfig metricsConfig, int i) {
        // Uses the same shift as setLogLevel: passing 5 stores 4 and sets bit 1024.
        metricsConfig.networkType_ = i - 1;
        metricsConfig.bitField0 |= 1024;
    }

    public static MetricsConfigBuilder newBuilder() {
        return (MetricsConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MetricsConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
