package h.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Serializes a value to UTF-8 JSON through the given adapter, producing a body labelled as JSON.
 */
final class b_2<T> implements Converter<T, RequestBody> {
    private static final MediaType a = MediaType.get("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final Gson c;
    private final TypeAdapter<T> d;

    b_2(Gson gson, TypeAdapter<T> adapter){
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException{
        Buffer buffer = new Buffer();
        // The writer charset must match the charset named in the media type, or non-ASCII text
        // would not decode correctly.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), b);
        JsonWriter jsonWriter = c.newJsonWriter(writer);
        d.write(jsonWriter, value);
        // Closing flushes the buffered writer; reading the buffer before this could give an
        // incomplete body.
        jsonWriter.close();
        return RequestBody.create(a, buffer.readByteString());
    }
}
