package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import atak.core.mv;
import atak.core.mw;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;
import com.galdetix.android.missionpackage.file.MissionPackageContent;
import com.galdetix.android.missionpackage.file.MissionPackageManifest;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mission package built, sent, listed and removed through the host's package API. */
@RunWith(RobolectricTestRunner.class)
public class MissionPackageHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final File hostRoot = FileSystemUtils.getRoot();

    @After
    public void restoreRoot() {
        FileSystemUtils.setRoot(hostRoot);
    }

    @Test
    public void packageIsBuiltSentListedAndRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileSystemUtils.setRoot(tmp.getRoot());
        MissionPackageHelper helper = new MissionPackageHelper(MapViewFacade.create(new MapView(context)));
        File notes = tmp.newFile("notes.txt");

        MissionPackageManifest manifest = helper.createPackage("Ops", Optional.of(new am("marker-1")),
                Optional.empty(), notes);
        assertTrue(helper.sendManifestToRecipients(context, manifest, new String[]{"Bravo"}, false));
        assertEquals(List.of("Bravo"), mv.sent.get(manifest.getUID()));

        PairHolder listed = helper.findPackage(manifest.getUID());
        assertEquals("Ops", listed.getRight().getName());
        assertEquals("Ops.zip", listed.getLeft().getName());
        File saved = new File(tmp.getRoot(), "tools/datapackage/Ops.zip");
        assertEquals(saved.getAbsolutePath(), listed.getLeft().getPath());
        // The map item and the file are both entered under the item's uid.
        assertEquals(2, listed.getRight().getContentArray().length);
        assertTrue(helper.hasContentWithUid("marker-1"));

        helper.removePackage(listed.getRight());
        assertNull(helper.findPackage(manifest.getUID()));
        assertFalse(saved.exists());
    }

    @Test
    public void contentWithoutUidIsSkippedInTheUidSearch() {
        Context context = RuntimeEnvironment.getApplication();
        FileSystemUtils.setRoot(tmp.getRoot());
        MissionPackageHelper helper = new MissionPackageHelper(MapViewFacade.create(new MapView(context)));
        MissionPackageManifest manifest = helper.createPackage("Ops", Optional.empty(), Optional.empty());
        manifest.addContent(new MissionPackageContent("readme.txt", false));
        assertTrue(helper.sendManifestToRecipients(context, manifest, new String[]{"Bravo"}, false));

        assertFalse(helper.hasContentWithUid("marker-1"));
    }

    @Test
    public void theSendCallbackMadeByClassReachesTheLifecycle() throws Exception {
        List<String> calls = new ArrayList<>();
        new MissionPackageHelper(MapViewFacade.create(new MapView(RuntimeEnvironment.getApplication())))
                .setCallback(new ToolLifecycle() {
                    public void start() { calls.add("start"); }
                    public void stop() { calls.add("stop"); }
                });
        // The host makes the callback from the class handed to the send call.
        mw done = (mw) Class.forName("talvator.core.MissionPackageHelper$TaskCallback").getConstructor().newInstance();
        done.onMissionPackageTaskComplete(null, false);
        done.onMissionPackageTaskComplete(null, true);
        assertEquals(List.of("start", "stop"), calls);
    }
}
