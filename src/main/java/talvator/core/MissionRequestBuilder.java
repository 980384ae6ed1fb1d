package talvator.core;

import atak.core.us;

import java.io.File;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;

/**
 * Builds the requests of one mission (MissionManager) from the MissionApiPaths formats.
 */
public class MissionRequestBuilder {

    public HttpPut buildInvite(us client, String creatorUid, String clientUid, String missionName, MissionRole role) {
        return new HttpPut(client.b(String.format(MissionApiPaths.INVITE_WITH_ROLE_FORMAT, missionName, clientUid, creatorUid, role)));
    }

    public HttpDelete buildUninvite(us client, String creatorUid, String clientUid, String missionName) {
        return new HttpDelete(client.b(String.format(MissionApiPaths.INVITE_FORMAT, missionName, clientUid, creatorUid)));
    }

    public HttpPost buildUpload(us client, File file, String fileName, MapViewFacade settings) {
        HttpPost post = new HttpPost(client.b(String.format(MissionApiPaths.UPLOAD_FORMAT, fileName, settings.getSelfMarker().getUID())));
        post.setEntity(new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM));
        return post;
    }

    public HttpGet buildGetContent(us client, String hash) {
        return new HttpGet(client.b(String.format(MissionApiPaths.CONTENT_HASH_FORMAT, hash)));
    }

    public HttpPut buildPutContent(us client, String missionName, String hash, MapViewFacade settings) {
        return jsonPut(client, String.format(MissionApiPaths.CONTENTS_CREATOR_FORMAT, missionName, settings.getSelfMarker().getUID()),
                String.format(MissionApiPaths.HASHES_BODY_FORMAT, hash));
    }

    public HttpDelete buildDeleteContent(us client, String missionName, MissionContent content) {
        return new HttpDelete(client.b(String.format(MissionApiPaths.CONTENTS_HASH_FORMAT, missionName, content.getHash())));
    }

    public HttpPut buildPutUid(us client, String missionName, String uid, MapViewFacade settings) {
        return jsonPut(client, String.format(MissionApiPaths.CONTENTS_CREATOR_FORMAT, missionName, settings.getSelfMarker().getUID()),
                String.format(MissionApiPaths.UIDS_BODY_FORMAT, uid));
    }

    public HttpDelete buildDeleteUid(us client, String missionName, String uid) {
        return new HttpDelete(client.b(String.format(MissionApiPaths.CONTENTS_UID_FORMAT, missionName, uid)));
    }

    public HttpPut buildSubscribe(us client, String missionName, MapViewFacade settings) {
        return new HttpPut(client.b(String.format(MissionApiPaths.SUBSCRIPTION_FORMAT, missionName, settings.getSelfMarker().getUID())));
    }

    public HttpDelete buildUnsubscribe(us client, String missionName, String uid) {
        return new HttpDelete(client.b(String.format(MissionApiPaths.SUBSCRIPTION_FORMAT_ALT, missionName, uid)));
    }

    public HttpGet buildGetPermissions(us client, String missionName) {
        return new HttpGet(client.b(String.format(MissionApiPaths.SUBSCRIPTION_ROLES_FORMAT, missionName)));
    }

    public HttpPut buildSetPermissions(us client, String missionName, String clientUid, MissionRole role) {
        return new HttpPut(client.b(String.format(MissionApiPaths.ROLE_FORMAT, missionName, clientUid, role)));
    }

    public HttpDelete buildDeleteMission(us client, String missionName) {
        return new HttpDelete(client.b(MissionApiPaths.MISSIONS_PATH_SLASH + missionName));
    }

    private static HttpPut jsonPut(us client, String path, String body) {
        HttpPut put = new HttpPut(client.b(path));
        put.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        return put;
    }
}
