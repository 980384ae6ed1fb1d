package talvator.core;

/**
 * British National Grid 100 km squares. A full easting/northing becomes the square's two letters
 * and the easting/northing inside it; the letters and the inside values become the full
 * easting/northing again. The first letter names the 500 km square (S, T, N, O, H...), the second
 * the 100 km square within it; both skip I.
 */
public class GridFactory implements CoordinateConverter2 {
    private static final long SQUARE = 100000;

    @Override
    public TimeRange fromEastingNorthing(double easting, double northing) {
        int e100k = (int) Math.floor(easting / SQUARE);
        int n100k = (int) Math.floor(northing / SQUARE);
        int first = (19 - n100k) - Math.floorMod(19 - n100k, 5) + Math.floorDiv(e100k + 10, 5);
        int second = Math.floorMod((19 - n100k) * 5, 25) + Math.floorMod(e100k, 5);
        String letters = "" + letter(first) + letter(second);
        return new TimeRange(letters, Math.floorMod((long) easting, SQUARE), Math.floorMod((long) northing, SQUARE));
    }

    @Override
    public TimeRange transform(TimeRange from) {
        String letters = from.getLabel().toUpperCase();
        int first = index(letters.charAt(0));
        int second = index(letters.charAt(1));
        long e100k = Math.floorMod(first - 2, 5) * 5L + second % 5;
        long n100k = (19 - (first / 5) * 5L) - second / 5;
        return new TimeRange(e100k * SQUARE + from.getEasting(), n100k * SQUARE + from.getNorthing());
    }

    private static char letter(int index) {
        return (char) ('A' + (index > 7 ? index + 1 : index));
    }

    private static int index(char letter) {
        int index = letter - 'A';
        return index > 8 ? index - 1 : index;
    }
}
