/*
 * Exposes two static constants through getters: a single shared Object usable as a monitor, and
 * the Kotlin Metadata annotation class.
 */
package talvator.core;

import atak.core.NonNull2;

import kotlin.Metadata;

public final class LockHolder {
    @NonNull2
    private static final Object LOCK = new Object();
    @NonNull2
    private static final Class<Metadata> METADATA_CLASS = Metadata.class;

    public static final Object getLock() {
        return LOCK;
    }

    public static final Class getMetadataClass() {
        return METADATA_CLASS;
    }
}
