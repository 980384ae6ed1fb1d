package talvator.core;

/**
 * A class for parsing, storage and manipulation of grid references
 */
public class GridReference {
  /** easting value. */
  protected final long easting;

  /** northing value. */
  protected final long northing;
  /**
   * Empty when built through the public constructor; only the package-private constructor sets it.
   */
  String source;

  GridReference(final String source, final long easting, final long northing) {
    this(easting,northing);
    this.source = source;
  }
  public GridReference(final long easting, final long northing) {
    this.easting = easting;
    this.northing = northing;
    source="";
  }

  /**
   * Converts a string value into an easting/northing pair. The value can be one of:
   * <ul>
   *   <li>An even-length string of digits - this will be symmetrically split into an (easting,
   *      northing) pair</li>
   *   <li>An odd-length string starting with a hyphen (-) - this is split as above, but the
   *       resulting easting is negated</li>
   *   <li>An odd-length string containing a hyphen (-) at position 2+ - this is split as above,
   *       but the resulting northing is negated</li>
   *   <li>A string whose length matches <code>eastingLength + northingLength</code> - this is
   *       split into (easting, northing) at the numeric boundary</li>
   *   <li>Any other string - <code>InvalidInputException</code> is thrown</li>
   * </ul>
   * @param combined the string to parse
   * @param eastingLength the required length of the easting string
   * @param northingLength the required length of the northing string
   * @param northingFirst <code>true</code> if the northing value comes first when splitting
   * @return the easting/northing pair resulting from parsing <code>combined</code>
   * @throws InvalidInputException if input was not in an expected format
   */
  public static GridReference parse(
      final String combined, final int eastingLength, final int northingLength,
      final boolean northingFirst) throws InvalidInputException {
    CoordinateParts code;
    int combinedLength = eastingLength + northingLength;
    try {
      // Rejects an odd digit count unless the raw length equals eastingLength + northingLength;
      // the catch below converts its exception.
      checkDigitCount(combined,combinedLength);
      if (combined.length() % 2 == 0) {
        // Example: "12345678" splits into "1234" and "5678".
        code = splitEvenLength(combined);
      } else if (combined.startsWith("-") && combined.indexOf('-',2) == -1) {
        code = splitSignedEasting(combined);
      } else if (combined.indexOf('-') > 1) {
        code = splitSignedNorthing(combined);
      } else {
        // Other odd lengths split at the fixed boundary, e.g. lengths 3 and 4 turn "1234567" into
        // "123" and "4567".
        if (combined.length() == combinedLength) {
          code = splitFixed(combined,eastingLength,northingLength);
        } else {
          // Thrown as StringIndexOutOfBoundsException so the one catch block reports every split
          // failure as InvalidInputException.
          throw new StringIndexOutOfBoundsException(
              String.format("Cannot parse %s into easting/northing",combined));
        }
      }
    } catch (StringIndexOutOfBoundsException e) {
      throw new InvalidInputException("Unable to convert combined coordinate into easting/northing",e);
    }
    String eastingString;
    String northingString;
    try {
      // Each part is padded to its required length; a NumberFormatException here is reported as
      // InvalidInputException.
      eastingString = ZeroPadding.padNumber(code.eastingPart,eastingLength,false);
      northingString = ZeroPadding.padNumber(code.northingPart,northingLength,false);
    } catch (NumberFormatException e) {
      throw new InvalidInputException("Unable to convert combined coordinate into easting/northing",e);
    }
    // With northingFirst the first half is used as the northing and the second as the easting.
    if (northingFirst)
      return new GridReference(parseEasting(northingString),parseNorthing(eastingString));
    else
      return new GridReference(parseEasting(eastingString),parseNorthing(northingString));
  }
  static long parseEasting(String value) throws InvalidInputException {
    return parseWhole(value);
  }
  static long parseNorthing(String value) throws InvalidInputException {
    return parseWhole(value);
  }
  private static long parseWhole(String value) throws InvalidInputException {
    // Allows one optional leading minus and at least one digit, so an empty part fails here;
    // digits beyond the long range still make parseLong throw NumberFormatException.
    if (!value.matches("-?[0-9]+")) {
      String errorMessage = String.format("Invalid input value: %s",value);
      throw new InvalidInputException(errorMessage,null);
    }
    return Long.parseLong(value);
  }
  private static CoordinateParts splitFixed(
      final String value, final int first, final int second) {
    CoordinateParts result = new CoordinateParts();
    result.eastingPart = value.substring(0,first);
    result.northingPart = value.substring(first,second + first);
    return result;
  }
  private static CoordinateParts splitSignedEasting(final String value) {
    CoordinateParts result = splitUnsigned(value);
    result.eastingPart = "-" + result.eastingPart;
    return result;
  }
  private static CoordinateParts splitSignedNorthing(final String value) {
    CoordinateParts result = splitUnsigned(value);
    result.northingPart = "-" + result.northingPart;
    return result;
  }
  private static CoordinateParts splitEvenLength(final String value) {
    int pivot = value.length() / 2;
    CoordinateParts result = new CoordinateParts();
    result.eastingPart = value.substring(0,pivot);
    result.northingPart = value.substring(pivot);
    return result;
  }
  private static CoordinateParts splitUnsigned(final String value) {
    // All hyphens are removed before halving, so "-12345678" halves as its 8 digits.
    return splitEvenLength(value.replace("-",""));
  }
  
  private static void checkGridReference(String reference) throws InvalidInputException {
    if (!GridSquareValidator.isValidSquare(reference)) {
      throw new InvalidInputException("Invalid grid reference input",null);
    }
  }
  /** Check that <code>value</code> consists of the expected number of digits. */
  private static void checkDigitCount(String value, int expectedLength) {
    // Only hyphens are stripped before counting; other characters count here and are left for the
    // later checks.
    int totalDigits = value.replace("-","").length();
    if (totalDigits % 2 != 0 && value.length() != expectedLength) {
      throw new StringIndexOutOfBoundsException(String.format("Incorrect number of digits (%s) - "
          + "must be an even number, or match the expected length",value));
    }
  }
  /** Check that the string consists of exactly two letters. */
  private static void checkLetters(String reference) throws InvalidInputException {
    if (!reference.matches("[a-zA-Z]{2}"))
      throw new InvalidInputException("Invalid grid reference input",null);
  }
  /**
   * checkFullReference selects full square validation; otherwise only two letters of either case
   * are required.
   */
  static void checkReference(String reference, boolean checkFullReference)
      throws InvalidInputException {
    if (checkFullReference)
      checkGridReference(reference);
    else
      checkLetters(reference);
  }


  /**
   * @return the easting value of this instance
   */
  public long getEasting() {
    return easting;
  }

  public String getSource() { return this.source; }

  /**
   * @return the northing value of this instance
   */
  public long getNorthing() {
    return northing;
  }

  /** Holds the two halves of a split coordinate string. */
  private static class CoordinateParts {
    String eastingPart;
    String northingPart;
  }
}
