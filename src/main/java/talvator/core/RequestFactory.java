package talvator.core;

import atak.core.us;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;

/**
 * Builds the mission list, creation, group and invitation requests of MissionManager2.
 */
public class RequestFactory {

    public HttpGet groupsRequest(us client) {
        return new HttpGet(client.b(MissionApiPaths.GROUPS_ALL_PATH));
    }

    public HttpPut createMissionRequest(us client, String name, MissionRole role, String creatorUid, String groups) {
        return new HttpPut(client.b(String.format(MissionApiPaths.MISSION_ROLE_FORMAT, name, role, groups, creatorUid)));
    }

    public HttpGet missionsRequest(us client) {
        return new HttpGet(client.b(MissionApiPaths.MISSIONS_PATH));
    }

    public HttpGet missionRequest(us client, String name) {
        return new HttpGet(client.b(String.format(MissionApiPaths.MISSION_PATH_FORMAT, name)));
    }

    public HttpGet invitationIdsRequest(us client, String clientUid) {
        return new HttpGet(client.b(String.format(MissionApiPaths.ALL_INVITATIONS_FORMAT, clientUid)));
    }

    public HttpGet invitationRequest(us client, String missionName) {
        return new HttpGet(client.b(String.format(MissionApiPaths.SUBSCRIPTION_ROLES_FORMAT, missionName)));
    }
}
