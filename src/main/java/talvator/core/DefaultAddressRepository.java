package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the addresses in memory, in the order they were stored.
 */
final class DefaultAddressRepository implements AddressRepository {
    private final List<AddressRecord> records = new ArrayList<>();

    @Override
    public void store(AddressRecord address) {
        records.add(address);
    }

    @Override
    public boolean exists(String address) {
        for (AddressRecord record : records) {
            if (record.getAddress().equals(address)) return true;
        }
        return false;
    }

    @Override
    public List<AddressRecord> find(String prefix) {
        List<AddressRecord> found = new ArrayList<>();
        for (AddressRecord record : records) {
            if (record.getAddress().startsWith(prefix)) found.add(record);
        }
        return found;
    }
}
