/*
 * Feeds an expandable list of sharing permissions: the groups are the keys of the sorted map from
 * permissionManager.groupContactsByType(), and each group's children are its ContactListItem
 * values. Group rows carry radio buttons that apply one access level to the group's own entry and
 * to every member. Child rows carry radio buttons whose check changes do one of three things: set
 * a member's level, request an ownership change or disable, or switch the group entry off. Both
 * view methods read the same map, so refresh() must replace it and notify the list after
 * permissions change, and dispose() empties it.
 */
package talvator.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import atak.core.aqp

import com.galdetix.android.gbr.facade.ResourceIds
import com.galdetix.android.maps.MapView
import com.galdetix.android.util.b
import com.galdetix.app.m

import java.util.SortedMap

class ContactExpandableAdapter(@aqp private val pluginContext: PluginContext, @aqp private val permissionManager: PermissionsEditor) : BaseExpandableListAdapter(), Disposable {

    /**
     * Group position i maps to the i-th key in the map's iteration order, and every lookup by
     * position goes through getGroup.
     */
    @aqp
    private var groups: SortedMap<String, List<ContactListItem>>

    init {
        groups = permissionManager.groupContactsByType()
    }

    fun refresh() {
        groups.clear()
        // The new map is swapped in before notifyDataSetChanged, so the list re-reads counts and
        // views from current data.
        groups = permissionManager.groupContactsByType()
        notifyDataSetChanged()
    }

    override fun dispose() {
        groups = sortedMapOf()
    }

    /**
     * The group entry and each contact are set only when the button ends up checked. The permission
     * manager refreshes on every click either way.
     */
    private fun createClickListener(level: AccessLevel, groupContact: ContactListItem, contacts: List<ContactListItem>): View.OnClickListener {
        return View.OnClickListener { v ->
            if ((v as CompoundButton).isChecked) {
                permissionManager.setPermission(level, groupContact)
                for (contact in contacts) {
                    permissionManager.setPermission(level, contact)
                }
            }
            permissionManager.refresh()
        }
    }

    /**
     * When the button is checked, OWNER asks the manager for an ownership change. DISABLED in the
     * "Teams" or "Roles" group asks for a disable of kind "team" or "role". Any other level is set
     * directly and followed by a refresh. For example, checking radioFirst on a member of "Roles"
     * calls requestDisable(contact, "role") without calling setPermission.
     */
    private fun createRoleListener(level: AccessLevel, group: String, contact: ContactListItem): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (level == AccessLevel.OWNER) {
                    assignOwner(contact)
                } else if (level == AccessLevel.DISABLED && (group == "Teams" || group == "Roles")) {
                    assignTeamOrRole(contact, group)
                } else {
                    permissionManager.setPermission(level, contact)
                    permissionManager.refresh()
                }
            } else {
                // Unchecked: switch the group's own entry off
                if (!permissionManager.hasSamePermission(group, contact.uid)) {
                    var groupListItem: ContactListItem? = null
                    try {
                        // If no entry matches or this lookup throws ClassCastException, the item
                        // stays null and is rebuilt from the group name below.
                        groupListItem = (permissionManager.permissionMap.entries.firstOrNull { it.key.uid == group })?.key
                    } catch (cce: ClassCastException) {

                    }

                    if (groupListItem == null) {
                        // create must return non-null here, because a null result throws
                        // NullPointerException.
                        groupListItem = ContactListItem.create(group, null)!!
                    }

                    permissionManager.setPermission(AccessLevel.OFF, groupListItem)
                    permissionManager.refresh()
                }
            }
        }
    }

    private fun assignOwner(contact: ContactListItem){
        permissionManager.requestOwnershipChange(contact)
    }

    private fun assignTeamOrRole(contact: ContactListItem, type: String) {
        if (type == "Teams") {
            permissionManager.requestDisable(contact, "team")
        } else {
            permissionManager.requestDisable(contact, "role")
        }
    }

    /**
     * Returns null for an unknown group, and a childPosition outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val group: String = getGroup(groupPosition) as String
        val contacts = groups[group]
        return contacts?.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @aqp
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group: String = getGroup(groupPosition) as String
        val contacts = groups[group]
        val contact = contacts?.get(childPosition)
        // convertView is ignored: every call inflates a fresh binding, so the listeners below are
        // attached to new buttons each time.
        val binding = SharingContactListItemBinding.inflate(LayoutInflater.from(pluginContext.getContext()), parent, false)
        binding.setContact(permissionManager)

        if (contact != null) {
            binding.setSharingStatus(contact)
            binding.statusIndicator.radioFirst.setOnCheckedChangeListener(createRoleListener(AccessLevel.DISABLED, group, contact))
            // Only rows in the INDIVIDUAL group get an owner listener on radioSecond; in other
            // groups that button shows the disabled drawable and has no listener.
            if (group == ContactListItem.ContactType.INDIVIDUAL.label) {
                binding.statusIndicator.radioSecond.setOnCheckedChangeListener(createRoleListener(AccessLevel.OWNER, group, contact))
            } else {
                binding.statusIndicator.radioSecond.buttonDrawable = pluginContext.getDrawable(ResourceIds.DrawableIds.radio_disabled, null, false)
            }
            binding.statusIndicator.radioThird.setOnCheckedChangeListener(createRoleListener(AccessLevel.READ, group, contact))
            binding.statusIndicator.radioFourth.setOnCheckedChangeListener(createRoleListener(AccessLevel.READ_WRITE, group, contact))

            if (contact.iconUri != null) {
                b.a(MapView.getMapView().context, binding.avatarImage, contact.iconUri, contact.iconColor)
            } else {
                val defaultImage = ContextCompat.getDrawable(MapView.getMapView().context, m.h.team_human)!!
                binding.avatarImage.setImageDrawable(defaultImage)
            }
        }

        if (contact != null) {
            // Names longer than 10 characters are cut to 8 plus an ellipsis: a 12-character
            // "ABCDEFGHIJKL" shows as "ABCDEFGH...", while a 10-character name is shown whole.
            if (contact.name.length > 10) {
                val newValue = contact.name.subSequence(0, 8).toString() + "..."
                binding.nameText.setText(newValue)
            } else {
                binding.nameText.setText(contact.name)
            }
        }

        // Runs the pending binding updates now, so the returned view already shows the contact and
        // manager values.
        binding.executePendingBindings()

        return binding.root
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val group: String = getGroup(groupPosition) as String
        return childCount(group)
    }

    @aqp
    override fun getGroup(groupPosition: Int): Any {
        // elementAt walks the key set on each call, and a position at or past the key count throws
        // IndexOutOfBoundsException.
        val keys = groups.keys
        return keys.elementAt(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groups.keys.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @aqp
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group: String = getGroup(groupPosition) as String
        val binding = SharingContactGroupItemBinding.inflate(LayoutInflater.from(pluginContext.getContext()), parent, false)
        var groupListItem: ContactListItem? = null
        try {
            // This is the same lookup as in createRoleListener: it finds the manager entry whose
            // uid equals the group name, or builds one from the group name when none is found.
            groupListItem = (permissionManager.permissionMap.entries.firstOrNull { it.key.uid == group })?.key
        } catch (cce: ClassCastException) {

        }

        if (groupListItem == null) {
            groupListItem = ContactListItem.create(group, null)!!
        }
        val item: GroupHeader = GroupHeader(group, groupListItem, childCount(group), isExpanded)
        val groupContacts =  groups[group]

        // Group-level listeners go only on non-empty groups, since a click applies the level to
        // every listed member; here radioSecond gets the disabled drawable and no listener.
        if (groupContacts != null && groupContacts.isNotEmpty()) {
            binding.radioRow.radioFirst.setOnClickListener(createClickListener(AccessLevel.DISABLED, groupListItem, groupContacts))
            binding.radioRow.radioThird.setOnClickListener(createClickListener(AccessLevel.READ, groupListItem, groupContacts))
            binding.radioRow.radioFourth.setOnClickListener(createClickListener(AccessLevel.READ_WRITE, groupListItem, groupContacts))
            binding.radioRow.radioSecond.buttonDrawable = pluginContext.getDrawable(ResourceIds.DrawableIds.radio_disabled, null, false)
        }

        binding.setSelectedItem(item)
        binding.setContactItem(permissionManager)
        binding.executePendingBindings()

        return binding.root
    }

    /**
     * Group and child ids are bare positions, which shift when the map is replaced.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Returns 0 for a group that is not in the map.
     */
    private fun childCount(@aqp group: String): Int {
        if (groups[group] != null) {
            return groups[group]!!.size
        }

        return 0
    }

    /**
     * Holds the values bound into a group row: the group name, its manager entry, its member count
     * and whether it is expanded.
     */
    inner class GroupHeader(@param:aqp @field:aqp val type: String, @param:aqp @field:aqp val typeContact: ContactListItem, fileCount: Int, val isExpanded: Boolean) {
        private val fileCount: Int

        init {
            this.fileCount = fileCount
        }

        fun getFileCountText(): String {
            // A count of 1 gives "1 File", and 3 gives "3 Files".
            return "$fileCount ${if (fileCount == 1) "File" else "Files"}"
        }
    }
}
