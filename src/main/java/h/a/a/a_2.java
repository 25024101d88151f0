package h.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds one converter per requested type from the Gson instance given to the factory method, so
 * every converter uses that instance's adapters and settings.
 */
public final class a_2 extends Converter.Factory {
    private final Gson a;

    private a_2(Gson gson){
        this.a = gson;
    }

    /**
     * Rejects null at creation so a missing Gson fails here rather than on the first conversion.
     */
    public static a_2 a(Gson gson){
        if(gson==null)throw new NullPointerException("gson == null");
        return new a_2(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit){
        // Reading direction: the Gson adapter for the exact requested type, wrapped so that one
        // read consumes the whole document.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit){
        // Writing direction: the same adapter lookup, wrapped by b_2 to produce a JSON body.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b_2<>(a, adapter);
    }
}
