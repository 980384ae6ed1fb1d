package talvator.core;

import static org.junit.Assert.assertEquals;

import com.atak.plugins.impl.TalvaTorRegistry;

import java.util.Collections;

import org.junit.Test;

public class PluginListProviderTest {

    @Test
    public void listsThePluginsTheHostLoaded() {
        TalvaTorRegistry registry = new TalvaTorRegistry();
        registry.getPluginsLoaded().add("com.example.addon");

        assertEquals(Collections.singleton("com.example.addon"), PluginRegistryFacade.create(registry).getPluginIds());
    }
}
