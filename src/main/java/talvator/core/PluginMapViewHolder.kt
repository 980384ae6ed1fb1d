package talvator.core

/**
 * Global access to the shared MapViewFacade instance.
 */
lateinit var staticPluginMapView: MapViewFacade
