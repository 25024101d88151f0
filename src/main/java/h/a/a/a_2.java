package h.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import f.N;
import f.Q;

import h.e_2;
import h.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds one converter per requested type from the Gson instance given to the factory method, so
 * every converter uses that instance's adapters and settings.
 */
public final class a_2 extends e_2.a_2 {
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
    public e_2<Q, ?> a(Type type, Annotation[] annotations, w retrofit){
        // Reading direction: the Gson adapter for the exact requested type, wrapped so that one
        // read consumes the whole document.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public e_2<?, N> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, w retrofit){
        // Writing direction: the same adapter lookup, wrapped by b_2 to produce a JSON body.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b_2<>(a, adapter);
    }
}
