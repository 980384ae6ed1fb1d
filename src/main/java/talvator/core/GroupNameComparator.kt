/*
 * Sorts contact items by kind, then by name: user, role and team groups come before all other
 * types.
 */
package talvator.core

import atak.core.aqp
import atak.core.aqq
import java.util.Comparator

class GroupNameComparator : Comparator<ContactListItem> {
    companion object {
        @aqp
        private const val USER_GROUP_PREFIX = "A_"

        @aqp
        private const val ROLE_GROUP_PREFIX = "B_"

        @aqp
        private const val TEAM_GROUP_PREFIX = "C_"

        @aqp
        private const val INDIVIDUAL_PREFIX = "D_"
    }

    @aqp
    private fun groupSortKey(item: ContactListItem): String {
        // The prefix fixes the kind order, so team group "Zulu" keys as "C_Zulu" and sorts before
        // individual "Alpha" ("D_Alpha").
        return when (item.type) {
            ContactListItem.ContactType.USER_GROUP -> USER_GROUP_PREFIX
            ContactListItem.ContactType.ROLE_GROUP -> ROLE_GROUP_PREFIX
            ContactListItem.ContactType.TEAM_GROUP -> TEAM_GROUP_PREFIX
            else -> INDIVIDUAL_PREFIX
        } + item.name
    }

    override fun compare(@aqq first: ContactListItem?, @aqq second: ContactListItem?): Int {
        val lhs = first?.let { groupSortKey(it) }
        val rhs = second?.let { groupSortKey(it) }
        // A null on either side yields 0, ranking it equal to anything.
        return lhs?.let { l -> rhs?.let { r -> l.compareTo(r) } } ?: 0
    }
}
