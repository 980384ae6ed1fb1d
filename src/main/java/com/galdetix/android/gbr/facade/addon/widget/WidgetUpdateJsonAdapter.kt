package com.galdetix.android.gbr.facade.addon.widget

import talvator.core.Aj
import talvator.core.Je
import talvator.core.nt
import talvator.core.tj

class WidgetUpdateJsonAdapter {

    @Je
    fun fromJson(jsonReader: tj): WidgetUpdateDto {
        var packageName = ""
        var widgetType = ""
        var text = ""

        jsonReader.p()
        while (jsonReader.x()) {
            when (jsonReader.F() ?: continue) {
                PACKAGE_NAME -> packageName = jsonReader.L()
                WIDGET_TYPE -> widgetType = jsonReader.L()
                TEXT -> text = jsonReader.L()
            }
        }
        jsonReader.r()
        // A missing widgetType stays "" and valueOf throws IllegalArgumentException; a missing
        // packageName or text becomes "".
        return WidgetUpdateDto(packageName, WidgetType.valueOf(widgetType), text)
    }

    @nt
    fun toJson(jsonWriter: Aj, dto: WidgetUpdateDto) {
        jsonWriter.q()
        jsonWriter.D(PACKAGE_NAME).W(dto.packageName)
        // Written by enum name so valueOf in fromJson can read it back.
        jsonWriter.D(WIDGET_TYPE).W(dto.widgetType.name)
        jsonWriter.D(TEXT).W(dto.text)
        jsonWriter.w()

    }

    companion object {
        private const val PACKAGE_NAME = "packageName"
        private const val WIDGET_TYPE = "widgetType"
        private const val TEXT = "text"
    }

}
