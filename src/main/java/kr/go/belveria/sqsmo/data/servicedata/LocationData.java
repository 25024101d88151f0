/*
 * Holds one location as ten separate address and coordinate parts plus two whole-address strings.
 * The ten parts can be passed in a single constructor call or set one at a time. NEW_ADDR and
 * OLD_ADDR can only be set through their setters and are never built from the parts.
 */
package kr.go.belveria.sqsmo.data.servicedata;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field list changes the derived
 * ID and makes earlier serialized copies unreadable.
 */
public class LocationData implements Serializable{


    /*
      ISLLC_XCNTS      상세위치 경도
      ISLLC_YDNTS      상세위치 위도
      ISLLC_CTPRVN     시도
      ISLLC_SIGNGU     시군구
      ISLLC_DONG       법정동
      ISLLC_LI         법정리
      ISLLC_LNBR       법정리하 번지
      ISLLC_RN         도로명
      ISLLC_BULD_NO    건물번호
      ISLLC_ETC_ADRES  기타주소
      NEW_ADDR         도로명 주소
      OLD_ADDR         지번 주소
    */
    String ISLLC_XCNTS;
    /**
     * Coordinates are plain text; Double.parseDouble("127.0") gives 127.0, and a null field throws
     * NullPointerException when parsed.
     */
    String ISLLC_YDNTS;
    String ISLLC_CTPRVN;
    String ISLLC_SIGNGU;
    String ISLLC_DONG;
    String ISLLC_LI;
    String ISLLC_LNBR;
    String ISLLC_RN;
    String ISLLC_BULD_NO;
    String ISLLC_ETC_ADRES;

    /**
     * These whole-address forms are separate from the part fields; changing a part does not update
     * them, so they can fall out of step unless they are set again.
     */
    String NEW_ADDR;
    String OLD_ADDR;



    /**
     * Leaves every field null; fill it through the setters.
     */
    public LocationData(){}

    /**
     * Arguments map one to one, in order, onto the ten ISLLC_ fields, and all are String, so
     * swapped arguments still compile. For example, new LocationData("127.0", "37.5", ...) puts
     * 127.0 into ISLLC_XCNTS, the longitude, and 37.5 into ISLLC_YDNTS. NEW_ADDR and OLD_ADDR stay
     * null.
     */
    public LocationData(String ISLLC_XCNTS,
                        String ISLLC_YDNTS,
                        String ISLLC_CTPRVN,
                        String ISLLC_SIGNGU,
                        String ISLLC_DONG,
                        String ISLLC_LI,
                        String ISLLC_LNBR,
                        String ISLLC_RN,
                        String ISLLC_BULD_NO,
                        String ISLLC_ETC_ADRES){
        this.ISLLC_XCNTS = ISLLC_XCNTS;
        this.ISLLC_YDNTS = ISLLC_YDNTS;
        this.ISLLC_CTPRVN = ISLLC_CTPRVN;
        this.ISLLC_SIGNGU = ISLLC_SIGNGU;
        this.ISLLC_DONG = ISLLC_DONG;
        this.ISLLC_LI = ISLLC_LI;
        this.ISLLC_LNBR = ISLLC_LNBR;
        this.ISLLC_RN = ISLLC_RN;
        this.ISLLC_BULD_NO = ISLLC_BULD_NO;
        this.ISLLC_ETC_ADRES = ISLLC_ETC_ADRES;

    }

    public String getISLLC_BULD_NO() {
        return ISLLC_BULD_NO;
    }

    public String getISLLC_CTPRVN() {
        return ISLLC_CTPRVN;
    }

    public String getISLLC_DONG() {
        return ISLLC_DONG;
    }

    public String getISLLC_ETC_ADRES() {
        return ISLLC_ETC_ADRES;
    }

    public String getISLLC_LI() {
        return ISLLC_LI;
    }

    public String getISLLC_LNBR() {
        return ISLLC_LNBR;
    }

    public String getISLLC_RN() {
        return ISLLC_RN;
    }

    public String getISLLC_SIGNGU() {
        return ISLLC_SIGNGU;
    }

    public String getISLLC_XCNTS() {
        return ISLLC_XCNTS;
    }

    public String getISLLC_YDNTS() {
        return ISLLC_YDNTS;
    }

    public String getNEW_ADDR() {
        return NEW_ADDR;
    }

    public String getOLD_ADDR() {
        return OLD_ADDR;
    }

    public void setISLLC_BULD_NO(String ISLLC_BULD_NO) {
        this.ISLLC_BULD_NO = ISLLC_BULD_NO;
    }

    public void setISLLC_CTPRVN(String ISLLC_CTPRVN) {
        this.ISLLC_CTPRVN = ISLLC_CTPRVN;
    }

    public void setISLLC_DONG(String ISLLC_DONG) {
        this.ISLLC_DONG = ISLLC_DONG;
    }

    public void setISLLC_ETC_ADRES(String ISLLC_ETC_ADRES) {
        this.ISLLC_ETC_ADRES = ISLLC_ETC_ADRES;
    }

    public void setISLLC_LI(String ISLLC_LI) {
        this.ISLLC_LI = ISLLC_LI;
    }

    public void setISLLC_LNBR(String ISLLC_LNBR) {
        this.ISLLC_LNBR = ISLLC_LNBR;
    }

    public void setISLLC_RN(String ISLLC_RN) {
        this.ISLLC_RN = ISLLC_RN;
    }

    public void setISLLC_SIGNGU(String ISLLC_SIGNGU) {
        this.ISLLC_SIGNGU = ISLLC_SIGNGU;
    }

    public void setISLLC_XCNTS(String ISLLC_XCNTS) {
        this.ISLLC_XCNTS = ISLLC_XCNTS;
    }

    public void setISLLC_YDNTS(String ISLLC_YDNTS) {
        this.ISLLC_YDNTS = ISLLC_YDNTS;
    }

    public void setNEW_ADDR(String NEW_ADDR) {
        this.NEW_ADDR = NEW_ADDR;
    }

    public void setOLD_ADDR(String OLD_ADDR) {
        this.OLD_ADDR = OLD_ADDR;
    }

}
