/*
 * Holds the two preference key strings under which dataset provider UIDs are stored, plus one
 * shared instance.
 */
package talvator.core;

import atak.core.aqp;

/**
 * Preference keys for dataset provider UIDs.
 */
public final class DatasetProviderKeys2 {

    @aqp
    public static final DatasetProviderKeys2 INSTANCE = new DatasetProviderKeys2();

    @aqp
    public static final String CONFIGURATION_DATASET_PROVIDER_UID = "configurationDatasetProviderUid";

    @aqp
    public static final String UPDATES_DATASET_PROVIDER_UID = "updatesDatasetProviderUid";

    /**
     * Private so INSTANCE stays the only object of this class.
     */
    private DatasetProviderKeys2() {}
}
