/*
 * A Room entity in the Configuration table, one row per uid, with mutable connection credentials,
 * device identifiers, run state, posture and alarm flag.
 */
package talvator.core

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Configuration")
data class Configuration(
    @PrimaryKey val uid: String,
    var host: String,
    var port: Int,
    var emailAddress: String,
    var password: String,
    var alias: String,
    var imei: String,
    var serialNumber: String,
    var decryptionKey: String,
    var status: RunState,
    var posture: Affiliation,
    var alarmsEnabled: Boolean
)
