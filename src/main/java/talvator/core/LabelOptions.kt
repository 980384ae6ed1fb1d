package talvator.core

import android.graphics.Color
import atak.core.aqp

/**
 * Options for one bearing label; selected is the only var, so it can change after construction.
 */
class LabelOptions(
    @aqp val uidPostfix: String,
    @aqp val listener: HeadingCone.HeadingConeStyle,
    @aqp val attachedMarkerUid: String,
    val anchorX: Double,
    val anchorY: Double,
    @aqp val degreePrefix: String = "",
    val showText: Boolean = false,
    val color: Int = Color.RED,
    var selected: Boolean = false,
    val showLabel: Boolean = true,
    val showUnits: Boolean = true,
    val precision: Int = -1,
    val clickable: Boolean = false,
    val isForward: Boolean = false,
)
