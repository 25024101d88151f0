/*
 * Bundles eight string values as a mutable bean with one getter and one setter per field, each a
 * direct read or write with no checks. Every value, whatever it holds, is kept as a raw String, so
 * parsing, range checks and defaults fall to the code that reads it.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class SettingData {

	/**
	 * Fields have package access and no initializer, so they start null and same-package code may
	 * assign them directly, bypassing the setters.
	 */
	String ISLPRSN_SN;
	String MOTNPRCP_BEGIN_TIME;
	String MOTNPRCP_END_TIME;
	String MOTNPRCP_ONOFF;
	String MOTNPRCP_TIME_INTRVL;
	String SMTBND_ESNTL_NM;
	String SMTBND_SN;
	String SMTBND_USE_AT;

	public String getISLPRSN_SN() {
		return ISLPRSN_SN;
	}

	public String getMOTNPRCP_BEGIN_TIME() {
		return MOTNPRCP_BEGIN_TIME;
	}

	public String getMOTNPRCP_END_TIME() {
		return MOTNPRCP_END_TIME;
	}

	public String getMOTNPRCP_ONOFF() {
		return MOTNPRCP_ONOFF;
	}

	public String getMOTNPRCP_TIME_INTRVL() {
		return MOTNPRCP_TIME_INTRVL;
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

	public void setISLPRSN_SN(String ISLPRSN_SN) {
		this.ISLPRSN_SN = ISLPRSN_SN;
	}

	public void setMOTNPRCP_BEGIN_TIME(String MOTNPRCP_BEGIN_TIME) {
		this.MOTNPRCP_BEGIN_TIME = MOTNPRCP_BEGIN_TIME;
	}

	public void setMOTNPRCP_END_TIME(String MOTNPRCP_END_TIME) {
		this.MOTNPRCP_END_TIME = MOTNPRCP_END_TIME;
	}

	public void setMOTNPRCP_ONOFF(String MOTNPRCP_ONOFF) {
		this.MOTNPRCP_ONOFF = MOTNPRCP_ONOFF;
	}

	public void setMOTNPRCP_TIME_INTRVL(String MOTNPRCP_TIME_INTRVL) {
		this.MOTNPRCP_TIME_INTRVL = MOTNPRCP_TIME_INTRVL;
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
}
