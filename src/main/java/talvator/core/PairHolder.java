package talvator.core;

/**
 * Both parts are fixed at construction and may be null.
 */
public class PairHolder {
    private final ShapeStyle left;
    private final PackageRecord right;

    public PairHolder(ShapeStyle left, PackageRecord right) {
        this.left = left;
        this.right = right;
    }

    public ShapeStyle getLeft() {
        return left;
    }

    public PackageRecord getRight() {
        return right;
    }

}
