/*
 * Holds one SharedFileInfo and one PackageRecord, both set by the constructor and afterwards only
 * read through the two getters.
 */
package talvator.core;

public class PairHolder {
    private final SharedFileInfo left;
    private final PackageRecord right;

    public PairHolder(SharedFileInfo left, PackageRecord right) {
        this.left = left;
        this.right = right;
    }

    public SharedFileInfo getLeft() {
        return left;
    }

    public PackageRecord getRight() {
        return right;
    }

}
