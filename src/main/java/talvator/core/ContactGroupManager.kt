/*
 * Keeps a shared in-memory list of contact list items, covering both group entries and individual
 * contacts, built from a server fetch. refreshFromServer clears the list and passes a
 * ContactRefreshCallback to the fetcher. That callback feeds each contact to upsertContact, then
 * sorts the list with comparator and calls the RefreshListener. upsertContact first files the
 * contact under its role and team groups, creating group entries when needed, then updates or adds
 * the contact's own entry by uid. getGroups returns a copy, so changes to the result leave the
 * shared list alone.
 */
package talvator.core

import atak.core.aqp
import com.galdetix.android.chat.o
import com.galdetix.android.contact.c
import com.galdetix.android.contact.n
import com.galdetix.android.contact.s
import com.galdetix.comms.p
import java.util.Objects
import java.util.Optional

class ContactGroupManager(
    @aqp internal val contacts: n,
    @aqp private val takServerContactsManager: ContactsFetcher,
    @aqp private val displayContactManagerHelper: ChatExtraFactory
) {
    internal val comparator = GroupNameComparator()

    @aqp
    internal val onlineContacts: MutableList<ContactListItem> = ArrayList()

    /**
     * The list stays empty or partial until the callback has re-added entries, so getGroups in
     * that window returns only what has arrived so far.
     */
    fun refreshFromServer(takserver: p, includeAllContacts: Boolean, listener: RefreshListener) {
        onlineContacts.clear()
        takServerContactsManager.requestContactsForDisplay(
            takserver, contacts, ContactRefreshCallback(includeAllContacts, this, listener)
        )
    }

    interface RefreshListener {
        /**
         * called after the groups have been rebuilt and sorted
         */
        fun onComplete()
    }

    @aqp
    fun getGroups(): List<ContactListItem> {
        return copyOnlineContacts()
    }

    private fun copyOnlineContacts(): MutableList<ContactListItem> {
        return onlineContacts.toMutableList()
    }

    /**
     * Group membership is applied before the contact's own entry; an entry with the same uid is
     * updated in place, otherwise a new item is added unless an equal one is already listed.
     */
    internal fun upsertContact(contact: c) {
        applyGroupKeys(contact)

        val uid = contact.a()
        val groupOptional = findGroupByUid(uid)

        if (groupOptional.isPresent) {
            groupOptional.get().updateFromContact(contact)
        } else {
            val groupItem = ContactListItem.fromContact(contact)
            if (!onlineContacts.contains(groupItem)) {
                onlineContacts.add(groupItem)
            }
        }
    }

    /**
     * Returns without change when the contact has no value under key; an existing group with that
     * name just gains the contact's uid as a child.
     */
    private fun addContactToGroupByKey(contact: c, key: String) {
        val contactGroupOptional = findGroupByName(
            contact.f().getString(key) ?: return
        )
        if (contactGroupOptional.isPresent) {
            contactGroupOptional.get().addChildUid(contact.a())
        } else {
            // A null result, for example from an excluded role, skips creating the group, and the
            // contact is left without that group.
            val groupContact = resolveGroupObject(contact, key) ?: return

            val groupType = ContactListItem.typeOf(groupContact)
            // Only team and role groups are cast to their concrete classes; any other type
            // resolves to null.
            val resolvedGroup = when (groupType) {
                ContactListItem.ContactType.TEAM_GROUP -> groupContact as o
                ContactListItem.ContactType.ROLE_GROUP -> groupContact as com.galdetix.android.chat.n
                else -> null
            }

            val newGroup = ContactListItem.fromContact(resolvedGroup as c?)
            newGroup.addChildUid(contact.a())
            onlineContacts.add(newGroup)
        }
    }

    private fun applyGroupKeys(contact: c) {
        addContactToGroupByKey(contact, ROLE_KEY)
        addContactToGroupByKey(contact, TEAM_KEY)
    }

    /**
     * Example: a contact whose role is "Team Member" gets no role group, but its team value is
     * still looked up through the team branch.
     */
    private fun resolveGroupObject(contact: c, key: String): s? {
        val name = contact.f().getString(key) ?: return null
        return when {
            key == ROLE_KEY -> {
                if (excludedRoles.contains(name))
                    return null
                displayContactManagerHelper.getRoleGroup(name)
            }

            key == TEAM_KEY -> displayContactManagerHelper.getTeamGroup(name)
            else -> null
        }
    }

    /**
     * Matches on display name and returns the first hit, so two groups with the same name resolve
     * to whichever was added first.
     */
    private fun findGroupByName(name: String): Optional<ContactListItem> {
        return onlineContacts.stream()
            .filter { cgi -> Objects.nonNull(cgi) }
            .filter { cgi -> cgi.name.equals(name) }
            .findFirst()
    }

    /**
     * Matches on uid, the key upsertContact uses to decide between update and insert.
     */
    private fun findGroupByUid(uid: String): Optional<ContactListItem> {
        return onlineContacts.stream()
            .filter { cgi -> Objects.nonNull(cgi) }
            .filter { cgi -> cgi.uid.equals(uid) }
            .findFirst()
    }

    companion object {
        @aqp
        private val excludedRoles = listOf(
            "Team Member"
        )

        /**
         * ContactRefreshCallback skips any contact whose e() value equals one of these names.
         */
        @aqp
        internal val defaultGroupNames = mutableListOf(
            "All Chat Rooms",
            "Groups",
            "Teams"
        )

        @aqp
        private val ROLE_KEY = "role"

        @aqp
        private val TEAM_KEY = "team"
    }

}
