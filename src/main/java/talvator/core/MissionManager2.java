/*
 * Lists missions on p hosts, creates them and loads invitations with their roles. Requests are
 * built with RequestFactory, sent through the us client from getHttpClient, and their JSON bodies
 * are decoded with Moshi. loadInvitationsFor and each public Async method queue their work on
 * getExecutor, and results reach callers only through the listener or LogSink they pass. The self
 * marker's UID from MapViewFacade goes into the create and invitation-list requests and is matched
 * against role entries. A lazily created MissionContentRouter is passed to the CommsMapComponent's
 * a method in the constructor; release passes it to b and then disposes it.
 */
package talvator.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import atak.core.us;

import com.galdetix.comms.CommsMapComponent;
import com.galdetix.comms.p;
import com.galdetix.comms.q;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;

public class MissionManager2 extends ContactsBase {

    private static final String TAG = "d9";

    /**
     * Shared by both invitation error messages; the host's a(false) text follows it.
     */
    private static final String INVITATIONS_ERROR_PREFIX = "Unable to retrieve existing invitations from ";

    private final MapViewFacade mapView;

    /**
     * Created lazily by getRequestFactory and read only through that getter.
     */
    private RequestFactory requestFactory;

    private MissionContentRouter contentRouter;

    public MissionManager2(Logger2 logger, final MapViewFacade mapView, final DestroyableRegister destroyableRegister) {
        super(logger);
        this.mapView = mapView;
        // This is the first getSubscriptionCache call, so the router is created here and the same
        // instance later reaches release.
        getCommsComponent().a(getSubscriptionCache());
        // Disposal of the router is tied to the DestroyableRegister rather than left to callers.
        destroyableRegister.register(this::release);
    }

    private MissionManager createMissionItem(final p host, final LayerSettings mission) {
        return MissionManager.fromMissionData(mission, host, mapView, getSubscriptionCache());
    }

    /**
     * Groups are fetched first because the create request needs them as a query fragment. A failed
     * group lookup gives an empty list, which buildGroupQuery turns into the anonymous group
     * instead of stopping the create.
     */
    private void createMission(p serverInfo, String name, MissionRole missionRole, LogSink logSink) {
        us httpClient = getHttpClient(serverInfo);
        HttpGet groupsRequest = getRequestFactory().groupsRequest(httpClient);
        final List<GroupInfo> groupInfos = fetchGroups(serverInfo, httpClient, groupsRequest);
        String groups = buildGroupQuery(groupInfos);
        HttpPut createRequest = getRequestFactory().createMissionRequest(httpClient, name, missionRole, mapView.getSelfMarker().getUID(), groups);
        sendCreateMission(serverInfo, name, logSink, httpClient, createRequest);
    }

    private void fetchMissions(p serverInfo, ResultListener2 resultListener) {
        final us httpClient = getHttpClient(serverInfo);
        HttpGet missionsRequest = getRequestFactory().missionsRequest(httpClient);
        sendFetchMissions(serverInfo, resultListener, httpClient, missionsRequest);
    }

    /**
     * Differs from fetchMissions only in the request built. Response handling and listener
     * dispatch are shared through sendFetchMissions.
     */
    private void fetchMissionByName(p serverInfo, String nameFilter, ResultListener2 resultListener) {
        final us httpClient = getHttpClient(serverInfo);
        HttpGet missionsRequest = getRequestFactory().missionRequest(httpClient, nameFilter);
        sendFetchMissions(serverInfo, resultListener, httpClient, missionsRequest);
    }

    /**
     * Hosts are handled one after another. An IOException on one host reports an error naming that
     * host and moves on, so one listener can receive results and errors mixed. Each invitation id
     * needs a second request for its role, and ids whose role comes back null are skipped.
     * Example: hosts A and B, where A fails and B has ids 1 and 2 with roles, give onError for A
     * and then two onResult calls.
     */
    private void loadInvitations(p[] hosts, ResultListener listener) {
        for (p host : hosts) {
            try {
                List<String> ids = fetchInvitationIds(host);
                for (String id: ids) {
                    MissionMembers.MissionRole role = fetchRole(host, id);
                    if (role != null) {
                        // The role is mapped by constant name, so a role name that MissionRole
                        // lacks would throw IllegalArgumentException from valueOf.
                        listener.onResult(id, MissionRole.valueOf(role.name()));
                    }
                }
            } catch (IOException e) {
                listener.onError("Unable to retrieve invitations for server " + host.a(false));
            }
        }
    }

    /**
     * A null body yields an empty list; otherwise the keywords of the decoded DefaultPlugin serve
     * as the invitation ids. A new Moshi instance is built on each call.
     */
    private List<String> parseInvitationList(String in) throws IOException {
        if (in == null) {
            return Collections.emptyList();
        }
        return new Moshi.Builder().build().adapter(DefaultPlugin.class).fromJson(in).getKeywords();
    }

    /**
     * A null body defaults to subscriber. Otherwise the role comes from the entry whose label
     * matches the self marker's UID, ignoring case. Null comes back when no entry matches.
     */
    private MissionMembers.MissionRole parseRole(String in) throws IOException {
        if (in == null) {
            return MissionMembers.MissionRole.MISSION_SUBSCRIBER;
        }
        // The first matching entry wins, and later entries are not examined.
        for (final BubbleInfo info : new Moshi.Builder().build().adapter(ResultGroup.class).fromJson(in).getEntries()) {
            if (info.getLabel().equalsIgnoreCase(mapView.getSelfMarker().getUID())) {
                return info.getLocation().getRole();
            }
        }
        return null;
    }

    private List<MissionManager> toMissionItems(List<LayerSettings> missionDatas, p host) {
        return missionDatas.stream().map(x -> createMissionItem(host, x)).collect(Collectors.toList());
    }

    /**
     * Both the mission listing and the create response are decoded here into the same
     * GeocoderResult shape.
     */
    private GeocoderResult parseMissionList(final atak.core.uu httpResponse) throws IOException {
        String body = httpResponse.g();
        return new Moshi.Builder().build().adapter(GeocoderResult.class).fromJson(body);
    }

    /**
     * Used only for the invitation id list, so its message names invitations. fetchInvitationsFor
     * runs the same check and appends the id.
     */
    private String fetchBody(@NonNull p serverInfo, us httpClient, HttpGet httpGet) throws IOException {
        final atak.core.uu httpResponse = httpClient.b(httpGet);
        if (!httpResponse.e()) {
            String msg = INVITATIONS_ERROR_PREFIX + serverInfo.a(false);
            logger.logInfo(TAG, msg);
            throw new ConfigurationException(msg);
        }
        return httpResponse.g();
    }

    /**
     * Never throws to its caller. A response whose e() is false, an IOException, or a
     * NullPointerException during parsing each end in a new empty list.
     */
    private List<GroupInfo> fetchGroups(@NonNull p serverInfo, us httpClient, HttpGet httpGet) {
        try {
            final atak.core.uu httpResponse = httpClient.b(httpGet);
            if (httpResponse.e()) {
                return parseGroups(httpResponse);
            }
        } catch (IOException | NullPointerException e) {
            logger.logWarningThrowable(TAG, String.format("Unable to retrieve groups for current user from %s", serverInfo.a(false)), e);
        }
        return new ArrayList<>();
    }

    private String fetchInvitationsFor(@NonNull p serverInfo, us httpClient, HttpGet httpGet, String id) throws IOException {
        final atak.core.uu httpResponse = httpClient.b(httpGet);
        if (!httpResponse.e()) {
            String msg = INVITATIONS_ERROR_PREFIX + serverInfo.a(false) + " for " + id;
            logger.logInfo(TAG, msg);
            throw new ConfigurationException(msg);
        }
        return httpResponse.g();
    }

    /**
     * Branches on f(), where the fetch paths use e(). When f() holds, the first decoded mission is
     * wrapped and sent to onEvent with its version. Otherwise the message mapped from c() goes to
     * onMessage.
     */
    private void sendCreateMission(@NonNull p serverInfo, @NonNull String name, @NonNull LogSink logSink, us httpClient, HttpPut httpPut) {
        try {
            final atak.core.uu httpResponse = httpClient.b(httpPut);
            if (httpResponse.f()) {
                LayerSettings mission = parseCreatedMission(httpResponse);
                logSink.onEvent(MissionManager.fromMissionData(mission, serverInfo, mapView, getSubscriptionCache()), mission.getVersion());
            } else {
                final String message = HttpErrorCode.messageForCode(httpResponse.c());
                logSink.onMessage(message);
            }
        } catch (IOException | NullPointerException e) {
            logger.logWarningThrowable(TAG, String.format("Unable to create new mission on %s with name %s", serverInfo.a(false), name), e);
            // IOException and NullPointerException alike are reported to the sink as a parse
            // failure after a warning is logged.
            logSink.onMessage("Unable to parse mission information after creation");
        }
    }

    /**
     * The listener gets one of three outcomes. When e() holds, it gets the decoded missions. When
     * b() matches NOT_FOUND or NO_LONGER_AVAILABLE, it gets an empty list, not an error. In every
     * other case it gets error text. Only IOException is caught here.
     */
    private void sendFetchMissions(@NonNull p serverInfo, @NonNull ResultListener2 resultListener2, us httpClient, HttpGet httpGet) {
        try {
            final atak.core.uu httpResponse = httpClient.b(httpGet);
            if (httpResponse.e()) {
                final GeocoderResult result = parseMissionList(httpResponse);
                resultListener2.onMissions(toMissionItems(result.getResults(), serverInfo));
            } else if (httpResponse.b(HttpErrorCode.NOT_FOUND.getCode()) ||
                    httpResponse.b(HttpErrorCode.NO_LONGER_AVAILABLE.getCode())) {
                resultListener2.onMissions(Collections.emptyList());
            } else {
                // Codes without a mapped message fall back to a generic text. For example, a c()
                // of 418 with no mapping gives "HTTP error code 418".
                String errorMsg = HttpErrorCode.messageForCode(httpResponse.c());
                if (errorMsg == null) {
                    errorMsg = "HTTP error code " + httpResponse.c();
                }
                resultListener2.onError(errorMsg);
            }
        } catch (IOException e) {
            logger.logWarningThrowable(TAG, "Unable to retrieve existing missions from " + serverInfo.a(false), e);
            resultListener2.onError("Unable to parse mission information");
        }
    }

    private LayerSettings parseCreatedMission(final atak.core.uu httpResponse) throws IOException {
        final GeocoderResult result = parseMissionList(httpResponse);
        // Takes the first mission of the decoded list as the one just created.
        return result.getResults().get(0);
    }

    private List<GroupInfo> parseGroups(final atak.core.uu httpResponse) throws IOException {
        String body = httpResponse.g();
        return new Moshi.Builder().build().adapter(GroupList.class).fromJson(body).getItems();
    }

    private List<String> fetchInvitationIds(p serverInfo) throws IOException {
        us httpClient = getHttpClient(serverInfo);
        // The request is built from the self marker's UID, read at call time.
        HttpGet invitationRequest = getRequestFactory().invitationIdsRequest(httpClient, mapView.getSelfMarker().getUID());
        return parseInvitationList(fetchBody(serverInfo, httpClient, invitationRequest));
    }

    /**
     * Joins the active groups into repeated group parameters and falls back to the anonymous group
     * when none qualify. Example: A active, B inactive and C active give "&group=A&group=C". An
     * empty list, or a list with only inactive groups, gives "&group=__ANON__".
     */
    private static String buildGroupQuery(final List<GroupInfo> groupInfos) {
        if (groupInfos.size() == 0) {
            return "&group=__ANON__";
        }
        StringBuilder builder = new StringBuilder();
        for (final GroupInfo group: groupInfos) {
            if (group.isActive()) {
                builder.append("&group=").append(group.getName());
            }
        }
        String groups = builder.toString();
        if (groups.isEmpty()) {
            return "&group=__ANON__";
        }
        return groups;
    }

    /**
     * Each id costs its own request. A null body from fetchInvitationsFor becomes subscriber in
     * parseRole.
     */
    private MissionMembers.MissionRole fetchRole(p host, String id) throws IOException {
        us httpClient = getHttpClient(host);
        HttpGet getRequest = getRequestFactory().invitationRequest(httpClient, id);
        final String body = fetchInvitationsFor(host, httpClient, getRequest, id);
        return parseRole(body);
    }

    @VisibleForTesting
    protected void release() {
        // Mirrors the constructor's a call with b, then disposes the same router.
        getCommsComponent().b(getSubscriptionCache());
        getSubscriptionCache().dispose();
    }

    public void loadInvitationsFor(@NonNull ResultListener resultListener, @NonNull p... hosts) {
        // The listener is added to the router synchronously, before the load is queued. The
        // background work never removes it; callers do that through removeListener.
        getSubscriptionCache().addMissionListener(resultListener);
        getExecutor().execute(() -> loadInvitations(hosts, resultListener));
    }

    public void removeListener(@NonNull ResultListener resultListener) {
        getSubscriptionCache().removeMissionListener(resultListener);
    }

    /**
     * Returns at once. The work and every callback run inside the task given to getExecutor, so
     * callbacks need not arrive on the calling thread.
     */
    public void createMissionAsync(@NonNull p serverInfo, @NonNull String name, @NonNull MissionRole missionRole, @NonNull LogSink logSink) {
        getExecutor().execute(() -> createMission(serverInfo, name, missionRole, logSink));
    }

    public void fetchMissionsAsync(@NonNull p serverInfo, @NonNull ResultListener2 resultListener) {
        getExecutor().execute(() -> fetchMissions(serverInfo, resultListener));
    }

    /**
     * Marked VisibleForTesting; a subclass can override it to replace the static
     * CommsMapComponent.c() lookup.
     */
    @VisibleForTesting
    protected CommsMapComponent getCommsComponent() {
        return CommsMapComponent.c();
    }

    @VisibleForTesting
    protected MissionContentRouter getSubscriptionCache() {
        // The constructor's call always creates the router, so later calls, including those from
        // executor tasks, only read the field.
        if (contentRouter == null) {
            contentRouter = new MissionContentRouter();
        }
        return contentRouter;
    }

    public List<p> getServers() {
        // Arrays.asList gives a fixed-size list over the array from the repository's e(), so add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(getServerRepository().e());
    }

    @VisibleForTesting
    protected q getServerRepository() {
        // Marked VisibleForTesting; a subclass can override it to replace the static q.a() lookup.
        return q.a();
    }

    public void fetchMissionByNameAsync(@NonNull p serverInfo, @NonNull String nameFilter, @NonNull ResultListener2 resultListener) {
        getExecutor().execute(() -> fetchMissionByName(serverInfo, nameFilter, resultListener));
    }

    @VisibleForTesting
    protected RequestFactory getRequestFactory() {
        // Created on first use, which happens inside executor tasks, and reused afterwards.
        if (requestFactory == null) {
            requestFactory = new RequestFactory();
        }
        return requestFactory;
    }
}
