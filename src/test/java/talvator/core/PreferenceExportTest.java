package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportWritesThePluginPreferencesAsAHostPrefFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostContext host = HostContext.create(context);
        host.getDefaultSharedPreferences().edit()
                .putString("com.galdetix.android.bng.ramrodword", "ABCDEFGHIJ")
                .putInt("com.galdetix.android.bng.garsCellColour", 255)
                .putBoolean("com.galdetix.android.bng.secret", true)
                .putBoolean("shouldLoad-com.galdetix.android.bng.plugin.gbr", true)
                .putString("other.app.key", "x")
                .commit();
        FileSystemUtils.setRoot(tmp.getRoot());
        File prefsDir = new File(tmp.getRoot(), "config/prefs");
        prefsDir.mkdirs();

        new PreferenceExporter(new AtakLogger(), new MessageDisplay(PluginContext.of(context), host,
                new Handler(Looper.getMainLooper())), host)
                .exportPreferences("mine", List.of("secret"), "BNG", "com.galdetix.android.bng.");

        File[] files = prefsDir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("BNG_\\d{6}[A-Z][A-Z]{3}\\d{2}_mine\\.pref"));
        String xml = new String(Files.readAllBytes(files[0].toPath()));
        assertTrue(xml.contains("<entry key=\"com.galdetix.android.bng.ramrodword\" class=\"class java.lang.String\">ABCDEFGHIJ</entry>"));
        assertTrue(xml.contains("<entry key=\"com.galdetix.android.bng.garsCellColour\" class=\"class java.lang.Integer\">255</entry>"));
        assertFalse(xml.contains("secret"));
        assertFalse(xml.contains("shouldLoad"));
        assertFalse(xml.contains("other.app.key"));
    }

    @Test
    public void aSavedUrlWithQueryParametersReadsBackFromTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostContext host = HostContext.create(context);
        host.getDefaultSharedPreferences().edit()
                .putString("com.galdetix.android.bng.serverUrl", "https://maps.example/tiles?x=1&y=2").commit();
        FileSystemUtils.setRoot(tmp.getRoot());
        File prefsDir = new File(tmp.getRoot(), "config/prefs");
        prefsDir.mkdirs();

        new PreferenceExporter(new AtakLogger(), new MessageDisplay(PluginContext.of(context), host,
                new Handler(Looper.getMainLooper())), host)
                .exportPreferences("mine", List.of(), "BNG", "com.galdetix.android.bng.");

        // Read back as an XML reader of the preference file does.
        org.w3c.dom.Node entry = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(prefsDir.listFiles()[0]).getElementsByTagName("entry").item(0);
        assertEquals("https://maps.example/tiles?x=1&y=2", entry.getTextContent());
    }
}
