package talvator.core

/**
 * Pairs a contact entry with an access level, with value-based equality.
 */
data class UserPermission(val contactInfo: ContactListItem, val permission: AccessLevel)
