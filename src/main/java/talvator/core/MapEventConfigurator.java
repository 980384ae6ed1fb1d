/*
 * configureListeners calls the dispatcher's no-argument a() once, then a(String) with eight item
 * and map event names in a fixed order. resetListeners only calls b().
 */
package talvator.core;

public class MapEventConfigurator {
   public void configureListeners(final com.galdetix.android.maps.aj dispatcher) {
      dispatcher.a();
      dispatcher.a("item_click");
      dispatcher.a("item_confirmed_click");
      dispatcher.a("item_dbltap");
      dispatcher.a("item_lngpress");
      dispatcher.a("map_click");
      dispatcher.a("map_confirmed_click");
      dispatcher.a("map_dbltap");
      dispatcher.a("map_lngpress");
   }

   public void resetListeners(final com.galdetix.android.maps.aj dispatcher) {
      dispatcher.b();
   }
}
