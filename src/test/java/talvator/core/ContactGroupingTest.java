package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetix.android.contact.n;
import com.galdetix.android.contact.t;
import com.galdetix.comms.MissionServer;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's contacts fetched and grouped by role and team. */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupingTest {
    private MissionServer server;

    @Before
    public void startServer() throws Exception {
        server = new MissionServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static t contact(String uid, String name, String team, String role) {
        t contact = new t(uid, name);
        contact.f().putString("team", team);
        contact.f().putString("role", role);
        return contact;
    }

    @Test
    public void serverContactsGroupByTeamAndRole() throws Exception {
        server.addContact("u1", "Alpha");
        server.addContact("u2", "Bravo");
        server.addContact("u3", "Charlie");
        n local = new n();
        local.a(contact("u1", "Alpha", "Cyan", "Team Member"));
        local.a(contact("u2", "Bravo", "Cyan", "Medic"));
        local.a(contact("u3", "Charlie", "Red", "Team Member"));
        local.a(contact("u4", "Delta", "Red", "Team Member")); // not known to the server
        ContactGroupManager manager = new ContactGroupManager(local,
                new ContactsFetcher(new ContactsRequestFactory(), new AtakLogger()), new ChatExtraFactory());

        CountDownLatch done = new CountDownLatch(1);
        manager.refreshFromServer(server.connection(), false, done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        List<ContactListItem> groups = manager.getGroups();
        assertEquals(List.of("Medic", "Cyan", "Red", "Alpha", "Bravo", "Charlie"),
                groups.stream().map(ContactListItem::getName).collect(Collectors.toList()));
        assertEquals(ContactListItem.ContactType.ROLE_GROUP, groups.get(0).getType());
        assertEquals(Set.of("u2"), groups.get(0).getChildUids());
        assertEquals(ContactListItem.ContactType.TEAM_GROUP, groups.get(1).getType());
        assertEquals(Set.of("u1", "u2"), groups.get(1).getChildUids());
        assertEquals(Set.of("u3"), groups.get(2).getChildUids());
        assertEquals("Red", groups.get(5).getTeam());
    }
}
