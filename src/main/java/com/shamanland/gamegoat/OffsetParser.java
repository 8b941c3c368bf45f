/*
 * Parses a JSON object into an OffsetValue by reading the dimensions under keys "x" and "y" with
 * the shared Dimension parser.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

// JSON-parser for OffsetValue
public final class OffsetParser extends BaseLambda implements TwoArgFunction {

    public static final OffsetParser INSTANCE = new OffsetParser();

    @Override
    public final Object invoke(Object context, Object jsonValue) {
        ParsingEnvironment environment = (ParsingEnvironment) context;
        JSONObject json = (JSONObject) jsonValue;
        ParsingLogger logger = environment.logger();
        DimensionParser parser = Dimension.PARSER;

        // x is read through readObject with the environment's logger, while y is read through
        // readValue with JsonReader.DEFAULT and then cast to Dimension.
        var horizontal = JsonReader.readObject(json, "x", parser, logger, environment);
        var vertical = (Dimension) JsonReader.readValue(json, "y", parser, JsonReader.DEFAULT, environment);
        return new OffsetValue(horizontal, vertical);
    }

    public OffsetParser() {
        // Passes 2 to BaseLambda, the same count as invoke's parameters.
        super(2);
    }
}
