/*
 * Stores a selected server as the a() string under a caller-given SharedPreferences key. It
 * resolves that string against the array from getServerRepository().c() and notifies listeners on
 * every write. The constructor registers the instance with DestroyableRegister, and dispose clears
 * the listeners.
 */
package talvator.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.galdetix.comms.p;
import com.galdetix.comms.q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ServerSelection implements Disposable {

  /**
   * Written to clear the selection and treated, case-insensitively, the same as an absent key.
   */
  static final String NO_SERVER_SELECTED = "No server selected";

  private final SharedPreferences prefs;
  private final String prefKey;
  private final List<ServerChangeListener> listeners = new ArrayList<>();

  public ServerSelection(
      HostContext context, DestroyableRegister destroyableRegister, String prefName,
      String prefKey) {
    this.prefKey = prefKey;
    this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    destroyableRegister.register(this);
  }

  private void notifyListeners() {
    listeners.forEach(ServerChangeListener::onServerChanged);
  }

  public void addListener(ServerChangeListener listener) {
    listeners.add(listener);
  }

  public List<p> getServers() {
    p[] servers = getServerRepository().c();
    // Arrays.asList returns a fixed-size view, while the null case returns a mutable list.
    return servers != null ? Arrays.asList(servers) : new ArrayList<>();
  }

  @Override
  public void dispose() {
    listeners.clear();
  }

  @VisibleForTesting
  protected q getServerRepository() {
    return q.a();
  }

  public p getSelectedServer() {
    String selectedServerUrl = prefs.getString(prefKey, null);
    if (selectedServerUrl == null || selectedServerUrl.equalsIgnoreCase(NO_SERVER_SELECTED)) {
      return null;
    }
    p[] servers = getServerRepository().c();
    if (servers == null) {
      return null;
    }
    // Matching ignores case and the first match wins. If nothing matches, the reset below writes
    // the sentinel and fires listeners from within this getter.
    for (p server : servers) {
      if (server.a().equalsIgnoreCase(selectedServerUrl)) {
        return server;
      }
    }
    // The stored server no longer exists, so reset the selection
    setSelectedServer(null);
    return null;
  }

  public boolean hasNoSelection() {
    String selectedServerUrl = prefs.getString(prefKey, null);
    return (selectedServerUrl == null || selectedServerUrl.equalsIgnoreCase(NO_SERVER_SELECTED));
  }

  public void setSelectedServer(p server) {
    // apply() updates the in-memory preferences at once, so a following read sees the value.
    // Listeners fire even if the value is unchanged.
    String value = (server == null) ? NO_SERVER_SELECTED : server.a();
    prefs.edit().putString(prefKey, value).apply();
    notifyListeners();
  }

}
