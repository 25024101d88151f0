package kr.go.belveria.sqsmo.data;

/**
 * Reply of the ifcall.do service: RES_CD, RES_MSG and RES_DATA (the JSON text of the result rows),
 * the layout TokenData reads, kept as its own type.
 */
public class RetrofitData extends TokenData {
}
