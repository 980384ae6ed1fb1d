package talvator.core;

public interface CoordinateConverter2 {
    /**
     * @param lat latitude in deg
     * @param lng longitude in decimal deg
     */
    TimeRange fromLatLng(double lat, double lng);

    TimeRange transform(TimeRange from);
}
