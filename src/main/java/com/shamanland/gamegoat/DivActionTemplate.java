/*
 * Stores one parsed action as immutable fields. Its static block sets up the shared defaults, the
 * constants 800, 1 and 0, and the singleton validators that Creator.invoke reads. Because invoke
 * reads these statics, the first parse triggers this class's static initialization if it hasn't
 * run yet.
 */
package com.shamanland.gamegoat;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Holds the parsing defaults and validators that Creator reads while parsing this template from
 * JSON, and the values it parsed.
 */
public final class DivActionTemplate implements JsonEntity {
    public static final Companion COMPANION = new Companion();
    public static final ExpressionValue<Long> DISAPPEAR_DURATION_DEFAULT;
    public static final ExpressionValue<Long> LOG_LIMIT_DEFAULT;
    public static final ExpressionValue<Long> VISIBILITY_PERCENTAGE_DEFAULT;
    public static final DisappearDurationValidator DISAPPEAR_DURATION_VALIDATOR;
    public static final LogIdValidator LOG_ID_VALIDATOR;
    public static final LogLimitValidator LOG_LIMIT_VALIDATOR;
    public static final VisibilityPercentageValidator VISIBILITY_PERCENTAGE_VALIDATOR;
    public static final Creator CREATOR;
    public final ExpressionValue<Long> disappearDuration;
    public final DownloadCallbacks downloadCallbacks;
    /**
     * This is the only field that is neither wrapped in ExpressionValue nor read with an optional
     * reader: Creator reads it with readRequired.
     */
    public final String logId;
    public final ExpressionValue<Long> logLimit;
    /**
     * Holds the JSON object as Creator read it, with no conversion applied.
     */
    public final JSONObject payload;
    public final ExpressionValue<Uri> referer;
    public final ExpressionValue<Uri> url;
    public final ExpressionValue<Long> visibilityPercentage;

    /** Holds the values that Creator parsed. */
    public DivActionTemplate(ExpressionValue<Long> disappearDuration, DownloadCallbacks downloadCallbacks, String logId,
                             ExpressionValue<Long> logLimit, JSONObject payload, ExpressionValue<Uri> referer,
                             ExpressionValue<Uri> url, ExpressionValue<Long> visibilityPercentage) {
        this.disappearDuration = disappearDuration;
        this.downloadCallbacks = downloadCallbacks;
        this.logId = logId;
        this.logLimit = logLimit;
        this.payload = payload;
        this.referer = referer;
        this.url = url;
        this.visibilityPercentage = visibilityPercentage;
    }

    public static final class Companion {
    }

    static {
        ExpressionValue.Factory factory = ExpressionValue.FACTORY;
        // Durations, limits and percentages default to fixed constants, not expressions. Creator
        // passes them to readValidatedExpression for the three numeric fields.
        DISAPPEAR_DURATION_DEFAULT = factory.constant(800L);
        LOG_LIMIT_DEFAULT = factory.constant(1L);
        VISIBILITY_PERCENTAGE_DEFAULT = factory.constant(0L);
        // The validators are shared singletons, so every parse uses the same instances.
        DISAPPEAR_DURATION_VALIDATOR = DisappearDurationValidator.INSTANCE;
        LOG_ID_VALIDATOR = LogIdValidator.INSTANCE;
        LOG_LIMIT_VALIDATOR = LogLimitValidator.INSTANCE;
        VISIBILITY_PERCENTAGE_VALIDATOR = VisibilityPercentageValidator.INSTANCE;
        CREATOR = Creator.INSTANCE;
    }
}
