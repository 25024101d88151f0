/*
 * Orders CountryData by name with the default locale's Collator, so the order follows that
 * locale's rules rather than raw character codes.
 */
package kr.go.belveria.sqsmo.data;

import java.text.Collator;
import java.util.Comparator;

public class CountryComparator implements Comparator<CountryData> {
    private Comparator<Object> comparator = Collator.getInstance();

    public int compare(CountryData o1, CountryData o2) {
        return this.comparator.compare(o1.name,o2.name);
    }
}
