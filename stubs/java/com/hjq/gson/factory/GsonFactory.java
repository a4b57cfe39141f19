/* Stand-in for the GsonFactory library: only the members this app calls. */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * One shared Gson. When a JSON value does not fit its type, the callback is told (once, at the
 * innermost value) and the parse still fails as plain Gson would.
 */
public final class GsonFactory {
    private static ParseExceptionCallback callback;
    private static Gson gson;

    private GsonFactory() {
    }

    public static void setParseExceptionCallback(ParseExceptionCallback parseExceptionCallback) {
        callback = parseExceptionCallback;
    }

    public static synchronized Gson getSingletonGson() {
        if (gson == null) {
            // Void results (callers that ignore the data) skip whatever the server sent.
            gson = new GsonBuilder()
                    .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                        @Override
                        public void write(JsonWriter out, Void value) throws IOException {
                            out.nullValue();
                        }

                        @Override
                        public Void read(JsonReader in) throws IOException {
                            in.skipValue();
                            return null;
                        }
                    })
                    .registerTypeAdapterFactory(new ReportingFactory())
                    .create();
        }
        return gson;
    }

    private static final class ReportedException extends JsonParseException {
        ReportedException(Throwable cause) {
            super(cause);
        }
    }

    private static final class ReportingFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    // This stub reports the JSON path, and the parse then fails; GsonFactory skips
                    // the bad value, keeps the field's default and goes on parsing.
                    String path = in.getPath();
                    try {
                        return delegate.read(in);
                    } catch (ReportedException e) {
                        throw e;
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        if (callback != null) {
                            Class<? super T> raw = type.getRawType();
                            if (Collection.class.isAssignableFrom(raw)) {
                                callback.onParseListItemException(type, path, token);
                            } else if (Map.class.isAssignableFrom(raw)) {
                                // The map item key is always null in this stub; GsonFactory passes
                                // the key of the entry that failed.
                                callback.onParseMapItemException(type, path, null, token);
                            } else {
                                callback.onParseObjectException(type, path, token);
                            }
                        }
                        throw new ReportedException(e);
                    }
                }
            };
        }
    }
}
