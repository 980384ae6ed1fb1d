package talvator.core;

import java.util.List;

public interface AddressRepository {

    /**
     * @return New instance of the default AddressRepository.
     */
    static AddressRepository create() {
        // Each call returns a new instance, so nothing is shared between callers.
        return new DefaultAddressRepository();
    }

    void store(AddressRecord address);

    boolean exists(String address);

    List<AddressRecord> find(String prefix);
}
