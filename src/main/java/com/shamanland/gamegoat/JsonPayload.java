/*
 * Immutable pair of an identifier and the JSON object tied to it.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public final class JsonPayload {

    public final String id;

    public final JSONObject json;

    public JsonPayload(final String id, final JSONObject json) {
        this.id = id;
        this.json = json;
    }
}
