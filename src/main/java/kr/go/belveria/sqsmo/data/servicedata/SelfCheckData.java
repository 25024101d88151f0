/*
 * Holds one row of the self-diagnosis reply. Every field is a package-private String with a plain
 * getter and setter, so the type has no logic and keeps whatever the reply gave, including null.
 * HEADER_YN set to "Y" marks a date header row instead of a record. The tests show how the screens
 * display these values: a date column, yes or no for each symptom, red text for a yes, and a
 * temperature line under the fever answer.
 */
package kr.go.belveria.sqsmo.data.servicedata;

/**
 * One self-diagnosis record (or, with HEADER_YN "Y", a date header row) of the SQSM0007 reply.
 */
public class SelfCheckData {
	
	String HEADER_YN;
	String COLOR_YN;
	String SLFDGNSS_DT;
	String SLFDGNSS_DT_F;
	String SLFDGNSS_D_F;
	String PYRXIA_AT;
	String BDHEAT;
	String COUGH_AT;
	String SORE_THROAT_AT;
	String DYSPNEA_AT;
	String RM;
	
	public String getHEADER_YN() {
		return HEADER_YN;
	}
	public String getCOLOR_YN() {
		return COLOR_YN;
	}
	public String getSLFDGNSS_DT() {
		return SLFDGNSS_DT;
	}
	public String getSLFDGNSS_DT_F() {
		return SLFDGNSS_DT_F;
	}
	public String getSLFDGNSS_D_F() {
		return SLFDGNSS_D_F;
	}
	public String getPYRXIA_AT() {
		return PYRXIA_AT;
	}
	public String getBDHEAT() {
		return BDHEAT;
	}
	public String getCOUGH_AT() {
		return COUGH_AT;
	}
	public String getSORE_THROAT_AT() {
		return SORE_THROAT_AT;
	}
	public String getDYSPNEA_AT() {
		return DYSPNEA_AT;
	}
	public String getRM() {
		return RM;
	}
	/**
	 * Every setter assigns its argument unchanged and without checks, so empty or null values go
	 * straight to whoever reads the getters.
	 */
	public void setHEADER_YN(String hEADER_YN) {
		HEADER_YN = hEADER_YN;
	}
	public void setCOLOR_YN(String cOLOR_YN) {
		COLOR_YN = cOLOR_YN;
	}
	public void setSLFDGNSS_DT(String sLFDGNSS_DT) {
		SLFDGNSS_DT = sLFDGNSS_DT;
	}
	public void setSLFDGNSS_DT_F(String sLFDGNSS_DT_F) {
		SLFDGNSS_DT_F = sLFDGNSS_DT_F;
	}
	public void setSLFDGNSS_D_F(String sLFDGNSS_D_F) {
		SLFDGNSS_D_F = sLFDGNSS_D_F;
	}
	public void setPYRXIA_AT(String pYRXIA_AT) {
		PYRXIA_AT = pYRXIA_AT;
	}
	public void setBDHEAT(String bDHEAT) {
		BDHEAT = bDHEAT;
	}
	public void setCOUGH_AT(String cOUGH_AT) {
		COUGH_AT = cOUGH_AT;
	}
	public void setSORE_THROAT_AT(String sORE_THROAT_AT) {
		SORE_THROAT_AT = sORE_THROAT_AT;
	}
	public void setDYSPNEA_AT(String dYSPNEA_AT) {
		DYSPNEA_AT = dYSPNEA_AT;
	}
	public void setRM(String rM) {
		RM = rM;
	}
}
