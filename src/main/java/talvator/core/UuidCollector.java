/*
 * Gathers service and characteristic UUIDs parsed from strings into two lists, in insertion order
 * and with duplicates allowed. Malformed strings make UUID.fromString throw
 * IllegalArgumentException, and the getters return the live lists.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UuidCollector {

	private final List<UUID> serviceIds = new ArrayList<>();
	private final List<UUID> characteristicIds = new ArrayList<>();
	
	public void addCharacteristicId(String id)
	{
		characteristicIds.add(UUID.fromString(id));
	}
	
	public void addServiceId(String id)
	{
		serviceIds.add(UUID.fromString(id));
	}

	public List<UUID> getCharacteristicIds() {
		return characteristicIds;
	}
	
	public List<UUID> getServiceIds() {
		return serviceIds;
	}
}
