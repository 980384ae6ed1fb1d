/*
 * Supplies one shared no-op ResultCallback for every type parameter. The unchecked cast works
 * because the callback only rejects a null instance and never uses the value.
 */
package talvator.core;

import dagger.internal.Preconditions;

public final class InjectorMembers {
	private InjectorMembers() {
	}

	public static <T> ResultCallback<T> noOpInjector() {
		return (ResultCallback<T>) NoOpMembersInjector.INSTANCE;
	}

	private enum NoOpMembersInjector implements ResultCallback<Object> {
		INSTANCE;

		@Override
		public void onResult(Object instance) {
			Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
		}
	}
}
