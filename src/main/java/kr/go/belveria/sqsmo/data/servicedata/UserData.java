/*
 * Holds sixteen string values that Gson can fill from or write to JSON, each field bound to a
 * fixed key by its annotation. Every field starts as an empty string, so a fresh instance, or one
 * Gson built through the implicit no-argument constructor from JSON lacking a key, yields ""
 * rather than null from that getter. Accessors read and write the fields directly, with no checks.
 */
package kr.go.belveria.sqsmo.data.servicedata;

import com.google.gson.annotations.SerializedName;

public class UserData {
	
	
	/**
	 * Each annotation names the same key as its field, so the JSON key stays fixed even if the
	 * field is renamed; changing the annotation string instead changes what Gson reads and writes.
	 */
	@SerializedName("MNGR_SN")
	String	MNGR_SN = "";
	
	@SerializedName("MNGR_NM")
	String	MNGR_NM = "";
	
	@SerializedName("MBTLNUM")
	String	MBTLNUM = "";
	
	@SerializedName("PSITN_CTPRVN_CODE")
	String	PSITN_CTPRVN_CODE = "";
		
	@SerializedName("PSITN_CTPRVN_CODE_NM")
	String	PSITN_CTPRVN_CODE_NM = "";
	
	@SerializedName("PSITN_SIGNGU_CODE")
	String	PSITN_SIGNGU_CODE = "";		
	
	@SerializedName("PSITN_SIGNGU_CODE_NM")
	String	PSITN_SIGNGU_CODE_NM = "";
	
	@SerializedName("PSITN_DEPT_CODE")
	String	PSITN_DEPT_CODE = "";
	
	@SerializedName("PSITN_DEPT_CODE_NM")
	String	PSITN_DEPT_CODE_NM = "";	
	
	@SerializedName("OFFM_TELNO")
	String	OFFM_TELNO = "";
		
	@SerializedName("MNGR_SE_CODE")
	String	MNGR_SE_CODE = "";
	
	@SerializedName("MNGR_SE_CODE_NM")
	String	MNGR_SE_CODE_NM = "";
	
	@SerializedName("PUSHID")
	String	PUSHID = "";
	
	@SerializedName("MNGR_CLSF")
	String	MNGR_CLSF = "";
	
	@SerializedName("LOGIN_ID")
	String LOGIN_ID = "";
	
	@SerializedName("ENCPT_DECD_KEY")
	String ENCPT_DECD_KEY = "";
	


	/**
	 * Getters return the stored value unchanged; Gson sets and reads fields by reflection, not
	 * through these methods, so logic added here would not run during parsing or serialization.
	 */
	public String getENCPT_DECD_KEY() {
		return ENCPT_DECD_KEY;
	}


	public String getLOGIN_ID() {
		return LOGIN_ID;
	}


	public String getMBTLNUM() {
		return MBTLNUM;
	}


	public String getMNGR_CLSF() {
		return MNGR_CLSF;
	}


	public String getMNGR_NM() {
		return MNGR_NM;
	}


	public String getMNGR_SE_CODE() {
		return MNGR_SE_CODE;
	}


	public String getMNGR_SE_CODE_NM() {
		return MNGR_SE_CODE_NM;
	}


	public String getMNGR_SN() {
		return MNGR_SN;
	}


	public String getOFFM_TELNO() {
		return OFFM_TELNO;
	}


	public String getPSITN_CTPRVN_CODE() {
		return PSITN_CTPRVN_CODE;
	}


	public String getPSITN_CTPRVN_CODE_NM() {
		return PSITN_CTPRVN_CODE_NM;
	}


	public String getPSITN_DEPT_CODE() {
		return PSITN_DEPT_CODE;
	}


	public String getPSITN_DEPT_CODE_NM() {
		return PSITN_DEPT_CODE_NM;
	}


	public String getPSITN_SIGNGU_CODE() {
		return PSITN_SIGNGU_CODE;
	}


	public String getPSITN_SIGNGU_CODE_NM() {
		return PSITN_SIGNGU_CODE_NM;
	}


	public String getPUSHID() {
		return PUSHID;
	}


	/**
	 * Setters store the argument as given, so passing null replaces the empty-string default and
	 * later getters return null.
	 */
	public void setENCPT_DECD_KEY(String eNCPT_DECD_KEY) {
		ENCPT_DECD_KEY = eNCPT_DECD_KEY;
	}


	public void setLOGIN_ID(String lOGIN_ID) {
		LOGIN_ID = lOGIN_ID;
	}


	public void setMBTLNUM(String mBTLNUM) {
		MBTLNUM = mBTLNUM;
	}


	public void setMNGR_CLSF(String mNGR_CLSF) {
		MNGR_CLSF = mNGR_CLSF;
	}


	public void setMNGR_NM(String mNGR_NM) {
		MNGR_NM = mNGR_NM;
	}


	public void setMNGR_SE_CODE(String mNGR_SE_CODE) {
		MNGR_SE_CODE = mNGR_SE_CODE;
	}


	public void setMNGR_SE_CODE_NM(String mNGR_SE_CODE_NM) {
		MNGR_SE_CODE_NM = mNGR_SE_CODE_NM;
	}


	public void setMNGR_SN(String mNGR_SN) {
		MNGR_SN = mNGR_SN;
	}


	public void setOFFM_TELNO(String oFFM_TELNO) {
		OFFM_TELNO = oFFM_TELNO;
	}


	public void setPSITN_CTPRVN_CODE(String pSITN_CTPRVN_CODE) {
		PSITN_CTPRVN_CODE = pSITN_CTPRVN_CODE;
	}


	public void setPSITN_CTPRVN_CODE_NM(String pSITN_CTPRVN_CODE_NM) {
		PSITN_CTPRVN_CODE_NM = pSITN_CTPRVN_CODE_NM;
	}


	public void setPSITN_DEPT_CODE(String pSITN_DEPT_CODE) {
		PSITN_DEPT_CODE = pSITN_DEPT_CODE;
	}


	public void setPSITN_DEPT_CODE_NM(String pSITN_DEPT_CODE_NM) {
		PSITN_DEPT_CODE_NM = pSITN_DEPT_CODE_NM;
	}


	public void setPSITN_SIGNGU_CODE(String pSITN_SIGNGU_CODE) {
		PSITN_SIGNGU_CODE = pSITN_SIGNGU_CODE;
	}


	public void setPSITN_SIGNGU_CODE_NM(String pSITN_SIGNGU_CODE_NM) {
		PSITN_SIGNGU_CODE_NM = pSITN_SIGNGU_CODE_NM;
	}


	public void setPUSHID(String pUSHID) {
		PUSHID = pUSHID;
	}
	
}
