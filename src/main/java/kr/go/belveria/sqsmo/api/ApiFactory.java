package kr.go.belveria.sqsmo.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import f.F;

import h.w;

import java.util.concurrent.TimeUnit;

public class ApiFactory {
    private F httpClient;
    private Gson gson;
    private w covidRetrofit;
    private w mapRetrofit;
    private f.b.a_2 loggingInterceptor;

    public ApiFactory() {
        loggingInterceptor = new f.b.a_2();
        loggingInterceptor.a(f.b.a_2.a_3.NONE);    //keep request and response contents out of the log

        F.a_2 builder = new F.a_2();
        builder.b(20, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .a(loggingInterceptor)
                .a(false)
                .a((f.d_2) null);
        httpClient = builder.a();
        gson = new GsonBuilder().setLenient().create();

        w.a_2 mbuilder = new w.a_2();
        covidRetrofit = mbuilder.a("https://covid19n.belveria.go.kr/")
                .a(httpClient)
                .a(h.a.a.a_2.a(gson))
                .a();

        w.a_2 wbuilder = new w.a_2();
        mapRetrofit = wbuilder.a("https://naveropenapi.apigw.ntruss.com/map-reversegeocode/")
                .a(httpClient)
                .a(h.a.a.a_2.a(gson))
                .a();
    }

    public ApiService getMapService() {
        return mapRetrofit.a(ApiService.class);
    }

    public ApiService getCovidService(){
        return covidRetrofit.a(ApiService.class);
    }

}
