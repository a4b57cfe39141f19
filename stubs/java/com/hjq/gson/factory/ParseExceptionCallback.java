/* Stand-in for the GsonFactory library: only the members this app calls. */
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told when a JSON value does not fit the model's type. */
public interface ParseExceptionCallback {
    void onParseObjectException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);

    void onParseListItemException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);

    void onParseMapItemException(TypeToken<?> typeToken, String fieldName, String mapItemKey, JsonToken jsonToken);
}
