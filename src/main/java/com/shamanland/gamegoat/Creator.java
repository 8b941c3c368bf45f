/*
 * Turns one JSON object into a DivActionTemplate. It takes the error logger from the
 * ParsingEnvironment and reads each field through JsonParsing with a converter, a validator where
 * one applies, and, for numeric fields, a default held by DivActionTemplate. log_id is the only
 * field read with readRequired; the others use optional readers. The class is a stateless
 * singleton reached through INSTANCE or DivActionTemplate.CREATOR.
 */
package com.shamanland.gamegoat;

import android.net.Uri;

import org.json.JSONObject;

public final class Creator extends LambdaBase implements TwoArgFunction {
    public static final Creator INSTANCE = new Creator();

    public Creator() {
        super(2);
    }

    @Override
    public final Object invoke(Object env, Object json) {
        // Both arguments are cast unchecked, so any other types throw ClassCastException before
        // parsing starts.
        ParsingEnvironment it = (ParsingEnvironment) env;
        JSONObject it2 = (JSONObject) json;
        ParsingErrorLogger logger = it.getLogger();
        ParsingConverters$NumberToLong numberToLong = ParsingConverters.NUMBER_TO_LONG;
        DisappearDurationValidator durationValidator = DivActionTemplate.DISAPPEAR_DURATION_VALIDATOR;
        ExpressionValue<Long> durationDefault = DivActionTemplate.DISAPPEAR_DURATION_DEFAULT;
        TypeHelper integerHelper = TypeHelpers.INTEGER;
        // The numeric fields share NUMBER_TO_LONG and the INTEGER type helper and differ only in
        // key, validator and default.
        ExpressionValue<Long> disappearDuration = JsonParsing.readValidatedExpression(it2, "disappear_duration", numberToLong, durationValidator, logger, durationDefault, integerHelper);
        DownloadCallbacks downloadCallbacks = JsonParsing.readOptionalObject(it2, "download_callbacks", DownloadCallbacks.CREATOR, logger, it);
        LogIdValidator logIdValidator = DivActionTemplate.LOG_ID_VALIDATOR;
        IdentityConverter noConversion = JsonParsing.NO_CONVERSION;
        // log_id is passed neither the logger nor a default, unlike the optional fields.
        String logId = (String) JsonParsing.readRequired(it2, "log_id", noConversion, logIdValidator);
        LogLimitValidator logLimitValidator = DivActionTemplate.LOG_LIMIT_VALIDATOR;
        ExpressionValue<Long> logLimitDefault = DivActionTemplate.LOG_LIMIT_DEFAULT;
        ExpressionValue<Long> logLimit = JsonParsing.readValidatedExpression(it2, "log_limit", numberToLong, logLimitValidator, logger, logLimitDefault, integerHelper);
        // payload is kept as the raw JSONObject, with no conversion and a validator that accepts
        // anything.
        JSONObject payload = (JSONObject) JsonParsing.readOptional(it2, "payload", noConversion, JsonParsing.ALWAYS_VALID, logger);
        ParsingConverters$StringToUri stringToUri = ParsingConverters.STRING_TO_URI;
        TypeHelper uriHelper = TypeHelpers.URI;
        // referer and url go through STRING_TO_URI with no validator and no default, and the
        // environment is passed along as well.
        ExpressionValue<Uri> referer = JsonParsing.readExpression(it2, "referer", stringToUri, logger, it, uriHelper);
        ExpressionValue<Uri> url = JsonParsing.readExpression(it2, "url", stringToUri, logger, it, uriHelper);
        ExpressionValue<Long> visibilityPercentage = JsonParsing.readValidatedExpression(it2, "visibility_percentage", numberToLong, DivActionTemplate.VISIBILITY_PERCENTAGE_VALIDATOR, logger, DivActionTemplate.VISIBILITY_PERCENTAGE_DEFAULT, integerHelper);
        return new DivActionTemplate(disappearDuration, downloadCallbacks, logId, logLimit, payload, referer, url, visibilityPercentage);
    }
}
