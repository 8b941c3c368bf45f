/*
 * Parses one JSON object from a reader and returns its nextRequestWaitMillis value in an AutoValue
 * instance. The value is accepted as a JSON number or as a numeric string, other fields are
 * skipped, and the JSON reader is closed on every exit path.
 */
package com.shamanland.gamegoat;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class WaitTimeResponse {

    public abstract long getNextRequestWaitMillis();

    public static WaitTimeResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // Example: the string "1500" becomes 1500 through Long.parseLong, while
                    // non-numeric text throws NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // Returning at the first match leaves any fields after it unread.
                        return new AutoValue_WaitTimeResponse(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return new AutoValue_WaitTimeResponse(jsonReader.nextLong());
                    }
                }
                jsonReader.skipValue();
            }
            // Reached only when the object ends without that field.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
