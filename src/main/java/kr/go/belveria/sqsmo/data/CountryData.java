package kr.go.belveria.sqsmo.data;

/**
 * One country of the list ApplicationSQSMO builds: ISO3 code, two-letter code and English name.
 */
public class CountryData {
    /**
     * Fields are public and have no setters; iso has no getter.
     */
    public String iso;
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
