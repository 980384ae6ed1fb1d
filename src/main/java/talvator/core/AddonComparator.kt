package talvator.core

/** Orders addons by name. */
class AddonComparator : Comparator<WidgetAddon> {
    override fun compare(a: WidgetAddon, b: WidgetAddon) = a.name.compareTo(b.name)
}
