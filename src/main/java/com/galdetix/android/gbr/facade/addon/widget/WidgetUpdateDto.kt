/*
 * Carries one widget text update for a package and widget type.
 */
package com.galdetix.android.gbr.facade.addon.widget

data class WidgetUpdateDto(
    val packageName: String,
    val widgetType: WidgetType,
    val text: String
)
