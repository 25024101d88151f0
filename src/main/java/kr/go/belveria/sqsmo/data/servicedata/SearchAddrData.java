/*
 * Carries four strings in private fields reachable only through its accessors; nothing is
 * validated, so every value starts null and stays null until its setter is called.
 */
package kr.go.belveria.sqsmo.data.servicedata;

public class SearchAddrData {

	private String jibunAddr;
	private String korAddr;
	private String roadAddr;
	private String zoneCode;

	public String getJibunAddr() {
		return jibunAddr;
	}

	public String getKorAddr() {
		return korAddr;
	}

	public String getRoadAddr() {
		return roadAddr;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setJibunAddr(String jibunAddr) {
		this.jibunAddr = jibunAddr;
	}

	public void setKorAddr(String korAddr) {
		this.korAddr = korAddr;
	}

	public void setRoadAddr(String roadAddr) {
		this.roadAddr = roadAddr;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}
}
