package kr.go.belveria.sqsmo.api;

import f.N;

import h.b.e_2;
import h.b.h_2;
import h.b.i;
import h.b.l;
import h.b.q;

import kr.go.belveria.sqsmo.data.AddressData;
import kr.go.belveria.sqsmo.data.GeocodingData;
import kr.go.belveria.sqsmo.data.LoginServiceData;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.ReverseGeocodingData;
import kr.go.belveria.sqsmo.data.TokenData;

public interface ApiService {

    @l("ifcall.do")
    @i({"Content-Type: application/json", "Connection: close"})
    h.b_2<LoginServiceData> login(@h.b.a_2 N body);

    @l("ifcall.do")
    @i({"Content-Type: application/json", "Connection: close"})
    h.b_2<TokenData> fetchToken(@h_2("Autorization") String token, @h.b.a_2 N body);

    @e_2("http://www.juso.go.kr/addrlink/addrEngApi.do")
    h.b_2<AddressData> searchAddress(
            @q("confmKey") String confmKey,
            @q("currentPage") Integer currentPage,
            @q("countPerPage") Integer countPerPage,
            @q("keyword") String keyword,
            @q("resultType") String resultType
    );

    @l("ifcall.do")
    @i({"Content-Type: application/json", "Connection: close"})
    h.b_2<RetrofitData> postRetrofitData(
            @h_2("Autorization") String auth,
            @h_2("sqsmoname") String name,
            @h.b.a_2 N body);

    @e_2("https://naveropenapi.apigw.ntruss.com/map-geocode/v2/geocode")
    h.b_2<GeocodingData> geocode(
            @h_2("X-NCP-APIGW-API-KEY-ID") String keyId,
            @h_2("X-NCP-APIGW-API-KEY") String key,
            @q("query") String address
    );

    @e_2("v2/gc")
    h.b_2<ReverseGeocodingData> reverseGeocode(
            @h_2("X-NCP-APIGW-API-KEY-ID") String keyId,
            @h_2("X-NCP-APIGW-API-KEY") String key,
            @q("coords") String coords,
            @q("orders") String orders,
            @q("output") String output
    );

    @e_2("http://www.juso.go.kr/addrlink/addrLinkApi.do")
    h.b_2<AddressData> searchAddressLink(
            @q("confmKey") String confmKey,
            @q("currentPage") Integer currentPage,
            @q("countPerPage") Integer countPerPage,
            @q("keyword") String keyword,
            @q("resultType") String resultType
    );

}
