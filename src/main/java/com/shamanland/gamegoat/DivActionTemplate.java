package com.shamanland.gamegoat;

/**
 * Holds the parsing defaults and validators that Creator reads while parsing this template from
 * JSON.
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

    public static final class Companion {
    }

    static {
        ExpressionValue.Factory factory = ExpressionValue.FACTORY;
        // Defaults applied when a field is absent: disappear_duration 800, log_limit 1 and
        // visibility_percentage 0.
        DISAPPEAR_DURATION_DEFAULT = factory.constant(800L);
        LOG_LIMIT_DEFAULT = factory.constant(1L);
        VISIBILITY_PERCENTAGE_DEFAULT = factory.constant(0L);
        DisappearDurationTemplateValidator durationTemplateValidator = DisappearDurationTemplateValidator.INSTANCE;
        DISAPPEAR_DURATION_VALIDATOR = DisappearDurationValidator.INSTANCE;
        LogIdTemplateValidator logIdTemplateValidator = LogIdTemplateValidator.INSTANCE;
        LOG_ID_VALIDATOR = LogIdValidator.INSTANCE;
        LogLimitTemplateValidator logLimitTemplateValidator = LogLimitTemplateValidator.INSTANCE;
        LOG_LIMIT_VALIDATOR = LogLimitValidator.INSTANCE;
        VisibilityPercentageTemplateValidator visibilityTemplateValidator = VisibilityPercentageTemplateValidator.INSTANCE;
        VISIBILITY_PERCENTAGE_VALIDATOR = VisibilityPercentageValidator.INSTANCE;
        CREATOR = Creator.INSTANCE;
    }
}
