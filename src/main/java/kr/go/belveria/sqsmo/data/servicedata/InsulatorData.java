/*
 * Holds one flat record of fifty-five String fields plus a Boolean detail flag, read and written
 * through getters and setters. The fields carry no annotations, are package-private and start
 * null, except detail_Flag, which starts false. Several fields come in pairs, such as a code
 * beside its _NM counterpart or a field beside its _F variant, and no method keeps a pair
 * consistent. Because the class is Serializable, a filled instance can be written out and read
 * back as one object.
 */
package kr.go.belveria.sqsmo.data.servicedata;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to deserialize
 * with InvalidClassException. Every field type here, String and Boolean, is itself serializable.
 */
public class InsulatorData implements Serializable{

    /**
     * The code and its _NM companion are independent; setting one does not touch the other, so a
     * caller changing ISLPRSN_STTUS_CODE must also set ISLPRSN_STTUS_CODE_NM or the two will
     * disagree.
     */
    String ISLPRSN_STTUS_CODE;
    String ISLPRSN_STTUS_CODE_NM;
    /**
     * TELNO and EMGNC_TELNO are separate strings with no format check; null and empty text are
     * both accepted and stored as given.
     */
    String TELNO;
    String ISLPRSN_CTPRVN_CODE;
    String ISLPRSN_CTPRVN_CODE_NM;
    /**
     * The ISLLC_ fields repeat the names used in LocationData, where each is documented; neither
     * class converts to the other, so values move between them field by field.
     */
    String ISLLC_BULD_NO;
    /**
     * WPS_ONOFF, like BLTH_ONOFF, is a String rather than a boolean, so any text is stored;
     * callers comparing it must allow for null, its value until set.
     */
    String WPS_ONOFF;
    String ISLPRSN_DONG_CODE;
    String ISLPRSN_DONG_CODE_NM;
    /**
     * ISL_BGNDE and ISL_BGNDE_F are independent strings; nothing derives the _F value from the
     * base one, so changing one leaves the other as it was.
     */
    String ISL_BGNDE;
    String ISLPRSN_SIGNGU_CODE;
    String ISLPRSN_SIGNGU_CODE_NM;
    String ISLLC_DONG;
    /**
     * Following LocationData's notes, ISLLC_YDNTS and ISLLC_XCNTS hold latitude and longitude as
     * text; Double.parseDouble("37.5") gives 37.5, while a null field makes it throw
     * NullPointerException and non-numeric text NumberFormatException.
     */
    String ISLLC_YDNTS;
    String ISLLC_XCNTS;
    String RN_ADDR;
    String CRTFC_NO;
    String SMTBND_USE_AT;
    String ISL_ENDDE;
    String SLFDGNSS_AM_CODE;
    String SLFDGNSS_AM_CODE_NM;
    String MNGR_SN;
    String ISLLC_CTPRVN;
    String ISLPRSN_NM;
    String ZIP_ADDR;
    String ISLLC_RN;
    String ISL_BGNDE_F;
    /**
     * SMTBND_SN and SMTBND_ESNTL_NM also appear in BandData under the same names; each object
     * keeps its own copy, and nothing here keeps them in sync.
     */
    String SMTBND_SN;
    String ISLLC_SIGNGU;
    String TRMNL_SN;
    String WPS_STTUS_CODE;
    String WPS_STTUS_CODE_NM;
    String EMGNC_TELNO;
    String ITEM_OPEN_AT;
    String NLTY_CODE;
    String LC_TRNSMIS_USE_AT;
    /**
     * ISLPRSN_YDNTS and ISLPRSN_XCNTS are separate from the ISLLC_ pair and are set independently
     * of it, so the two pairs may hold different values.
     */
    String ISLPRSN_YDNTS;
    String ISLLC_ETC_ADRES;
    String ISLPRSN_XCNTS;
    String SMTBND_ESNTL_NM;
    String PSPRNBR;
    String SEXDSTN_CODE_NM;
    String ISLLC_LI;
    String ISLLC_LNBR;
    String ISLPRSN_NTW_STTUS_CODE_NM;
    String BLTH_ONOFF;
    String SLFDGNSS_PM_CODE_NM;
    String SEXDSTN_CODE;
    String ISLPRSN_SN;
    String ISL_ENDDE_F;
    String SLFDGNSS_PM_CODE;
    /**
     * DISTANCE is a String, so sorting instances with compareTo on it orders lexically: "10" sorts
     * before "9". Parse it to a number first for numeric order.
     */
    String DISTANCE;
    String TRMNL_KND_CODE;
    String ISLPRSN_NTW_STTUS_CODE;
    String SLFDGNSS_GUBN_AT;
    /**
     * The one non-String field, preset to false so getDetail_Flag returns false, not null, on a
     * fresh instance. As a boxed Boolean it can still be set to null, and code that unboxes it, as
     * in if (getDetail_Flag()), would then throw NullPointerException.
     */
    Boolean detail_Flag = false;


    /**
     * Leaves every String field null and detail_Flag false; callers fill the record through the
     * setters.
     */
    public InsulatorData (){
    }

    /**
     * Getters return the stored reference as is, so unset fields come back null rather than as
     * empty strings.
     */
    public String getBLTH_ONOFF() {
        return BLTH_ONOFF;
    }

    public String getCRTFC_NO() {
        return CRTFC_NO;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    /**
     * Returns the boxed value exactly as stored, which is null after setDetail_Flag(null).
     */
    public Boolean getDetail_Flag() {
        return detail_Flag;
    }

    public String getEMGNC_TELNO() {
        return EMGNC_TELNO;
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

    public String getISLPRSN_CTPRVN_CODE() {
        return ISLPRSN_CTPRVN_CODE;
    }

    public String getISLPRSN_CTPRVN_CODE_NM() {
        return ISLPRSN_CTPRVN_CODE_NM;
    }

    public String getISLPRSN_DONG_CODE() {
        return ISLPRSN_DONG_CODE;
    }

    public String getISLPRSN_DONG_CODE_NM() {
        return ISLPRSN_DONG_CODE_NM;
    }

    public String getISLPRSN_NM() {
        return ISLPRSN_NM;
    }

    public String getISLPRSN_NTW_STTUS_CODE() {
        return ISLPRSN_NTW_STTUS_CODE;
    }

    public String getISLPRSN_NTW_STTUS_CODE_NM() {
        return ISLPRSN_NTW_STTUS_CODE_NM;
    }

    public String getISLPRSN_SIGNGU_CODE() {
        return ISLPRSN_SIGNGU_CODE;
    }

    public String getISLPRSN_SIGNGU_CODE_NM() {
        return ISLPRSN_SIGNGU_CODE_NM;
    }

    public String getISLPRSN_SN() {
        return ISLPRSN_SN;
    }

    public String getISLPRSN_STTUS_CODE() {
        return ISLPRSN_STTUS_CODE;
    }

    public String getISLPRSN_STTUS_CODE_NM() {
        return ISLPRSN_STTUS_CODE_NM;
    }

    public String getISLPRSN_XCNTS() {
        return ISLPRSN_XCNTS;
    }

    public String getISLPRSN_YDNTS() {
        return ISLPRSN_YDNTS;
    }

    public String getISL_BGNDE() {
        return ISL_BGNDE;
    }

    public String getISL_BGNDE_F() {
        return ISL_BGNDE_F;
    }

    public String getISL_ENDDE() {
        return ISL_ENDDE;
    }

    public String getISL_ENDDE_F() {
        return ISL_ENDDE_F;
    }

    public String getITEM_OPEN_AT() {
        return ITEM_OPEN_AT;
    }

    public String getLC_TRNSMIS_USE_AT() {
        return LC_TRNSMIS_USE_AT;
    }

    public String getMNGR_SN() {
        return MNGR_SN;
    }

    public String getNLTY_CODE() {
        return NLTY_CODE;
    }

    public String getPSPRNBR() {
        return PSPRNBR;
    }

    public String getRN_ADDR() {
        return RN_ADDR;
    }

    public String getSEXDSTN_CODE() {
        return SEXDSTN_CODE;
    }

    public String getSEXDSTN_CODE_NM() {
        return SEXDSTN_CODE_NM;
    }

    public String getSLFDGNSS_AM_CODE() {
        return SLFDGNSS_AM_CODE;
    }

    public String getSLFDGNSS_AM_CODE_NM() {
        return SLFDGNSS_AM_CODE_NM;
    }

    public String getSLFDGNSS_GUBN_AT() {
        return SLFDGNSS_GUBN_AT;
    }

    public String getSLFDGNSS_PM_CODE() {
        return SLFDGNSS_PM_CODE;
    }

    public String getSLFDGNSS_PM_CODE_NM() {
        return SLFDGNSS_PM_CODE_NM;
    }

    public String getSMTBND_ESNTL_NM() {
        return SMTBND_ESNTL_NM;
    }

    public String getSMTBND_SN() {
        return SMTBND_SN;
    }

    public String getSMTBND_USE_AT() {
        return SMTBND_USE_AT;
    }

    public String getTELNO() {
        return TELNO;
    }

    public String getTRMNL_KND_CODE() {
        return TRMNL_KND_CODE;
    }

    public String getTRMNL_SN() {
        return TRMNL_SN;
    }

    public String getWPS_ONOFF() {
        return WPS_ONOFF;
    }

    public String getWPS_STTUS_CODE() {
        return WPS_STTUS_CODE;
    }

    public String getWPS_STTUS_CODE_NM() {
        return WPS_STTUS_CODE_NM;
    }

    public String getZIP_ADDR() {
        return ZIP_ADDR;
    }

    /**
     * Setters assign the argument directly, with no validation, trimming or update of related
     * fields; the last call wins.
     */
    public void setBLTH_ONOFF(String BLTH_ONOFF) {
        this.BLTH_ONOFF = BLTH_ONOFF;
    }

    public void setCRTFC_NO(String CRTFC_NO) {
        this.CRTFC_NO = CRTFC_NO;
    }

    /**
     * Stores the text unchanged, with no trimming or number check, so " 5" and "5" are kept as
     * different values.
     */
    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    /**
     * Accepts null as well as true or false; passing null replaces the initial false.
     */
    public void setDetail_Flag(Boolean detail_Flag) {
        this.detail_Flag = detail_Flag;
    }

    public void setEMGNC_TELNO(String EMGNC_TELNO) {
        this.EMGNC_TELNO = EMGNC_TELNO;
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

    public void setISLPRSN_CTPRVN_CODE(String ISLPRSN_CTPRVN_CODE) {
        this.ISLPRSN_CTPRVN_CODE = ISLPRSN_CTPRVN_CODE;
    }

    public void setISLPRSN_CTPRVN_CODE_NM(String ISLPRSN_CTPRVN_CODE_NM) {
        this.ISLPRSN_CTPRVN_CODE_NM = ISLPRSN_CTPRVN_CODE_NM;
    }

    public void setISLPRSN_DONG_CODE(String ISLPRSN_DONG_CODE) {
        this.ISLPRSN_DONG_CODE = ISLPRSN_DONG_CODE;
    }

    public void setISLPRSN_DONG_CODE_NM(String ISLPRSN_DONG_CODE_NM) {
        this.ISLPRSN_DONG_CODE_NM = ISLPRSN_DONG_CODE_NM;
    }

    public void setISLPRSN_NM(String ISLPRSN_NM) {
        this.ISLPRSN_NM = ISLPRSN_NM;
    }

    public void setISLPRSN_NTW_STTUS_CODE(String ISLPRSN_NTW_STTUS_CODE) {
        this.ISLPRSN_NTW_STTUS_CODE = ISLPRSN_NTW_STTUS_CODE;
    }

    public void setISLPRSN_NTW_STTUS_CODE_NM(String ISLPRSN_NTW_STTUS_CODE_NM) {
        this.ISLPRSN_NTW_STTUS_CODE_NM = ISLPRSN_NTW_STTUS_CODE_NM;
    }

    public void setISLPRSN_SIGNGU_CODE(String ISLPRSN_SIGNGU_CODE) {
        this.ISLPRSN_SIGNGU_CODE = ISLPRSN_SIGNGU_CODE;
    }

    public void setISLPRSN_SIGNGU_CODE_NM(String ISLPRSN_SIGNGU_CODE_NM) {
        this.ISLPRSN_SIGNGU_CODE_NM = ISLPRSN_SIGNGU_CODE_NM;
    }

    public void setISLPRSN_SN(String ISLPRSN_SN) {
        this.ISLPRSN_SN = ISLPRSN_SN;
    }

    public void setISLPRSN_STTUS_CODE(String ISLPRSN_STTUS_CODE) {
        this.ISLPRSN_STTUS_CODE = ISLPRSN_STTUS_CODE;
    }

    public void setISLPRSN_STTUS_CODE_NM(String ISLPRSN_STTUS_CODE_NM) {
        this.ISLPRSN_STTUS_CODE_NM = ISLPRSN_STTUS_CODE_NM;
    }

    public void setISLPRSN_XCNTS(String ISLPRSN_XCNTS) {
        this.ISLPRSN_XCNTS = ISLPRSN_XCNTS;
    }

    public void setISLPRSN_YDNTS(String ISLPRSN_YDNTS) {
        this.ISLPRSN_YDNTS = ISLPRSN_YDNTS;
    }

    public void setISL_BGNDE(String ISL_BGNDE) {
        this.ISL_BGNDE = ISL_BGNDE;
    }

    public void setISL_BGNDE_F(String ISL_BGNDE_F) {
        this.ISL_BGNDE_F = ISL_BGNDE_F;
    }

    public void setISL_ENDDE(String ISL_ENDDE) {
        this.ISL_ENDDE = ISL_ENDDE;
    }

    public void setISL_ENDDE_F(String ISL_ENDDE_F) {
        this.ISL_ENDDE_F = ISL_ENDDE_F;
    }

    public void setITEM_OPEN_AT(String ITEM_OPEN_AT) {
        this.ITEM_OPEN_AT = ITEM_OPEN_AT;
    }

    public void setLC_TRNSMIS_USE_AT(String LC_TRNSMIS_USE_AT) {
        this.LC_TRNSMIS_USE_AT = LC_TRNSMIS_USE_AT;
    }

    public void setMNGR_SN(String MNGR_SN) {
        this.MNGR_SN = MNGR_SN;
    }

    public void setNLTY_CODE(String NLTY_CODE) {
        this.NLTY_CODE = NLTY_CODE;
    }

    public void setPSPRNBR(String PSPRNBR) {
        this.PSPRNBR = PSPRNBR;
    }

    public void setRN_ADDR(String RN_ADDR) {
        this.RN_ADDR = RN_ADDR;
    }

    public void setSEXDSTN_CODE(String SEXDSTN_CODE) {
        this.SEXDSTN_CODE = SEXDSTN_CODE;
    }

    public void setSEXDSTN_CODE_NM(String SEXDSTN_CODE_NM) {
        this.SEXDSTN_CODE_NM = SEXDSTN_CODE_NM;
    }

    public void setSLFDGNSS_AM_CODE(String SLFDGNSS_AM_CODE) {
        this.SLFDGNSS_AM_CODE = SLFDGNSS_AM_CODE;
    }

    public void setSLFDGNSS_AM_CODE_NM(String SLFDGNSS_AM_CODE_NM) {
        this.SLFDGNSS_AM_CODE_NM = SLFDGNSS_AM_CODE_NM;
    }

    public void setSLFDGNSS_GUBN_AT(String SLFDGNSS_GUBN_AT) {
        this.SLFDGNSS_GUBN_AT = SLFDGNSS_GUBN_AT;
    }

    public void setSLFDGNSS_PM_CODE(String SLFDGNSS_PM_CODE) {
        this.SLFDGNSS_PM_CODE = SLFDGNSS_PM_CODE;
    }

    public void setSLFDGNSS_PM_CODE_NM(String SLFDGNSS_PM_CODE_NM) {
        this.SLFDGNSS_PM_CODE_NM = SLFDGNSS_PM_CODE_NM;
    }

    public void setSMTBND_ESNTL_NM(String SMTBND_ESNTL_NM) {
        this.SMTBND_ESNTL_NM = SMTBND_ESNTL_NM;
    }

    public void setSMTBND_SN(String SMTBND_SN) {
        this.SMTBND_SN = SMTBND_SN;
    }

    public void setSMTBND_USE_AT(String SMTBND_USE_AT) {
        this.SMTBND_USE_AT = SMTBND_USE_AT;
    }

    public void setTELNO(String TELNO) {
        this.TELNO = TELNO;
    }

    public void setTRMNL_KND_CODE(String TRMNL_KND_CODE) {
        this.TRMNL_KND_CODE = TRMNL_KND_CODE;
    }

    public void setTRMNL_SN(String TRMNL_SN) {
        this.TRMNL_SN = TRMNL_SN;
    }

    public void setWPS_ONOFF(String WPS_ONOFF) {
        this.WPS_ONOFF = WPS_ONOFF;
    }

    public void setWPS_STTUS_CODE(String WPS_STTUS_CODE) {
        this.WPS_STTUS_CODE = WPS_STTUS_CODE;
    }

    public void setWPS_STTUS_CODE_NM(String WPS_STTUS_CODE_NM) {
        this.WPS_STTUS_CODE_NM = WPS_STTUS_CODE_NM;
    }

    public void setZIP_ADDR(String ZIP_ADDR) {
        this.ZIP_ADDR = ZIP_ADDR;
    }




}
