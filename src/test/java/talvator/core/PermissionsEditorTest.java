package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.galdetix.android.gbr.facade.R;
import com.galdetix.android.maps.MapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A mission's per-contact permissions edited in the permissions dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsEditorTest {
    @Test
    public void contactLevelsAndOwnershipEditedInTheDialogReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapViewFacade map = MapViewFacade.create(new MapView(activity));
        PluginContext plugin = PluginContext.of(activity);
        PermissionsEditor editor = new PermissionsEditor(plugin, map, new DialogFactory2(map, plugin),
                HostContext.create(activity));
        ContactListItem alpha = ContactListItem.create("u1", "Alpha");
        ContactListItem bravo = ContactListItem.create("u2", "Bravo");
        Map<String, AccessLevel> applied = new HashMap<>();
        editor.setPermissionUpdateListener(list -> list.forEach(p -> applied.put(p.getContactInfo().getUid(), p.getPermission())));
        editor.setMissionName("Ops");
        editor.initialize(List.of(alpha, bravo));
        editor.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Permissions: Ops", shadowOf(dialog).getTitle().toString());
        ExpandableListView list = dialog.findViewById(R.id.expandable_list);
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Group 0 is "Contacts": Alpha gets read and write, Bravo is offered the ownership.
        View alphaRow = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // Column heads, list and buttons, a contact row and an open group row each show every part apart.
        UiAdaptersTest.assertShownApart(dialog.findViewById(R.id.sharingLayout), dialog.findViewById(R.id.ownerLabel),
                dialog.findViewById(R.id.readWriteLabel), dialog.findViewById(R.id.readLabel), dialog.findViewById(R.id.disableRadioLabel),
                list, dialog.findViewById(R.id.cancelButton), dialog.findViewById(R.id.confirmButton));
        UiAdaptersTest.assertShownApart(alphaRow, alphaRow.findViewById(R.id.icon), alphaRow.findViewById(R.id.contact_name),
                alphaRow.findViewById(R.id.ownerRadio), alphaRow.findViewById(R.id.readWriteRadio),
                alphaRow.findViewById(R.id.readRadio), alphaRow.findViewById(R.id.disableRadio));
        SharingContactGroupItemBinding group = DataBindingUtil.getBinding(list.getExpandableListAdapter().getGroupView(0, true, null, list));
        UiAdaptersTest.assertShownApart(group.getRoot(), group.icon, group.label, group.radioRow.radioSecond,
                group.radioRow.radioFourth, group.radioRow.radioThird, group.radioRow.radioFirst);
        alphaRow.findViewById(R.id.readWriteRadio).performClick();
        View bravoRow = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        bravoRow.findViewById(R.id.ownerRadio).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals(AccessLevel.READ_WRITE, applied.get("u1"));
        assertEquals(AccessLevel.OWNER, applied.get("u2"));
        // The user's own ownership passed to Bravo: the user keeps read and write.
        assertEquals(AccessLevel.READ_WRITE, applied.get(MapView.getDeviceUid()));
        assertFalse(dialog.isShowing());
    }
}
