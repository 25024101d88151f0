/*
 * Mutable holder of six string values, each with a getter and setter; no field is checked or
 * derived from another.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class BandData {

    /**
     * ISLPRSN_SN also appears in InsulatorData, but nothing links the two objects.
     */
    String ISLPRSN_SN;
    String SMTBND_SN;
    /**
     * The code and its _NM companion are stored separately; setting one leaves the other
     * unchanged, so callers must update both to keep them matching.
     */
    String SMTBND_STTUS_CODE;
    String SMTBND_STTUS_CODE_NM;
    String STNG_DT;
    String SMTBND_ESNTL_NM;

    public BandData (){
    }

    public String getISLPRSN_SN() {
        return ISLPRSN_SN;
    }

    public String getSMTBND_ESNTL_NM() {
        return SMTBND_ESNTL_NM;
    }

    public String getSMTBND_SN() {
        return SMTBND_SN;
    }

    public String getSMTBND_STTUS_CODE() {
        return SMTBND_STTUS_CODE;
    }

    public String getSMTBND_STTUS_CODE_NM() {
        return SMTBND_STTUS_CODE_NM;
    }

    public String getSTNG_DT() {
        return STNG_DT;
    }

    public void setISLPRSN_SN(String ISLPRSN_SN) {
        this.ISLPRSN_SN = ISLPRSN_SN;
    }

    public void setSMTBND_ESNTL_NM(String SMTBND_ESNTL_NM) {
        this.SMTBND_ESNTL_NM = SMTBND_ESNTL_NM;
    }

    public void setSMTBND_SN(String SMTBND_SN) {
        this.SMTBND_SN = SMTBND_SN;
    }

    public void setSMTBND_STTUS_CODE(String SMTBND_STTUS_CODE) {
        this.SMTBND_STTUS_CODE = SMTBND_STTUS_CODE;
    }

    public void setSMTBND_STTUS_CODE_NM(String SMTBND_STTUS_CODE_NM) {
        this.SMTBND_STTUS_CODE_NM = SMTBND_STTUS_CODE_NM;
    }

    public void setSTNG_DT(String STNG_DT) {
        this.STNG_DT = STNG_DT;
    }
}
