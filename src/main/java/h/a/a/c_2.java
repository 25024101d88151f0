package h.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

/**
 * Reads one JSON value with the given adapter and always closes the source, on success or failure.
 */
final class c_2<T> implements Converter<ResponseBody, T> {

    private final Gson a;
    private final TypeAdapter<T> b;

    c_2(Gson gson, TypeAdapter<T> adapter){
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException{
        JsonReader jsonReader = a.newJsonReader(value.charStream());
        try{
            T result = b.read(jsonReader);
            // Anything left after the value, such as a second document or trailing tokens, is an
            // error rather than being silently ignored.
            if(jsonReader.peek() != JsonToken.END_DOCUMENT){
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally{
            value.close();
        }
    }
}
