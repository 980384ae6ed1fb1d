// Stand-in for the host engine's geographic point type (gov.tak.api.engine.map.coords.a).
package gov.tak.api.engine.map.coords;

public interface a {
    double getLatitude();

    double getLongitude();
}
