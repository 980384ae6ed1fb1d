/*
 * Mutable holder for one geocoder reply: a code, an address, a label and a list of LayerSettings.
 * Every field starts as null. setResults stores the given list reference as it is, so later
 * changes to that list show through getResults.
 */
package talvator.core;

import java.util.List;

/**
 * POJO class to represent a geocoder result.
 */
public class GeocoderResult {

    private String code;
    private String address;
    private String label;
    private List<LayerSettings> results;

    public List<LayerSettings> getResults() {
        return results;
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public void setResults(List<LayerSettings> results) {
        this.results = results;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
