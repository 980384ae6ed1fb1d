/*
 * Holds one video source's settings: uid and addon package are fixed, while name, stream, profile
 * fields and flags stay editable.
 */
package talvator.bng

data class VideoConfigurationDto(
    val uid: String,
    val addonPkgName: String,

    var name: String,
    var streamUrl: String = "",

    var profileToken: String,
    var profileEncoding: String,
    var profileResolution: String,
    var profileVideoSourceToken: String,

    var ptzEnabled: Boolean = false,
    var focusEnabled: Boolean = false,

    var usesEncoder: Boolean = false
)
