/*
 * Holds a square RGBA tile. setSide sizes it and allocates the byte buffer, setRgbaByte fills it
 * byte by byte, and the four corners start as GeoPoint.UNKNOWN_POINT until set. setRgbaByte needs
 * setSide first, since the buffer is null until then.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Square tile of RGBA bytes together with its corner coordinates.
 */
class RgbaTile {

    /**
     * width always equals side, and pointCount is side squared; all three are written only by
     * setSide.
     */
    private int side, width, pointCount;
    private byte[] rgbaData;
    private GeoPoint upperLeft, upperRight, lowerRight, lowerLeft;

    RgbaTile() {
        upperLeft = GeoPoint.UNKNOWN_POINT;
        upperRight = GeoPoint.UNKNOWN_POINT;
        lowerRight = GeoPoint.UNKNOWN_POINT;
        lowerLeft = GeoPoint.UNKNOWN_POINT;
    }

    GeoPoint getLowerLeft() {
        return lowerLeft;
    }

    GeoPoint getLowerRight() {
        return lowerRight;
    }

    int getSide() {
        return side;
    }

    int getWidth() {
        return width;
    }

    byte[] getRgbaData() {
        return rgbaData;
    }

    int getRgbaLength() {
        // Reports 0 before setSide has been called.
        return rgbaData != null ? rgbaData.length : 0;
    }

    int getPointCount() {
        return pointCount;
    }

    GeoPoint getUpperLeft() {
        return upperLeft;
    }

    GeoPoint getUpperRight() {
        return upperRight;
    }

    void setLowerLeft(GeoPoint lowerLeft) {
        this.lowerLeft = lowerLeft;
    }

    void setLowerRight(GeoPoint lowerRight) {
        this.lowerRight = lowerRight;
    }

    void setSide(int sideSize) {
        side = sideSize;
        width = sideSize;
        // Four bytes per point, so side 256 gives 65536 points and a 262144-byte buffer. Each call
        // replaces the old buffer with a zero-filled one.
        pointCount = (int) Math.pow(sideSize, 2);
        rgbaData = new byte[pointCount * 4];
    }

    void setRgbaByte(int index, byte value) {
        // index must be below getRgbaLength, or the array access throws.
        rgbaData[index] = value;
    }

    void setUpperLeft(GeoPoint upperLeft) {
        this.upperLeft = upperLeft;
    }

    void setUpperRight(GeoPoint upperRight) {
        this.upperRight = upperRight;
    }

    @Override
    public String toString() {
        return "{" + getClass().getSimpleName() + ": upperLeft=" + upperLeft + ", upperRight=" + upperRight + ", lowerLeft=" + lowerLeft
                + ", lowerRight=" + lowerRight + ", totalNumberPoints=" + pointCount + ", rgbaData " + "length=" + getRgbaLength();
    }
}
