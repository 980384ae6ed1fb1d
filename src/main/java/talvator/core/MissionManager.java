/*
 * Client-side handle on one named mission. It holds the mission's UID set and content set and
 * sends HTTP requests to invite, uninvite, subscribe, unsubscribe, set or fetch permissions, add
 * or remove UIDs and content, upload, download and delete. Public methods hand the work to a
 * lazily created single-thread executor, off the calling thread. Each do* method builds its
 * request with MissionRequestBuilder, mostly adds a Bearer authorization header from the token,
 * and sends it through a new object from createConnector. It then reports the outcome to one
 * callback or, via notifyAll, to every subscribed listener. Within this class, the sets change
 * only through the ContentCallback methods, which are registered with MissionContentRouter on
 * first subscribe.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import atak.core.us;
import atak.core.uu;

import com.galdetix.comms.p;
import com.squareup.moshi.Moshi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;

public class MissionManager implements MissionContentRouter.ContentCallback {
    /**
     * Subdirectory, resolved by FileUtil.getToolsFile, where each download is written as
     * <hash>.tmp.
     */
    public static final String TEMP_DIRECTORY = "temp_ds";
    private final String missionName;
    private final String description;
    /**
     * Fixed at construction. invite uses it as the default role, and inviting with any other role
     * needs a token. Role changes reported to listeners never update it.
     */
    private final MissionRole role;
    /**
     * The constructor keeps the caller's set itself, and getUids returns it live; request results
     * and the ContentCallback methods change it from the executor or caller threads.
     */
    private final Set<String> uids;
    private final Set<MissionContent> contents;
    private final p connection;
    private final MapViewFacade settings;
    /**
     * Copy-on-write, so notification loops can run while subscribe or unsubscribe changes the
     * list; whether it is empty decides router registration. Duplicates are allowed: subscribing
     * one listener twice delivers each event to it twice, and one unsubscribe removes only one
     * copy, leaving the router registered.
     */
    private final List<ContentListener> listeners = new CopyOnWriteArrayList<>();
    private final MissionContentRouter subscriptionHandler;
    private ExecutorService executor;
    private MissionRequestBuilder client;

    MissionManager(String name, String description, MissionRole role, Set<String> uids, Set<MissionContent> contents, p connection, MapViewFacade settings, MissionContentRouter subscriptionHandler) {
        missionName = name;
        this.description = description;
        this.role = role;
        this.uids = uids;
        this.contents = contents;
        this.connection = connection;
        this.settings = settings;
        this.subscriptionHandler = subscriptionHandler;
    }

    /**
     * The owner field picks the role, defaulting to MISSION_READONLY_SUBSCRIBER when null. The
     * label becomes the mission name, getUrl() the description, each item's source a
     * MissionContent and each entry's getPassword() a UID. Equal values collapse in the sets.
     */
    protected static MissionManager fromMissionData(LayerSettings missionData, p connection, MapViewFacade settings, MissionContentRouter subscriptionHandler) {
        MissionRole role = missionData.getOwner() != null ? MissionRole.fromRoleType(missionData.getOwner()) : MissionRole.MISSION_READONLY_SUBSCRIBER;
        Set<MissionContent> cards = new HashSet<>();
        missionData.getItems().forEach(itemDetails -> MissionManager.collectContent(cards, itemDetails));
        Set<String> uids = new HashSet<>();
        missionData.getEntries().forEach(connectionInfo -> MissionManager.collectUid(uids, connectionInfo));
        return new MissionManager(missionData.getLabel(), missionData.getUrl(), role, uids, cards, connection, settings, subscriptionHandler);
    }

    private static void collectContent(Set<MissionContent> contents, ItemDetails itemDetails) {
        contents.add(MissionContent.fromSource(itemDetails.getSource()));
    }

    private static void collectUid(Set<String> uids, ConnectionInfo connectionInfo) {
        uids.add(connectionInfo.getPassword());
    }

    /**
     * Each of these helpers forwards one event to one listener; callers loop them over the
     * listener list with forEach.
     */
    private static void dispatchEvent(ContentListener.ContentAction action, String message, ContentListener listener) {
        listener.onActionMessage(action, message);
    }

    private void notifyContentAdded(MissionContent card, ContentListener listener) {
        listener.onContentAdded(this, card);
    }

    private void notifyContentRemoved(MissionContent card, ContentListener listener) {
        listener.onContentRemoved(this, card);
    }

    private static void notifyUidAdded(String uid, ContentListener listener) {
        listener.onUidAdded(uid);
    }

    private static void notifyUidRemoved(String uid, ContentListener listener) {
        listener.onUidRemoved(uid);
    }

    /**
     * Runs on the executor. The Authorization header is sent only when a token is given. Success
     * hands the contact back, and any failure is reported as a message through onError.
     */
    private void doInviteUser(com.galdetix.android.contact.c contact, MissionRole role, String token, ContactSelectionListener callback) {
        us connector = createConnector(connection);
        HttpPut invite = getClient().buildInvite(connector, settings.getSelfMarker().getUID(), contact.a(), missionName, role);
        if (token != null) {
            invite.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        try {
            uu response = connector.b(invite);
            // A true e() counts as success here and in most other do* methods; otherwise the c()
            // value is turned into text by HttpErrorCode.messageForCode. Only IOException is
            // caught, so any other exception escapes the task on the executor thread.
            if (response.e()) {
                callback.onContactSelected(contact);
            } else {
                callback.onError(HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            callback.onError(String.format("Unable to invite user %s to mission %s with role %s", contact.e(), missionName, role));
        }
    }

    /**
     * An entry matches when its name equals the self marker's UID, ignoring case.
     */
    private boolean isOwner(MissionInfo mission) {
        return mission.getName().equalsIgnoreCase(settings.getSelfMarker().getUID());
    }

    /**
     * Keys are the raw names, so two entries such as "ABC" and "abc" both pass isOwner for self
     * UID "abc" and land under separate keys; a repeated name keeps the last role.
     */
    private static void collectPermission(Map<String, MissionRole> collection, MissionInfo mission) {
        collection.put(mission.getName(), MissionRole.fromRoleType(mission.getMissionMembers()));
    }

    private static void notifyPermissions(Map<String, MissionRole> permissions, ContentListener listener) {
        listener.onPermissionsChanged(permissions);
    }

    /**
     * Two steps: the file is POSTed without a token, the response body is parsed as
     * MissionContent, and putContent then PUTs that content's hash into the mission with the
     * token. An IOException from either step ends in the same CONTENT_ADDED message.
     */
    private void doUpload(File file, String fileName, String token) {
        us connector = createConnector(connection);
        HttpPost upload = getClient().buildUpload(connector, file, fileName, settings);
        try {
            uu response = connector.b(upload);
            if (response.e()) {
                MissionContent missionContent = parseContent(response.g());
                putContent(missionContent, token);
            } else {
                notifyAll(ContentListener.ContentAction.CONTENT_ADDED, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.CONTENT_ADDED, "Unable to add content " + file.getName() + " to mission " + missionName);
        }
    }

    /**
     * Results go only to subscribed listeners, so with no listeners neither success nor failure is
     * reported to anyone.
     */
    private void fetchPermissions() {
        us connector = createConnector(connection);
        HttpGet fetchMissionPermissions = getClient().buildGetPermissions(connector, missionName);
        try {
            uu response = connector.b(fetchMissionPermissions);
            if (response.e()) {
                PermissionsResponse permissionsResponse = parseMissionPermissions(response);
                Map<String, MissionRole> missionPermissions = new HashMap<>();
                // only the entries for the local device's UID are reported
                permissionsResponse.getPermissions().stream().filter(mission -> isOwner(mission)).forEach(mission -> MissionManager.collectPermission(missionPermissions, mission));
                listeners.forEach(listener -> MissionManager.notifyPermissions(missionPermissions, listener));
            } else {
                notifyAll(ContentListener.ContentAction.GET_PERMISSIONS, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.GET_PERMISSIONS, "An unexpected error occurred whilst retrieving permissions for mission " + missionName);
        }
    }

    /**
     * The outcome goes only to the given ContactListener; the local UID set and content listeners
     * are left alone.
     */
    private void doUninvite(com.galdetix.android.contact.c contact, ContactListener listener) {
        us connector = createConnector(connection);
        HttpDelete uninvite = getClient().buildUninvite(connector, settings.getSelfMarker().getUID(), contact.a(), missionName);
        try {
            uu response = connector.b(uninvite);
            if (response.e()) {
                listener.onContact(contact);
            } else {
                listener.onMessage(HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            listener.onMessage(String.format("Unable to uninvite user %s from mission %s", contact.e(), missionName));
        }
    }

    /**
     * A successful delete is reported through onDeleted.
     */
    private void doDelete(String token, LifecycleListener lifecycle) {
        // After a delete, the local sets, the listeners and the router registration stay as they
        // were.
        us connector = createConnector(connection);
        HttpDelete delete = getClient().buildDeleteMission(connector, missionName);
        if (token != null) {
            delete.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        try {
            uu response = connector.b(delete);
            if (response.e()) {
                lifecycle.onDeleted();
            } else {
                lifecycle.onMessage(HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            lifecycle.onMessage("An unexpected error occurred whilst deleting mission " + missionName);
        }
    }

    /**
     * Unlike the other methods, this one sets the Authorization header whatever the token is. On
     * success every listener gets onMemberRoleChanged, and the role field is not touched.
     */
    private void doSetPermissions(com.galdetix.android.contact.c contact, MissionRole role, String token) {
        us connector = createConnector(connection);
        HttpPut put = getClient().buildSetPermissions(connector, missionName, contact.a(), role);
        put.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        try {
            uu response = connector.b(put);
            if (response.e()) {
                listeners.forEach(listener -> MissionManager.notifyPermissionChanged(contact, role, listener));
            } else {
                notifyAll(ContentListener.ContentAction.SET_PERMISSIONS, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.SET_PERMISSIONS, "Unable to set permissions for " + contact.a() + " for mission " + missionName);
        }
    }

    private static void notifyPermissionChanged(com.galdetix.android.contact.c contact, MissionRole role, ContentListener listener) {
        listener.onMemberRoleChanged(contact, role);
    }

    private void doAddUid(String uid, String token) {
        us connector = createConnector(connection);
        // Building the request sits inside the try here, so an IOException it raises is reported
        // like a send failure. Success goes through onContentAdded, so a UID already present is
        // not announced again.
        try {
            HttpPut addUid = getClient().buildPutUid(connector, missionName, uid, settings);
            if (token != null) {
                addUid.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
            }
            uu response = connector.b(addUid);
            if (response.e()) {
                onContentAdded(uid);
            } else {
                notifyAll(ContentListener.ContentAction.UID_ADDED, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.UID_ADDED, "Unable to add uid " + uid + " remove mission " + missionName);
        }
    }

    private void doRemoveUid(String uid, String token) {
        us connector = createConnector(connection);
        HttpDelete removeUid = getClient().buildDeleteUid(connector, missionName, uid);
        if (token != null) {
            removeUid.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        try {
            uu response = connector.b(removeUid);
            if (response.e()) {
                // Goes through the same callback as a router removal, so listeners hear of it only
                // if the UID was still in the set.
                onContentRemoved(uid);
            } else {
                notifyAll(ContentListener.ContentAction.UID_REMOVED, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.UID_REMOVED, "Unable to remove uid " + uid + " from mission " + missionName);
        }
    }

    private void doRemoveContent(MissionContent card, String token) {
        us connector = createConnector(connection);
        HttpDelete removeContent = getClient().buildDeleteContent(connector, missionName, card);
        if (token != null) {
            removeContent.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        try {
            uu response = connector.b(removeContent);
            if (response.e()) {
                onResourceRemoved(card);
            } else {
                notifyAll(ContentListener.ContentAction.CONTENT_REMOVED, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.CONTENT_REMOVED, "Unable to remove content " + card + " remove mission " + missionName);
        }
    }

    private void doSubscribe(String token, ContentListener listener) {
        us connector = createConnector(connection);
        HttpPut subscribe = getClient().buildSubscribe(connector, missionName, settings);
        if (token != null) {
            subscribe.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        try {
            uu response = connector.b(subscribe);
            // Success here is decided by f(), not e() as elsewhere. The role from the response's
            // members goes only to this listener; the manager's role field keeps its construction
            // value.
            if (response.f()) {
                MissionResponse missionResponse = parseMissionResponse(response);
                MissionMembers missionMembers = missionResponse.getMission().getMissionMembers();
                // the router is only told about the mission once, for the first listener
                if (listeners.isEmpty()) {
                    subscriptionHandler.addContentCallback(this, missionName);
                }
                listeners.add(listener);
                listener.onRoleChanged(MissionRole.fromRoleType(missionMembers));
            } else {
                listener.onMessage(HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            listener.onMessage("An unexpected error occurred whilst subscribing to mission " + missionName);
        }
    }

    /**
     * The listener is dropped only after the server accepts. Once the last one leaves, the router
     * callback is removed, and the leaving listener then gets onContentsChanged. Failures reach
     * only this listener.
     */
    private void doUnsubscribe(ContentListener listener) {
        us connector = createConnector(connection);
        HttpDelete removeUid = getClient().buildUnsubscribe(connector, missionName, settings.getSelfMarker().getUID());
        try {
            uu response = connector.b(removeUid);
            if (response.e()) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    subscriptionHandler.removeContentCallback(this, missionName);
                }
                listener.onContentsChanged();
            } else {
                listener.onMessage(HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            listener.onMessage("An unexpected error occurred whilst un-subscribing from mission " + missionName);
        }
    }

    private void doDownload(MissionContent content) {
        us connector = createConnector(connection);
        HttpGet download = getClient().buildGetContent(connector, content.getHash());
        try {
            uu response = connector.b(download);
            if (response.e()) {
                // createFileHelper returns a new FileUtil on each of these three calls.
                File tempDirectory = createFileHelper().getToolsFile(TEMP_DIRECTORY);
                createFileHelper().ensureDirectory(tempDirectory);
                File temp = new File(tempDirectory, content.getHash() + ".tmp");
                createFileHelper().writeStreamToFile(new BufferedInputStream(response.h().getContent()), temp);
                // Checked again because onResourceRemoved can drop the content between
                // downloadContent's check and here; in that case the temp file stays on disk and
                // no listener is told.
                if (contents.contains(content)) {
                    listeners.forEach(listener -> this.notifyDownloaded(temp, content, listener));
                }
            } else {
                notifyAll(ContentListener.ContentAction.DOWNLOAD, HttpErrorCode.messageForCode(response.c()));
            }
        } catch (IOException e) {
            notifyAll(ContentListener.ContentAction.DOWNLOAD, "Unable to add download " + content.getName() + " from mission " + missionName);
        }
    }

    private void notifyDownloaded(File temp, MissionContent content, ContentListener listener) {
        listener.onDownloaded(this, temp, content);
    }

    /**
     * Not Object.notifyAll(): this overload takes arguments and broadcasts to every listener. Its
     * second argument carries message text.
     */
    private void notifyAll(ContentListener.ContentAction action, String message) {
        listeners.forEach(listener -> MissionManager.dispatchEvent(action, message, listener));
    }

    /**
     * Any IOException is thrown on to doUpload's catch. Success goes through onResourceAdded, so
     * content already in the set is not announced again.
     */
    private void putContent(MissionContent card, String token) throws IOException {
        us connector = createConnector(connection);
        HttpPut putContent = getClient().buildPutContent(connector, missionName, card.getHash(), settings);
        if (token != null) {
            putContent.setHeader(MissionApiPaths.AUTHORIZATION_HEADER, MissionApiPaths.BEARER_PREFIX + token);
        }
        uu response = connector.b(putContent);
        if (response.e()) {
            onResourceAdded(card);
        } else {
            notifyAll(ContentListener.ContentAction.CONTENT_ADDED, HttpErrorCode.messageForCode(response.c()));
        }
    }

    private PermissionsResponse parseMissionPermissions(uu response) throws IOException {
        String body = response.g();
        Moshi moshi = new Moshi.Builder().build();
        return moshi.adapter(PermissionsResponse.class).fromJson(body);
    }

    private MissionContent parseContent(String body) throws IOException {
        Moshi moshi = new Moshi.Builder().build();
        MissionContent content = moshi.adapter(MissionContent.class).fromJson(body);
        // Only uid, name, hash and size are carried into the returned MissionContent.
        return new MissionContent(content.getUid(), content.getName(), content.getHash(), content.getSize());
    }

    private MissionResponse parseMissionResponse(uu response) throws IOException {
        String body = response.g();
        Moshi moshi = new Moshi.Builder().build();
        return moshi.adapter(MissionResponse.class).fromJson(body);
    }

    /**
     * The check runs on the caller's thread before queueing: with no token, the role must equal
     * this manager's role. So invite, which passes that role, never fails here, while
     * inviteWithRole with another role and a null token does.
     */
    private void inviteUserAsync(com.galdetix.android.contact.c contact, String token, ContactSelectionListener callback, MissionRole role) {
        if (token == null && role != this.role) {
            callback.onError("You must provide the owner token to invite with non-default permissions");
            return;
        }
        getExecutor().execute(() -> this.doInviteUser(contact, role, token, callback));
    }

    private void fetchPermissionsAsync() {
        getExecutor().execute(this::fetchPermissions);
    }

    private void uninviteUserAsync(com.galdetix.android.contact.c contact, ContactListener listener) {
        getExecutor().execute(() -> this.doUninvite(contact, listener));
    }

    /**
     * Membership is checked against the local set on the caller's thread, and a miss is reported
     * to all listeners at once without a request.
     */
    public void removeUid(String uid, String token) {
        if (!uids.contains(uid)) {
            notifyAll(ContentListener.ContentAction.UID_REMOVED, "The specified UID is not part of this mission");
            return;
        }
        getExecutor().execute(() -> this.doRemoveUid(uid, token));
    }

    /**
     * No local check is made: any contact and role are sent.
     */
    public void setPermissions(com.galdetix.android.contact.c contact, MissionRole role, String token) {
        getExecutor().execute(() -> this.doSetPermissions(contact, role, token));
    }

    public void uploadContent(File file, String fileName, String token) {
        getExecutor().execute(() -> doUpload(file, fileName, token));
    }

    public void subscribe(ContentListener listener, String token) {
        getExecutor().execute(() -> this.doSubscribe(token, listener));
    }

    public void uninviteUser(com.galdetix.android.contact.c contact, ContactListener listener) {
        uninviteUserAsync(contact, listener);
    }

    public void addUid(String uid, String token) {
        getExecutor().execute(() -> this.doAddUid(uid, token));
    }

    public void unsubscribe(ContentListener listener) {
        getExecutor().execute(() -> this.doUnsubscribe(listener));
    }

    public void deleteMission(LifecycleListener lifecycle, String token) {
        getExecutor().execute(() -> this.doDelete(token, lifecycle));
    }

    /**
     * Checked here and again after the file arrives; a miss here reports DOWNLOAD to every
     * listener and sends nothing.
     */
    public void downloadContent(MissionContent content) {
        if (!contents.contains(content)) {
            notifyAll(ContentListener.ContentAction.DOWNLOAD, "Unable to download mission content as the specified file is not part of the mission");
            return;
        }
        getExecutor().execute(() -> this.doDownload(content));
    }

    /**
     * Returns the live set, not a copy; getUids does the same.
     */
    public Set<MissionContent> getContents() {
        return contents;
    }

    public String getDescription() {
        return description;
    }

    public void refreshPermissions() {
        fetchPermissionsAsync();
    }

    public MissionRole getRole() {
        return role;
    }

    /**
     * Created on first use and then reused, so queued tasks share one worker thread.
     */
    @VisibleForTesting
    protected ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    @VisibleForTesting
    protected FileUtil createFileHelper() {
        return new FileUtil();
    }

    @VisibleForTesting
    protected MissionRequestBuilder getClient() {
        if (client == null) {
            client = new MissionRequestBuilder();
        }
        return client;
    }

    public String getMissionName() {
        return missionName;
    }

    @VisibleForTesting
    protected us createConnector(p connection) {
        return new us(connection.a(false));
    }

    public Set<String> getUids() {
        return uids;
    }

    public void invite(com.galdetix.android.contact.c contact, ContactSelectionListener callback) {
        inviteUserAsync(contact, null, callback, role);
    }

    public void inviteWithRole(com.galdetix.android.contact.c contact, String token, MissionRole role, ContactSelectionListener callback) {
        inviteUserAsync(contact, token, callback, role);
    }

    /**
     * Set.add returns false for a UID already held, so listeners hear only of new UIDs; this runs
     * both for doAddUid results and as a ContentCallback.
     */
    @Override
    public void onContentAdded(String uid) {
        if (uids.add(uid)) {
            listeners.forEach(listener -> MissionManager.notifyUidAdded(uid, listener));
        }
    }

    @Override
    public void onContentRemoved(String uid) {
        // A UID not in the set is ignored, so listeners hear of each removal once.
        if (uids.contains(uid)) {
            uids.remove(uid);
            listeners.forEach(listener -> MissionManager.notifyUidRemoved(uid, listener));
        }
    }

    @Override
    public void onResourceAdded(MissionContent card) {
        // Announced only when the card was not already in the set under MissionContent equality.
        if (contents.add(card)) {
            listeners.forEach(listener -> this.notifyContentAdded(card, listener));
        }
    }

    @Override
    public void onResourceRemoved(MissionContent card) {
        if (contents.contains(card)) {
            contents.remove(card);
            listeners.forEach(listener -> this.notifyContentRemoved(card, listener));
        }
    }

    /**
     * As with removeUid, a card not in the local set is reported to every listener and no request
     * is sent.
     */
    public void removeContent(MissionContent card, String token) {
        if (!contents.contains(card)) {
            notifyAll(ContentListener.ContentAction.CONTENT_REMOVED, "The specified file is not part of this mission");
            return;
        }
        getExecutor().execute(() -> this.doRemoveContent(card, token));
    }
}
