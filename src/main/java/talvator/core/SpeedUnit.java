/*
 * Speed units, each pairing a display symbol with a numeric factor, with lookup by symbol.
 */
package talvator.core;

public enum SpeedUnit {

    METRES_PER_SECOND("m/s", 1.0),
    MILES_PER_HOUR("mph", 0.44704),
    KILOMETRES_PER_HOUR("kph", 0.27778),
    KNOTS("kt", 0.51444);


    final String symbol;

    final double factor;

    SpeedUnit(String symbol, double factor) {
        this.symbol = symbol;
        this.factor = factor;
    }

    /**
     * Matching is exact and case-sensitive, so an unknown or null symbol returns null.
     */
    public static SpeedUnit fromSymbol(String symbol) {
        for (SpeedUnit value : values()) {
            if (value.symbol.equals(symbol)) {
                return value;
            }
        }
        return null;
    }

    public double getFactor() {
        return factor;
    }
}
