/*
 * Reads a SNCLiveOddsData by hand so that "pid" may arrive as either a JSON number or a JSON
 * string. The reader walks the object's keys, stores pid through the package-private setter and
 * skips every other value. The rest of the object is left at its constructor defaults.
 */
package com.mivotix.mobile.android_sdk.entity.eventsource;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class SNCLiveOddsDataAdapter extends TypeAdapter<SNCLiveOddsData> {

    @Override
    public void write(JsonWriter out, SNCLiveOddsData value) throws IOException {
    }

    @Override
    public SNCLiveOddsData read(JsonReader in) throws IOException {
        SNCLiveOddsData odds = new SNCLiveOddsData();
        in.beginObject();
        String fieldname = null;
        while (in.hasNext()) {
            JsonToken token = in.peek();
            if (token.equals(JsonToken.NAME)) {
                fieldname = in.nextName();
            }
            if (null != fieldname) {
                if (fieldname.equals("pid")) { //pid field, numeric or string
                    // A numeric pid such as 12345 is read as a long and stored as "12345". A null
                    // or any other token is skipped, and pid stays null.
                    if (in.peek() == JsonToken.NUMBER) {
                        odds.setPid(String.valueOf(in.nextLong()));
                    } else if (in.peek() == JsonToken.STRING) {
                        odds.setPid(in.nextString());
                    } else {
                        in.skipValue();
                    }
                } else {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return odds;
    }

}
