/*
 * Holds three string values with direct getters and setters and no checks; fields have package
 * access and start null, so an unset value reads back as null.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class WpsData {
	
	String STNG_DT		;   //설정 날짜 String
	String WPS_STTUS_CODE		;   // WPS 상태 코드 String
	String WPS_STTUS_CODE_NM		;   // WPS 상태 코드 명 String
	
	
	public String getSTNG_DT() {
		return STNG_DT;
	}
	public String getWPS_STTUS_CODE() {
		return WPS_STTUS_CODE;
	}
	public String getWPS_STTUS_CODE_NM() {
		return WPS_STTUS_CODE_NM;
	}
	public void setSTNG_DT(String sTNG_DT) {
		STNG_DT = sTNG_DT;
	}
	public void setWPS_STTUS_CODE(String wPS_STTUS_CODE) {
		WPS_STTUS_CODE = wPS_STTUS_CODE;
	}
	public void setWPS_STTUS_CODE_NM(String wPS_STTUS_CODE_NM) {
		WPS_STTUS_CODE_NM = wPS_STTUS_CODE_NM;
	}
	
}
