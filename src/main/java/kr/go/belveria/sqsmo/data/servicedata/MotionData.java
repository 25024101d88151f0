/*
 * Holds five string values as a plain mutable bean; each setter stores its argument unchecked,
 * null included, and each getter returns it unchanged. Fields start null and have package access,
 * so code in this package can also read or write them without the accessors.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class MotionData {

	String ISLPRSN_SN;
	String MOTNPRCP_STTUS_CODE;
	String MOTNPRCP_STTUS_CODE_NM;
	String STNG_DT;
	String TRMNL_SN;

	public String getISLPRSN_SN() {
		return ISLPRSN_SN;
	}

	public String getMOTNPRCP_STTUS_CODE() {
		return MOTNPRCP_STTUS_CODE;
	}

	public String getMOTNPRCP_STTUS_CODE_NM() {
		return MOTNPRCP_STTUS_CODE_NM;
	}

	public String getSTNG_DT() {
		return STNG_DT;
	}

	public String getTRMNL_SN() {
		return TRMNL_SN;
	}

	public void setISLPRSN_SN(String ISLPRSN_SN) {
		this.ISLPRSN_SN = ISLPRSN_SN;
	}

	public void setMOTNPRCP_STTUS_CODE(String MOTNPRCP_STTUS_CODE) {
		this.MOTNPRCP_STTUS_CODE = MOTNPRCP_STTUS_CODE;
	}

	public void setMOTNPRCP_STTUS_CODE_NM(String MOTNPRCP_STTUS_CODE_NM) {
		this.MOTNPRCP_STTUS_CODE_NM = MOTNPRCP_STTUS_CODE_NM;
	}

	public void setSTNG_DT(String STNG_DT) {
		this.STNG_DT = STNG_DT;
	}

	public void setTRMNL_SN(String TRMNL_SN) {
		this.TRMNL_SN = TRMNL_SN;
	}
}
