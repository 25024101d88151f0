/*
 * Declares the endpoints that the ApiFactory services call. The POST methods send a JSON body to
 * the relative path ifcall.do and ask for the connection to be closed afterwards. The GET methods
 * either carry full URLs, which override the base URL, or a relative path meant for the map
 * service.
 */
package kr.go.belveria.sqsmo.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kr.go.belveria.sqsmo.data.AddressData;
import kr.go.belveria.sqsmo.data.GeocodingData;
import kr.go.belveria.sqsmo.data.LoginServiceData;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.ReverseGeocodingData;
import kr.go.belveria.sqsmo.data.TokenData;

public interface ApiService {

    /**
     * ifcall.do resolves against the base of whichever proxy is in use, so these belong on the
     * proxy from getCovidService.
     */
    @POST("ifcall.do")
    @Headers({"Content-Type: application/json", "Connection: close"})
    Call<LoginServiceData> login(@Body RequestBody body);

    /**
     * Retrofit leaves a header out when its value is null, so a null token sends no such header.
     */
    @POST("ifcall.do")
    @Headers({"Content-Type: application/json", "Connection: close"})
    Call<TokenData> fetchToken(@Header("Autorization") String token, @Body RequestBody body);

    /**
     * Full URL, so the base URL is ignored; null Integer paging values are dropped from the query
     * string.
     */
    @GET("http://www.juso.go.kr/addrlink/addrEngApi.do")
    Call<AddressData> searchAddress(
            @Query("confmKey") String confmKey,
            @Query("currentPage") Integer currentPage,
            @Query("countPerPage") Integer countPerPage,
            @Query("keyword") String keyword,
            @Query("resultType") String resultType
    );

    /**
     * Sends the caller's sqsmoname header beside the token; both follow the same null-header rule
     * as fetchToken.
     */
    @POST("ifcall.do")
    @Headers({"Content-Type: application/json", "Connection: close"})
    Call<RetrofitData> postRetrofitData(
            @Header("Autorization") String auth,
            @Header("sqsmoname") String name,
            @Body RequestBody body);

    /**
     * Full URL with the key pair sent in headers; a null query parameter is omitted rather than
     * sent empty.
     */
    @GET("https://naveropenapi.apigw.ntruss.com/map-geocode/v2/geocode")
    Call<GeocodingData> geocode(
            @Header("X-NCP-APIGW-API-KEY-ID") String keyId,
            @Header("X-NCP-APIGW-API-KEY") String key,
            @Query("query") String address
    );

    /**
     * Relative, so it becomes v2/gc under the reverse-geocode base only on the proxy from
     * getMapService.
     */
    @GET("v2/gc")
    Call<ReverseGeocodingData> reverseGeocode(
            @Header("X-NCP-APIGW-API-KEY-ID") String keyId,
            @Header("X-NCP-APIGW-API-KEY") String key,
            @Query("coords") String coords,
            @Query("orders") String orders,
            @Query("output") String output
    );

    /**
     * Same parameters as searchAddress against a different full URL.
     */
    @GET("http://www.juso.go.kr/addrlink/addrLinkApi.do")
    Call<AddressData> searchAddressLink(
            @Query("confmKey") String confmKey,
            @Query("currentPage") Integer currentPage,
            @Query("countPerPage") Integer countPerPage,
            @Query("keyword") String keyword,
            @Query("resultType") String resultType
    );

}
