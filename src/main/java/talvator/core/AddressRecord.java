package talvator.core;

/**
 * One stored address, by its text.
 */
public final class AddressRecord {
    private final String address;

    public AddressRecord(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
