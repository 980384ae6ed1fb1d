/*
 * Callback reporting a finished request with its source uid, action and two view models.
 */
package talvator.core;

public interface RequestCallback {

    void onComplete(String srcUid, String action, ListItemViewModel listItemViewModel, SelectionViewModel selectionViewModel);

}
