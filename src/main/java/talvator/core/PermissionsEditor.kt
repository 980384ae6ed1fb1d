/*
 * Holds the access level of each contact entry in a mission and shows a dialog for editing them.
 * initialize fills permissionMap with the contacts, one entry per contact type label and the
 * device's own entry as owner. show then binds this object as the view model and attaches an
 * adapter that refreshes on permissionMap notifications. Edits go through setPermission, which
 * matches entries by uid, and confirmation dialogs guard ownership transfer and disabling. On
 * apply, the device's own level is recomputed from its team, role and direct grants before the
 * whole map is handed to permissionUpdateListener.
 */
package talvator.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.galdetix.android.gbr.facade.R
import java.util.SortedMap

/**
 * Can pop up a dialog to let the user set permissions on a mission.
 */
class PermissionsEditor(
        private val pluginContext: PluginContext,
        private val pluginMapView: MapViewFacade,
        private val alertDialog: DialogFactory2,
        private val atakContext: HostContext
) : BaseObservable() {
    /**
     * Shown in the dialog title built by show.
     */
    var missionName: String = ""
    /**
     * Only initialize assigns this list, and the setter reports the change as BR.permissionMap,
     * which is the id AdapterRefreshCallback listens for.
     */
    @Bindable
    var contacts: List<ContactListItem> = ArrayList()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.permissionMap)
        }
    /**
     * Most edits change this map in place, which bypasses the setter, so the callers follow them
     * with refresh() to notify bindings.
     */
    @Bindable
    var permissionMap: MutableMap<ContactListItem, AccessLevel> = mutableMapOf()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.permissionMap)
        }
    /**
     * Must be assigned before the apply button is pressed, or reading this lateinit in
     * applyAndDismiss throws UninitializedPropertyAccessException.
     */
    lateinit var permissionUpdateListener: PermissionUpdateListener

    /**
     * Each call registers a new callback on this editor, so the returned adapter refreshes when
     * permissionMap is reported changed.
     */
    private fun createAdapter(): ContactExpandableAdapter {
        val adapter = ContactExpandableAdapter(pluginContext, this)
        val callback = AdapterRefreshCallback(adapter)
        this.addOnPropertyChangedCallback(callback)
        return adapter
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.cancel()
    }

    private fun applyAndDismiss(editor: PermissionsEditor, dialog: Dialog, view: View) {
        // Set the permission of the current user to its own effective level unless the current user is the owner.
        editor.contacts.firstOrNull { it.uid == editor.pluginMapView.deviceUid }.let { contactInfo ->
            contactInfo?.let {
                // Nothing changes when the device uid matches no contact, and an owner keeps
                // OWNER.
                if (editor.permissionMap[contactInfo] != AccessLevel.OWNER) {
                    editor.permissionMap[contactInfo] = editor.getOwnPermissionLevel()
                }
            }
        }

        // Every map entry, including the contact type entries, is sent in the map's iteration
        // order.
        editor.permissionUpdateListener.onPermissionsUpdated(
                editor.permissionMap.map { UserPermission(it.key, it.value) }
        )
        dialog.cancel()
    }

    /**
     * Combines the levels granted to the user's team and role with the level granted to the user directly.
     */
    fun getOwnPermissionLevel(): AccessLevel {
        // Stays DISABLED unless both the team and the role lookups yield a level.
        var ownPermissionLevel = AccessLevel.DISABLED
        val preferences = atakContext.getDefaultSharedPreferences()

        // The direct grant counts only for a non-owner; an owner or a missing contact yields
        // DISABLED, and a contact absent from permissionMap yields null.
        val userLevel: AccessLevel? = contacts.firstOrNull { it.uid == pluginMapView.deviceUid }.let { contactInfo ->
            if (contactInfo != null && permissionMap[contactInfo] != AccessLevel.OWNER) {
                permissionMap[contactInfo]
            } else {
                AccessLevel.DISABLED
            }
        }

        // Team and role are matched against contact uids by names read from the default
        // preferences, and toString turns the nullable result into a non-null String.
        val teamName: String = preferences.getString("locationTeam", "").toString()
        val team: AccessLevel? = contacts.firstOrNull { it.uid == teamName }.let { contactInfo ->
            if (contactInfo != null) {
                permissionMap[contactInfo]
            } else {
                AccessLevel.DISABLED
            }
        }

        val roleType: String = preferences.getString("atakRoleType", "").toString()
        val role: AccessLevel? = contacts.firstOrNull { it.uid == roleType }.let { contactInfo ->
            if (contactInfo != null) {
                permissionMap[contactInfo]
            } else {
                AccessLevel.DISABLED
            }
        }

        // For example, team READ, role DISABLED and direct READ_WRITE give max(READ, DISABLED) =
        // READ, then max(READ, READ_WRITE) = READ_WRITE.
        if (team != null && role != null) {
            ownPermissionLevel = maxPermissionLevel(team, role)
        }
        return if (userLevel != null) {
            maxPermissionLevel(ownPermissionLevel, userLevel)
        } else {
            ownPermissionLevel
        }
    }

    /**
     * Orders the levels for maxPermissionLevel; OFF ranks below DISABLED, so DISABLED wins between
     * the two.
     */
    private fun permissionLevelRank(permissionLevel: AccessLevel): Int {
        return when (permissionLevel) {
            AccessLevel.OFF -> 0
            AccessLevel.DISABLED -> 1
            AccessLevel.READ -> 2
            AccessLevel.READ_WRITE -> 3
            AccessLevel.OWNER -> 4
        }
    }
    /**
     * Notifies with BR._all so bindings re-read every bindable property of this view model.
     */
    fun refresh() {
        notifyPropertyChanged(BR._all)
    }

    @VisibleForTesting
    fun getPermissionLabel(permissionLevel: AccessLevel): String {
        // OFF and DISABLED share the no-access label.
        return when (permissionLevel) {
            AccessLevel.OFF -> pluginContext.getString(R.string.no_access)
            AccessLevel.DISABLED -> pluginContext.getString(R.string.no_access)
            AccessLevel.READ -> pluginContext.getString(R.string.read_only_permissions)
            AccessLevel.READ_WRITE -> pluginContext.getString(R.string.read_and_write_permissions)
            AccessLevel.OWNER -> pluginContext.getString(R.string.owner_permissions)
        }
    }

    /**
     * Demotes every owner to READ_WRITE by replacing values of existing keys only, and sends no
     * notification itself.
     */
    fun revokeOwner() {
        permissionMap.iterator().forEach {
            if (it.value === AccessLevel.OWNER) {
                permissionMap[it.key] = AccessLevel.READ_WRITE
            }
        }
    }

    /**
     * Each contact starts DISABLED, then each contact type gets an entry keyed by its label, and
     * the device's own entry is added last as OWNER, so it overrides any equal key added earlier.
     */
    fun initialize(contacts: List<ContactListItem>) {
        permissionMap.clear()
        contacts.forEach {
            this.permissionMap[it] = AccessLevel.DISABLED
        }
        ContactListItem.ContactType.values().forEach {
            this.permissionMap[ContactListItem.create(it.label, null)] = AccessLevel.DISABLED
        }
        this.permissionMap[ContactListItem.create(pluginMapView.deviceUid, pluginMapView.deviceCallsign)] = AccessLevel.OWNER
        refresh()
        // Assigned after the map is filled, so the BR.permissionMap notification from the setter
        // reaches the adapter with the new entries already in place.
        this.contacts = contacts
    }

    /**
     * Asks for confirmation only when the contact is not already the owner, and the description
     * quotes the device's current effective level.
     */
    fun requestOwnershipChange(contact: ContactListItem) {
        if (this.permissionMap[contact] !== AccessLevel.OWNER) {
            alertDialog.showYesNoDialog(
                    pluginContext.getString(R.string.confirm_change_of_mission_ownership),
                    pluginContext.getString(R.string.change_ownership_description, contact.name, getPermissionLabel(getOwnPermissionLevel())),
                    true,
                    pluginContext.getString(android.R.string.ok),
                    pluginContext.getString(android.R.string.cancel),
                    object: ConfirmCancelListener {
                        override fun onConfirm() {
                            // Demoting first matters, because setting OWNER before revokeOwner
                            // would demote the new owner too and leave no owner.
                            revokeOwner()
                            setPermission(
                                    AccessLevel.OWNER,
                                    contact
                            )
                            refresh()
                        }
                        override fun onCancel() {
                            // Refreshing on cancel re-notifies bindings so the views show the
                            // unchanged map again.
                            refresh()
                        }
                    }
            )
        }
    }

    /**
     * Follows the same confirmation flow as requestOwnershipChange, here setting the contact to
     * DISABLED; groupType appears only in the title.
     */
    fun requestDisable(contact: ContactListItem, groupType: String) {
        if (this.permissionMap[contact] !== AccessLevel.DISABLED) {
            alertDialog.showYesNoDialog(
                    pluginContext.getString(R.string.confirm_disabling_of_mission, groupType),
                    pluginContext.getString(R.string.permissions_disabled_for_group_description, contact.name),
                    true,
                    pluginContext.getString(android.R.string.ok),
                    pluginContext.getString(android.R.string.cancel),
                    object: ConfirmCancelListener {
                        override fun onConfirm() {
                            setPermission(
                                    AccessLevel.DISABLED,
                                    contact
                            )
                            refresh()
                        }
                        override fun onCancel() {
                            refresh()
                        }
                    }
            )
        }
    }

    /**
     * Builds a new binding, adapter and dialog on each call; Cancel only closes the dialog without
     * calling the listener, while Apply goes through applyAndDismiss.
     */
    fun show() {
        val inflater = pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: PermissionsDialogBinding = PermissionsDialogBinding.inflate(inflater)
        binding.contactList.setAdapter(
                createAdapter())
        val dialog = Dialog(pluginMapView.hostContext.context)
        binding.setViewModel(this)
        binding.alertButtonBinding.firstButton.setOnClickListener { view -> dismissDialog(dialog, view) }
        binding.alertButtonBinding.firstButton.text = pluginContext.getString(android.R.string.cancel)

        binding.alertButtonBinding.secondButton.text = pluginContext.getString(R.string.apply_changes)

        binding.alertButtonBinding.secondButton.setOnClickListener { view -> applyAndDismiss(this, dialog, view) }
        dialog.setContentView(binding.root)
        dialog.setTitle(pluginContext.getString(R.string.permissions_title, missionName))
        dialog.setCancelable(true)
        dialog.show()

        val windowManager: WindowManager = pluginContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenWidth: Int = display.width
        val screenHeight: Int = display.height
        // Sized after show to six sevenths of the screen width and four fifths of its height,
        // multiplying before the integer division; a 1400 x 1000 display gives 1200 x 800.
        dialog.window!!.setLayout(6 * screenWidth / 7, 4 * screenHeight / 5)
    }

    /**
     * A bucket exists for every type except USER_GROUP, so the safe call drops contacts of that
     * type; empty buckets are removed and the keys are sorted as strings.
     */
    fun groupContactsByType(): SortedMap<String, List<ContactListItem>> {
        val map = hashMapOf<String, MutableList<ContactListItem>>()
        ContactListItem.ContactType.values().filterNot {
            it.label == ContactListItem.ContactType.USER_GROUP.label
        }.forEach {
            map[it.label.toString()] = mutableListOf()
        }
        contacts.forEach {
            map[it.type.label.toString()]?.add(it)
        }
        return map.filterValues {
            it.isNotEmpty()
        }.toSortedMap()
    }

    /**
     * Applies each pair through setPermission and notifies only once, at the end.
     */
    fun applyPermissionMapping(newPermissionMapping: List<UserPermission>) {
        newPermissionMapping.forEach{
            setPermission(
                    it.permission,
                    it.contactInfo)
        }
        refresh()
    }

    /**
     * Compares the level of the first entry whose uid equals each argument; firstNotNullOf throws
     * NoSuchElementException when no entry has that uid.
     */
    fun hasSamePermission(mappingOne: String, mappingTwo: String): Boolean {
        val mappingOneUid = permissionMap.filter {
            it.key.uid == mappingOne
        }
        val mappingTwoUid = permissionMap.filter {
            it.key.uid == mappingTwo
        }
        return mappingOneUid.firstNotNullOf { it.value } == mappingTwoUid.firstNotNullOf { it.value }
    }

    /**
     * Returns the higher-ranked level, and the second one on equal rank, so max(READ, OWNER) is
     * OWNER and max(OFF, DISABLED) is DISABLED.
     */
    fun maxPermissionLevel(permissionLevel1: AccessLevel, permissionLevel2: AccessLevel): AccessLevel {
        return if (permissionLevel1 === permissionLevel2) {
            permissionLevel1
        } else if (permissionLevelRank(permissionLevel1) <= permissionLevelRank(permissionLevel2)) {
            permissionLevel2
        } else {
            permissionLevel1
        }
    }

    /**
     * A null contact is ignored. If a key shares the contact's uid, the first such key in
     * iteration order gets the level and the method returns, so an item differing only in other
     * fields adds no second entry for that uid. Otherwise the contact is added as a new key.
     */
    fun setPermission(permissionLevel: AccessLevel, contact: ContactListItem?) {
        val allContacts = permissionMap.keys
        val allContactUids: List<String?> = permissionMap.map { it.key.uid }
        if (contact == null) {
            return
        }
        val contactUid = contact.uid
        if (allContactUids.contains(contactUid)) {
            allContacts.forEach {
                    contactInfo ->
                if (contactInfo.uid == contactUid) {
                    permissionMap[contactInfo] = permissionLevel
                    return
                }
            }
        }
        permissionMap[contact] = permissionLevel
    }
}
