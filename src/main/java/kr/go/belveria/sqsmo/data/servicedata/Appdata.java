/*
 * Mutable holder for five string values, each with its own getter and setter; nothing is
 * validated, and every field starts null until its setter runs.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class Appdata {

    String APP_NM;
    String ANDROID_VER;
    String ANDROID_DOWN_LINK;
    String REGIST_DT;
    String PCKAGE_NM;

    /**
     * Sets nothing, so a new instance has all five fields null until they are filled.
     */
    public Appdata (){

    }
    public String getANDROID_DOWN_LINK() {
        return ANDROID_DOWN_LINK;
    }

    public String getANDROID_VER() {
        return ANDROID_VER;
    }

    public String getAPP_NM() {
        return APP_NM;
    }

    public String getPCKAGE_NM() {
        return PCKAGE_NM;
    }

    public String getREGIST_DT() {
        return REGIST_DT;
    }

    public void setANDROID_DOWN_LINK(String ANDROID_DOWN_LINK) {
        this.ANDROID_DOWN_LINK = ANDROID_DOWN_LINK;
    }

    public void setANDROID_VER(String ANDROID_VER) {
        this.ANDROID_VER = ANDROID_VER;
    }

    public void setAPP_NM(String APP_NM) {
        this.APP_NM = APP_NM;
    }

    public void setPCKAGE_NM(String PCKAGE_NM) {
        this.PCKAGE_NM = PCKAGE_NM;
    }

    public void setREGIST_DT(String REGIST_DT) {
        this.REGIST_DT = REGIST_DT;
    }
}
