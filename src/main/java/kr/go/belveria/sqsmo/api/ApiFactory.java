/*
 * Builds one OkHttpClient and two Retrofit instances on it, one per base URL, both converting JSON
 * through a lenient Gson and posting callbacks to the main thread. The getters return ApiService
 * proxies tied to those bases, so a relative path resolves against the base of the proxy it is
 * called on, while full URLs in ApiService ignore it.
 */
package kr.go.belveria.sqsmo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiFactory {
    private OkHttpClient httpClient;
    private Gson gson;
    private Retrofit covidRetrofit;
    private Retrofit mapRetrofit;
    private HttpLoggingInterceptor loggingInterceptor;

    public ApiFactory() {
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);    //keep request and response contents out of the log

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A dropped connection fails the call instead of being retried, and no response cache is
        // kept.
        builder.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(false)
                .cache(null);
        // Setting "sqsmo.server" (e.g. http://127.0.0.1:8080) sends every request to that server, path kept.
        final HttpUrl server = HttpUrl.parse(System.getProperty("sqsmo.server", ""));
        // parse gives null when the property is unset or not a URL, and then nothing is rewritten.
        // The query string survives too, and full URLs from ApiService are redirected as well. The
        // rewrite runs after the logging interceptor, which therefore sees the original URL.
        if (server != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
        }
        httpClient = builder.build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Lenient parsing lets responses with minor JSON syntax deviations still be converted.
        gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder mbuilder = new Retrofit.Builder();
        covidRetrofit = mbuilder.baseUrl("https://covid19n.belveria.go.kr/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(mainHandler::post)
                .build();

        Retrofit.Builder wbuilder = new Retrofit.Builder();
        mapRetrofit = wbuilder.baseUrl("https://naveropenapi.apigw.ntruss.com/map-reversegeocode/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Each call builds a new proxy; all of them share the one client and its connection pool.
     */
    public ApiService getMapService() {
        return mapRetrofit.create(ApiService.class);
    }

    public ApiService getCovidService(){
        return covidRetrofit.create(ApiService.class);
    }

}
