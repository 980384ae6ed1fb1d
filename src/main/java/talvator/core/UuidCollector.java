package talvator.core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UuidCollector {

	private final List<UUID> removeIds = new ArrayList<>();
	private final List<UUID> addIds = new ArrayList<>();
	
	/**
	 * Malformed ids throw IllegalArgumentException from UUID.fromString. Duplicates are kept in
	 * insertion order.
	 */
	public void addId(String id)
	{
		addIds.add(UUID.fromString(id));
	}
	
	public void removeId(String id)
	{
		removeIds.add(UUID.fromString(id));
	}

	public List<UUID> getAddIds() {
		return addIds;
	}
	
	public List<UUID> getRemoveIds() {
		return removeIds;
	}
}
