package talvator.core;

/** Provides conversion between geo coordinates and grid cell labels and indexes. */
public class BngCoordinates {

  /**
   * Converts a number between 1 and 24 to one letter of the alphabet (I and O are skipped).
   */
  public static char indexToLetter(int i) {
    char c = (char) ('A' + i - 1);
    if (c >= 'I') {
      c++;
      if (c >= 'O') {
        c++;
      }
    }
    return c;
  }

  /** Converts a number between 1 and 576 to its two-letter code. */
  public static String indexToSquareName(int i) {
    // Making the index zero-based lets the quotient pick the first letter and the remainder the
    // second. For example, 25 becomes 24, which splits into 1 and 0, giving "BA".
    i--;
    int i1 = i / 24;
    int i2 = i % 24;
    return String.valueOf(indexToLetter(i1 + 1)) + indexToLetter(i2 + 1);
  }

  /** Converts a letter of the alphabet to a number between 1 and 24 (I and O are skipped). */
  public static int letterToIndex(char c) {
    // This is the inverse of indexToLetter: 'J' gives 10 minus 1, which is 9, and 'P' gives 16
    // minus 2, which is 14.
    return c - 'A' + 1 - (c > 'I' ? 1 : 0) - (c > 'O' ? 1 : 0);
  }

  /** Converts a two-letter code to a number between 1 and 576. */
  @SuppressWarnings("WeakerAccess")
  public static int squareNameToIndex(String gridSquareName) {
    // Upper-casing lets lowercase codes parse, while fewer than two characters make charAt throw.
    // "BA" gives 1*24+1, which is 25, matching indexToSquareName.
    gridSquareName = gridSquareName.toUpperCase();
    int i1 = letterToIndex(gridSquareName.charAt(0)) - 1;
    int i2 = letterToIndex(gridSquareName.charAt(1));
    return i1 * 24 + i2;
  }

  /** Converts two latitudes to a pair of grid labels. */
  @SuppressWarnings("WeakerAccess")
  public static GridSquareRange toGridReference(double minLat, double maxLat) {
    final String startSquare = latitudeToLabel(minLat);
    final String endSquare = latitudeToLabel(maxLat);
    return new GridSquareRange(startSquare, endSquare);
  }

  public static GridSquareRange toGridReference(GeoBounds2 bounds) {
    // The Y values of the degree-converted bounds are treated as latitudes and the X values as
    // longitudes.
    final GeoBounds2 tr = bounds.toUnit(CoordinateUnit.DEGREE);
    return toGridReference(tr.getMinY(), tr.getMaxY());
  }


  public static ZoneRange toGridIndices(double minLon, double maxLon) {
    final int startZone = longitudeToIndex(minLon);
    final int endZone = longitudeToIndex(maxLon);
    return new ZoneRange(startZone, endZone);
  }

  public static ZoneRange toGridIndices(GeoBounds2 bounds) {
    final GeoBounds2 tr = bounds.toUnit(CoordinateUnit.DEGREE);
    return toGridIndices(tr.getMinX(), tr.getMaxX());
  }

  public static String formatLatLon(double longitude, double latitude) {
    // Casting truncates toward zero to whole degrees, so longitude -1.7 and latitude 51.5 give
    // "1W51N".
    return Math.abs((int) longitude) + (longitude < 0 ? "W" : "E") + Math.abs((int) latitude) + (latitude < 0 ? "S" : "N");
  }

  @SuppressWarnings("WeakerAccess")
  public static GridSquareRangeSet toGridLocation(GeoBounds2 rawBounds) {
    final GeoBounds2 bounds = rawBounds.toUnit(CoordinateUnit.DEGREE);

    final ZoneRange gridIndices = toGridIndices(bounds);
    final GridSquareRange gridReference = toGridReference(bounds);
    return new GridSquareRangeSet(gridIndices, gridReference);
  }

  @SuppressWarnings("WeakerAccess")
  public static double rowToLatitude(int row) {
    // This is the inverse of latitudeToRow for whole rows: row 1 is the minimum latitude, and each
    // further row adds one cell.
    return GridConstants.MIN_LATITUDE + (row - 1) * Attributes.THIRTY_MINUTE.getPrecision();
  }

  @SuppressWarnings("unused")
  public static double squareToLatitude(String letterCodeSquare) {
    final int row = squareNameToIndex(letterCodeSquare);
    return rowToLatitude(row);
  }

  @SuppressWarnings("unused")
  public static String latitudeToLabel(double value) {
    return indexToSquareName(latitudeToIndex(value));
  }

  /**
   * The cast truncates toward zero, not down, so latitudes up to two cells below the minimum still
   * give 0.
   */
  public static int latitudeToIndex(double lat) {
    return (int) latitudeToRow(lat);
  }

  @SuppressWarnings("WeakerAccess")
  public static double latitudeToRow(double lat) {
    // This returns a fractional row, so a latitude half a cell above the minimum gives 1.5, which
    // latitudeToIndex truncates to row 1.
    return 1 + (lat - GridConstants.MIN_LATITUDE) / Attributes.THIRTY_MINUTE.getPrecision();
  }


  public static double columnToLongitude(int column) {
    return GridConstants.MIN_LONGITUDE + (column - 1) * Attributes.THIRTY_MINUTE.getPrecision();
  }

  /**
   * This uses the same truncation as latitudeToIndex and gives a 1-based column.
   */
  public static int longitudeToIndex(double lon) {
    return (int) longitudeToColumn(lon);
  }

  public static double longitudeToColumn(double lon) {
    return 1 + (lon - GridConstants.MIN_LONGITUDE) / Attributes.THIRTY_MINUTE.getPrecision();
  }

  public static int subSquareIndex(int x, int y) {
    // Numbers a 3x3 block from 1 to 9, left to right from the top row, with y counted up from 0 at
    // the bottom. For example, x=0,y=2 gives 1 and x=2,y=0 gives 9.
    return 3 * (2 - y) + x + 1;
  }

  public static int subSquareColumn(int i) {
    // This is the column inverse of subSquareIndex: 1, 4 and 7 give 0; 2, 5 and 8 give 1; 3, 6 and
    // 9 give 2.
    return i % 3 == 0 ? 2 :
            (i + 1) % 3 == 0 ? 1 :
                    0;
  }

  public static int subSquareRow(int i) {
    // Indexes 1 to 3 are the top row (y=2), 4 to 6 the middle row, and anything above 6 gives y=0.
    return
            i <= 3 ? 2 :
                    i <= 6 ? 1 :
                            0;
  }

  public static double snapToGrid(double value, double zoomGridSize) {
    // Below the fifteen-minute precision, the value is moved half a step and passed to
    // TileMath.wrapPlus. At or above it, the value simply moves up one full step.
    if (zoomGridSize < Attributes.FIFTEEN_MINUTE.getPrecision()) {
      return TileMath.wrapPlus(value + 0.5 * zoomGridSize, zoomGridSize);
    } else {
      return value + zoomGridSize;
    }
  }

  public static int tileIndex(int x, int y) {
    // This is the 2x2 form of subSquareIndex: x=0,y=1 gives 1 and x=1,y=0 gives 4.
    return 2 * (1 - y) + x + 1;
  }

  public static int evenFlag(int i) {
    // Gives 1 for even values, including zero and negative evens, and 0 otherwise.
    return i % 2 == 0 ? 1 : 0;
  }

  public static int halfIndex(int i) {
    // Gives 1 for any value below 3 and 0 from 3 upward.
    return i >= 3 ? 0 : 1;
  }
}
