package talvator.core;

import atak.core.aqp;

public final class DatasetProviderKeys {

    private DatasetProviderKeys() {}

    /**
     * The key for the UID of the dataset provider that contains the configuration dataset.
     */
    @aqp
    public static final String CONFIGURATION_DATASET_PROVIDER_UID = "configurationDatasetProviderUid";

    /**
     * The key for the UID of the dataset provider used for dataset updates.
     */
    @aqp
    public static final String UPDATES_DATASET_PROVIDER_UID = "updatesDatasetProviderUid";

    /**
     * The only instance, since the constructor is private; the keys are static and need no
     * instance.
     */
    @aqp
    public static final DatasetProviderKeys INSTANCE = new DatasetProviderKeys();

}
