/*
 * Routes incoming CoT events to registered listeners. The three-argument callback filters by event
 * type. Invite-type events go to a lazily created single-thread executor, which parses a mission
 * name and role from the event's XML text and reports them to every ResultListener. Content-type
 * events are parsed for mission name and operation, and the ContentCallbacks registered for that
 * mission are notified. Both registries are guarded by synchronizing on themselves and are copied
 * before notification, so callbacks run without holding a lock.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import com.galdetix.coremap.cot.event.CotEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MissionContentRouter implements com.galdetix.comms.b {
  private ExecutorService executor;

  private final List<ResultListener> missionListeners = new ArrayList<>();
  private final Map<String, List<ContentCallback>> missionCallbacks = new HashMap<>();

  @Override
  public void a(CotEvent event, String serverUrl)
      { }

  @Override
  public void a(CotEvent event, String[] fileUri) { }

  @Override
  public void a(CotEvent cotEvent, String str, String str2) {
    // Returning early when nothing is registered also avoids creating the executor thread.
    if (missionListeners.isEmpty() && missionCallbacks.isEmpty()) {
      return;
    }

    // Both type checks ignore case, an invite match takes precedence, and an event matching
    // neither type is dropped.
    if (!missionListeners.isEmpty() && cotEvent.getType().equalsIgnoreCase(MissionApiPaths.INVITE_TYPE)) {
      getExecutor().execute(() -> onMissionEvent(cotEvent));

    } else if (!missionCallbacks.isEmpty() && cotEvent.getType().equalsIgnoreCase(MissionApiPaths.CONTENT_TYPE)) {
      getExecutor().execute(() -> onContentEvent(cotEvent));
    }
  }

  /**
   * Selects between a full resource description and a bare content uid in the add and remove
   * handlers.
   */
  private boolean hasContentResource(String dataToParse) {
    return dataToParse.contains("<contentResource>");
  }

  // Offsets added to indexOf skip past the opening tag
  private MissionContent parseContentResource(String dataToParse) {
    // Every field below is searched only inside the contentResource section. For
    // "<name>a.txt</name>", indexOf("<name>") + 6 lands on 'a' and yields "a.txt". A missing tag
    // makes indexOf return -1, so substring throws StringIndexOutOfBoundsException and ends that
    // executor task.
    String eventSubstring = dataToParse.substring(
            dataToParse.indexOf("<contentResource>") + 17,
            dataToParse.indexOf("</contentResource>"));

    String fileName = eventSubstring.substring(
            eventSubstring.indexOf("<name>") + 6, eventSubstring.indexOf("</name>"));

    String hash = eventSubstring.substring(
            eventSubstring.indexOf("<hash>") + 6, eventSubstring.indexOf("</hash>"));

    String mimeType = eventSubstring.substring(
            eventSubstring.indexOf("<mimeType>") + 10, eventSubstring.indexOf("</mimeType>"));

    String uid = eventSubstring.substring(
            eventSubstring.indexOf("<uid>") + 5, eventSubstring.indexOf("</uid>"));

    return new MissionContent(fileName, hash, mimeType, uid);
  }

  private void handleAddContent(String addEvent, String missionName) {
    List<ContentCallback> listenerListCopy = copyCallbacks(missionName);
    if (hasContentResource(addEvent)) {
      MissionContent resource = parseContentResource(addEvent);
      listenerListCopy.forEach((callback) -> notifyResourceAdded(resource, callback));
    } else {
      // 12 is the length of "<contentUid>", so only the text between the tags is kept.
      String contentUid = addEvent.substring(
              addEvent.indexOf("<contentUid>") + 12, addEvent.indexOf("</contentUid>"));
      listenerListCopy.forEach((callback) -> notifyContentAdded(contentUid, callback));
    }
  }

  private void handleMissionContentEvent(CotEvent event) {
    String eventString = event.toString();
    // 13 skips "<missionName>", and the first occurrence in the whole event text is used.
    String missionName = eventString.substring(
                    eventString.indexOf("<missionName>") + 13, eventString.indexOf("</missionName>"));
    boolean registered;
    // A callback removed between this check and copyCallbacks simply leaves an empty list, because
    // copyCallbacks maps a missing key to an empty copy.
    synchronized (missionCallbacks) {
      registered = missionCallbacks.containsKey(missionName);
    }
    if (registered) {

      // Takes the first "<type>" in the event text. The switch matches case-sensitively, unlike
      // the event-type check, and any other operation is ignored.
      String operation = eventString.substring(
              eventString.indexOf("<type>") + 6, eventString.indexOf("</type"));

      switch (operation) {
        case "ADD_CONTENT":
          handleAddContent(eventString, missionName);
          break;
        case "REMOVE_CONTENT":
          handleRemoveContent(eventString, missionName);
          break;
      }
    }
  }

  // Mission name and role are read from single-quoted attributes of the mission element
  private void handleMissionRole(CotEvent event) {
    String eventString = event.toString();

    // 10 is the length of "</mission>", so the cut keeps the whole mission element and later
    // attribute searches stay inside it.
    eventString = eventString.substring(
            eventString.indexOf("<mission "), eventString.indexOf("</mission>") + 10);

    // The offset 6 covers "name=" plus the opening quote, and the value ends at the next single
    // quote: "name='alpha'" yields "alpha".
    String missionName = eventString.substring(
            eventString.indexOf("name=") + 6,
            eventString.indexOf("'", eventString.indexOf("name=") + 6));
    // The offset 11 covers "role type=" plus its quote, in the same way as the name above.
    String missionRole = eventString.substring(
            eventString.indexOf("role type=") + 11,
            eventString.indexOf("'", eventString.indexOf("role type=") + 11));

    List<ResultListener> listenersCopy;
    synchronized (missionListeners) {
      listenersCopy = new ArrayList<>(missionListeners);
    }
    listenersCopy.forEach(
            (resultListener) -> notifyMissionRole(missionName, missionRole, resultListener));
  }

  private List<ContentCallback> copyCallbacks(String missionName) {
    synchronized (missionCallbacks) {
      List<ContentCallback> callbacks = missionCallbacks.get(missionName);
      // A copy lets callbacks add or remove registrations while being notified without touching
      // the iterated list.
      return callbacks == null ? new ArrayList<>() : new ArrayList<>(callbacks);
    }
  }

  private void handleRemoveContent(String removeEvent, String missionName) {
    List<ContentCallback> listenerListCopy = copyCallbacks(missionName);
    if (hasContentResource(removeEvent)) {
      MissionContent resource = parseContentResource(removeEvent);
      listenerListCopy.forEach((callback) -> notifyResourceRemoved(resource, callback));
    } else {
      String contentUid = removeEvent.substring(
              removeEvent.indexOf("<contentUid>") + 12, removeEvent.indexOf("</contentUid>"));
      listenerListCopy.forEach((callback) -> notifyContentRemoved(contentUid, callback));
    }
  }

  private static void notifyResourceAdded(MissionContent resource, ContentCallback callback) {
    callback.onResourceAdded(resource);
  }

  private static void notifyContentAdded(String contentUid, ContentCallback callback) {
    callback.onContentAdded(contentUid);
  }

  private static void notifyMissionRole(
          String missionName, String missionRole, ResultListener resultListener) {
    // valueOf requires an exact, case-sensitive constant name. Otherwise it throws
    // IllegalArgumentException, and listeners later in the copy are not notified.
    resultListener.onResult(missionName, MissionRole.valueOf(missionRole));
  }

  private static void notifyResourceRemoved(MissionContent resource, ContentCallback callback) {
    callback.onResourceRemoved(resource);
  }

  private static void notifyContentRemoved(String contentUid, ContentCallback callback) {
    callback.onContentRemoved(contentUid);
  }

  private void onMissionEvent(CotEvent event) {
    handleMissionRole(event);
  }

  private void onContentEvent(CotEvent event) {
    handleMissionContentEvent(event);
  }

  /**
   * shutdownNow interrupts a running task and drops queued events. Nulling the field lets
   * getExecutor create a new executor if another event arrives later.
   */
  public void dispose() {
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }
    synchronized (missionListeners) {
      missionListeners.clear();
    }
    synchronized (missionCallbacks) {
      missionCallbacks.clear();
    }
  }

  @VisibleForTesting
  protected ExecutorService getExecutor() {
    // A single worker thread means events are handled one at a time in submission order.
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
    return executor;
  }

  /**
   * Registering the same callback twice adds it twice, so it is notified twice per event.
   */
  public void addContentCallback(ContentCallback callback, String missionName) {
    synchronized (missionCallbacks) {
      if (!missionCallbacks.containsKey(missionName)) {
        missionCallbacks.put(missionName, new ArrayList<>());
      }
      missionCallbacks.get(missionName).add(callback);
    }
  }

  public void addMissionListener(ResultListener resultListener) {
    synchronized (missionListeners) {
      missionListeners.add(resultListener);
    }
  }

  /**
   * remove drops one occurrence. An emptied list is removed from the map so that emptiness and
   * containsKey checks reflect live registrations.
   */
  public void removeContentCallback(ContentCallback callback, String missionName) {
    synchronized (missionCallbacks) {
      if (!missionCallbacks.containsKey(missionName)) {
        return;
      }
      missionCallbacks.get(missionName).remove(callback);
      if (missionCallbacks.get(missionName).isEmpty()) {
        missionCallbacks.remove(missionName);
      }
    }
  }

  public void removeMissionListener(ResultListener resultListener) {
    synchronized (missionListeners) {
      missionListeners.remove(resultListener);
    }
  }

  public interface ContentCallback {
    void onContentAdded(String contentUid);

    void onContentRemoved(String contentUid);

    void onResourceAdded(MissionContent resource);

    void onResourceRemoved(MissionContent resource);

  }
}
