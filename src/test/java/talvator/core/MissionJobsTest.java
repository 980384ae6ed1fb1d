package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galdetix.android.contact.c;
import com.galdetix.android.maps.MapView;
import com.galdetix.comms.MissionServer;
import com.galdetix.comms.p;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Missions created, subscribed and filled on the server, and read back. */
@RunWith(RobolectricTestRunner.class)
public class MissionJobsTest {
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private MissionServer server;
    private p connection;
    private MissionManager2 missions;
    private final DestroyableRegister register = new DestroyableRegister();

    @Before
    public void setUp() throws Exception {
        server = new MissionServer();
        connection = server.connection();
        missions = new MissionManager2(new AtakLogger(),
                MapViewFacade.create(new MapView(RuntimeEnvironment.getApplication())), register);
    }

    @After
    public void stopServer() {
        register.destroy(); // unregisters the content router from the comms component
        server.stop();
    }

    /** A listener that queues each call as {method name, arguments}. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(new Object[] {method.getName(), args});
            return null;
        });
    }

    private Object[] next(String method) throws InterruptedException {
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        assertNotNull(call);
        assertEquals(method, call[0]);
        return (Object[]) call[1];
    }

    private MissionManager create(String name) throws InterruptedException {
        missions.createMissionAsync(connection, name, MissionRole.MISSION_SUBSCRIBER, recorder(LogSink.class));
        return (MissionManager) next("onEvent")[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void createSubscribeAddContentAndReadItBack() throws Exception {
        MissionManager mission = create("alpha");
        mission.subscribe(recorder(ContentListener.class), null);
        assertEquals(MissionRole.MISSION_OWNER, next("onRoleChanged")[0]); // the creator owns it

        File file = File.createTempFile("notes", ".txt");
        Files.writeString(file.toPath(), "hello");
        mission.uploadContent(file, "notes.txt", null);
        MissionContent added = (MissionContent) next("onContentAdded")[1];
        assertEquals("notes.txt", added.getName());

        mission.downloadContent(added);
        assertEquals("hello", Files.readString(((File) next("onDownloaded")[1]).toPath()));
        missions.fetchMissionByNameAsync(connection, "alpha", recorder(ResultListener2.class));
        List<MissionManager> found = (List<MissionManager>) next("onMissions")[0];
        assertEquals(Set.of(added), found.get(0).getContents());
    }

    @Test
    public void unknownMissionGivesNotFound() throws Exception {
        MissionManager mission = create("bravo");
        mission.deleteMission(recorder(LifecycleListener.class), null);
        next("onDeleted");
        mission.subscribe(recorder(ContentListener.class), null);
        assertEquals("The requested request cannot be found", next("onMessage")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roleAndContentChangesArePushedToTheSubscriber() throws Exception {
        create("charlie").subscribe(recorder(ContentListener.class), null);
        next("onRoleChanged");
        missions.loadInvitationsFor(recorder(ResultListener.class));
        missions.fetchMissionByNameAsync(connection, "charlie", recorder(ResultListener2.class));
        MissionManager other = ((List<MissionManager>) next("onMissions")[0]).get(0); // a handle with no listeners

        other.setPermissions(new c(MapView.getMapView().getSelfMarker().getUID(), "me"), MissionRole.MISSION_READONLY_SUBSCRIBER, "token");
        Object[] role = next("onResult");
        assertEquals("charlie", role[0]);
        assertEquals(MissionRole.MISSION_READONLY_SUBSCRIBER, role[1]);

        File file = File.createTempFile("notes", ".txt");
        other.uploadContent(file, "notes.txt", null);
        assertEquals("notes.txt", ((MissionContent) next("onContentAdded")[1]).getName());
    }

    @Test
    public void invitationGivesItsRoleBeforeSubscribing() throws Exception {
        MissionManager mission = create("delta");
        mission.unsubscribe(recorder(ContentListener.class)); // the creator leaves the mission
        next("onContentsChanged");
        c self = new c(MapView.getMapView().getSelfMarker().getUID(), "me");
        mission.inviteWithRole(self, "token", MissionRole.MISSION_READONLY_SUBSCRIBER, recorder(ContactSelectionListener.class));
        next("onContactSelected");
        missions.loadInvitationsFor(recorder(ResultListener.class), connection);
        Object[] invitation = next("onResult");
        assertEquals("delta", invitation[0]);
        assertEquals(MissionRole.MISSION_READONLY_SUBSCRIBER, invitation[1]);
    }
}
