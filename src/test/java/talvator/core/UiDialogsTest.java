package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.ui.tilegrid.GridButton;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UiDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MapView(activity);
    }

    private static AlertDialog latest() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dlg, int button) {
        dlg.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTileChosenInTheGridButtonsDialogReachesTheCaller() {
        GridButton button = new GridButton(activity);
        GridButton.setBlocks(button, Arrays.asList(new ListItemViewModel("A1", "a"), new ListItemViewModel("B2", "b")));
        button.getGridViewModel().addListener((title, subtitle, item, model) -> log.add(title + " " + subtitle));

        button.performClick();
        AlertDialog dlg = latest();
        RecyclerView tiles = dlg.findViewById(ResourceIds.ViewIds.rvBlocks);
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dlg.isShowing());
        assertEquals("B2", button.getText().toString());

        button.performClick();
        latest().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("B2 b"), log);
    }

    @Test
    public void aRenamedTileShowsItsNewTitle() {
        ListItemViewModel block = new ListItemViewModel("A1", "a");
        GridButton button = new GridButton(activity);
        GridButton.setBlocks(button, Arrays.asList(block));
        button.performClick();
        RecyclerView tiles = latest().findViewById(ResourceIds.ViewIds.rvBlocks);
        TileItemBinding tile = DataBindingUtil.findBinding(tiles.getChildAt(0));
        block.setTitle("C3");
        tile.executePendingBindings();
        assertEquals("C3", tile.label.getText().toString());
    }

    @Test
    public void buttonsTickedInTheExternalButtonDialogAreSavedForTheSource() {
        ButtonItem ptt1 = new ButtonItem("PTT1", "c1", false);
        ButtonItem ptt2 = new ButtonItem("PTT2", "c2", false);
        ptt2.setSavedFor("src");
        ItemRepository repository = repositoryOf(Arrays.asList(ptt1, ptt2));
        PluginContext plugin = PluginContext.of(activity);
        SelectionDialogController controller = new SelectionDialogController(
                new ListViewModel(repository, HostContext.of(activity), plugin), plugin);
        controller.addListener(() -> log.add("changed"));

        controller.showNamedDialog(activity, "src");
        AlertDialog dlg = latest();
        RecyclerView rows = dlg.findViewById(ResourceIds.ViewIds.rvExternalButtons);
        assertEquals(2, rows.getChildCount());
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick();
        press(dlg, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ptt1.isSavedFor("src"));
        assertFalse(ptt2.isSaved());

        controller.showNamedDialog(activity, "src");
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ptt1.isSavedFor("src"));
        assertEquals(Arrays.asList("changed"), log);
    }

    @Test
    public void aSavedButtonUntickedAfterTheListIsRedrawnIsDeleted() {
        ButtonItem ptt1 = new ButtonItem("PTT1", "c1", false);
        ptt1.setSavedFor("src");
        ItemRepository repository = repositoryOf(Arrays.asList(ptt1));
        PluginContext plugin = PluginContext.of(activity);
        SelectionDialogController controller = new SelectionDialogController(
                new ListViewModel(repository, HostContext.of(activity), plugin), plugin);

        controller.showNamedDialog(activity, "src");
        AlertDialog dlg = latest();
        RecyclerView rows = dlg.findViewById(ResourceIds.ViewIds.rvExternalButtons);
        rows.getAdapter().notifyDataSetChanged(); // as on a data refresh: the ticked row is bound again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
        press(dlg, DialogInterface.BUTTON_POSITIVE);
        assertFalse(ptt1.isSaved());
    }

    @Test
    public void theVolumeDialogHandsBackAChangedPercentageOnly() {
        VolumeDialogKt.showVolumeDialog(activity, activity, "Volume", 40, v -> { log.add("volume " + v); return kotlin.Unit.INSTANCE; });
        AlertDialog dlg = latest();
        SeekBar seekBar = (SeekBar) ((ViewGroup) dlg.findViewById(ResourceIds.ViewIds.volume_up_icon).getParent()).getChildAt(1);
        assertEquals(40, seekBar.getProgress());
        seekBar.setProgress(75);
        press(dlg, DialogInterface.BUTTON_POSITIVE);

        VolumeDialogKt.showVolumeDialog(activity, activity, "Volume", 40, v -> { log.add("volume " + v); return kotlin.Unit.INSTANCE; });
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("volume 75"), log);
    }

    @Test
    public void theExportNameReachesTheExporterAndAnEmptyNameIsRefused() {
        HostContext host = HostContext.create(activity);
        host.getDefaultSharedPreferences().edit().putInt("com.galdetix.android.bng.garsCellColour", 255).commit();
        FileSystemUtils.setRoot(tmp.getRoot());
        File prefsDir = new File(tmp.getRoot(), "config/prefs");
        prefsDir.mkdirs();
        PreferenceExporter exporter = new PreferenceExporter(new AtakLogger(),
                new MessageDisplay(PluginContext.of(activity), host, new Handler(Looper.getMainLooper())), host);

        new ExportNameDialog(PluginContext.of(activity), exporter).showDialog(activity, List.of(), "BNG", "com.galdetix.android.bng.");
        AlertDialog dlg = latest();
        EditText name = dlg.findViewById(ResourceIds.ViewIds.prefsNameInput);
        assertFalse(dlg.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("grid");
        press(dlg, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefsDir.listFiles()[0].getName().endsWith("_grid.pref"));
    }

    @Test
    public void anImageChoiceShowsEachIconAndHandsThePickToTheCaller() {
        DialogFactory2 factory = new DialogFactory2(activity, PluginContext.of(activity), null);
        SingleChoiceListener heard = new SingleChoiceListener() {
            public void onConfirm() { }
            public void onCancel() { log.add("cancel"); }
            public void select(DialogInterface d, Integer i) { log.add("select " + i); }
        };
        android.graphics.drawable.Drawable icon = activity.getDrawable(android.R.drawable.star_on);
        AlertDialog dlg = factory.showDrawableSingleChoice("t", true, null, null, heard,
                new CharSequence[]{"alpha", "bravo"}, new android.graphics.drawable.Drawable[]{null, icon}, 0);
        ShadowLooper.idleMainLooper();
        ViewGroup row = (ViewGroup) dlg.getListView().getChildAt(1);
        assertEquals("bravo", ((android.widget.TextView) row.findViewById(ResourceIds.ViewIds.text)).getText().toString());
        assertEquals(icon, ((android.widget.ImageView) row.findViewById(ResourceIds.ViewIds.drawable)).getDrawable());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dlg.isShowing());
        assertEquals(Arrays.asList("select 1"), log);
    }

    private static ItemRepository repositoryOf(List<ButtonItem> items) {
        return new ItemRepository() {
            public void addChangeCallback(Callback callback) { }
            public List<ButtonItem> getItems() { return items; }
            public void reload() { }
            public void setFilter(ItemFilter filter) { }
            public void setQuery(String query) { }
        };
    }
}
