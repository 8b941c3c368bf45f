/*
 * Two-argument adapter, shared through INSTANCE, that casts its arguments to is1 and JSONObject
 * and runs FadeTransitionSpec.PARSER.parse; other argument types throw ClassCastException.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class ParserFunction extends jc1 implements a21 {
    public static final ParserFunction INSTANCE = new ParserFunction();

    public ParserFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object environment, Object json) {
        return FadeTransitionSpec.PARSER.parse((is1) environment, (JSONObject) json);
    }
}
