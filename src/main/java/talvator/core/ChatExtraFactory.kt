/*
 * Builds an n or an o directly from the given extra string, with no parsing or checks here.
 */
package talvator.core

import com.galdetix.android.chat.n
import com.galdetix.android.chat.o

class ChatExtraFactory {
    fun getRoleGroup(extra: String): n {
        return n(extra)
    }

    fun getTeamGroup(extra: String): o {
        return o(extra)
    }
}
