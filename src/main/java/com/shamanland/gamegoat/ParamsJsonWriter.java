/*
 * Writes a JSON "params" object that holds a "firstline" object with the code, followed by the
 * entries of the map.
 */
package com.shamanland.gamegoat;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ParamsJsonWriter implements JsonWritable {
    public final int code;
    public final Map params;

    public ParamsJsonWriter(int code, Map params) {
        this.code = code;
        this.params = params;
    }

    @Override
    public final void write(JsonWriter jw) throws IOException {
        // The caller must already have opened an object, because name is only valid inside one.
        // With code 200 the output begins "params":{"firstline":{"code":200}.
        jw
            .name("params").beginObject()
            .name("firstline").beginObject()
            .name("code").value(code)
            .endObject();
        // The map's entries are written inside params, after firstline has been closed.
        JsonMapWriter.writeMap(jw, params);
        jw.endObject();
    }
}
