package com.galdetix.android.gbr.facade.addon.widget

/** The three widgets an addon gets: own location, map centre and an arbitrary point. */
enum class WidgetType { SELF, CENTRE, ARBITRARY }
