/*
 * Takes the fetched contacts and upserts each one into the manager, skipping entries whose e()
 * matches a default group name. When includeAllContacts is set, it also upserts local contacts of
 * type t from the manager's store. It then sorts the shared list once and notifies the listener.
 */
package talvator.core

import com.galdetix.android.contact.c
import com.galdetix.android.contact.t

class ContactRefreshCallback(
    private val includeAllContacts: Boolean,
    private val contactGroupManager: ContactGroupManager,
    private val listener: ContactGroupManager.RefreshListener,
) : ContactsListener {
    override fun onContactsChanged(list: List<c>?) {
        // A null list skips the server pass, but the local pass, the sort and the completion call
        // still run.
        val realContacts = list?.stream()
            ?.filter { contact -> !ContactGroupManager.defaultGroupNames.contains(contact.e()) }
        realContacts?.forEach { contact ->
            contactGroupManager.upsertContact(contact)
        }
        if (includeAllContacts) {
            val localContacts = contactGroupManager.contacts.c()
                .stream()
                .filter { contact -> !ContactGroupManager.defaultGroupNames.contains(contact.e()) }
                .filter { contact -> contact is t }
            localContacts.forEach { contact ->
                contactGroupManager.upsertContact(contact)
            }
        }
        // Sorting once after all upserts means the order in which entries were added has no
        // lasting effect.
        contactGroupManager.onlineContacts.sortWith(contactGroupManager.comparator)
        listener.onComplete()
    }
}
