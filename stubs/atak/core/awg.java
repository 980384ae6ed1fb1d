// Stand-in for the host's dataset provider registry (atak.core.awg): providers by uid.
package atak.core;

import java.util.HashMap;
import java.util.Map;

public class awg {
    private static final awg instance = new awg();
    private final Map<String, awe> providers = new HashMap<>();

    public static awg a() {
        return instance;
    }

    public awe a(String uid) {
        return providers.get(uid);
    }

    /** The host side: a provider is registered under its uid. */
    public void a(awe provider) {
        providers.put(provider.b(), provider);
    }
}
