// Stand-in for the mission, subscription, content and contacts API of the server the host connects to: an HTTP server on 127.0.0.1 keeping what it is sent;
// answers use the field names the plug-in's DTOs read. Subscribers hear of role and content changes as CoT events through the host's comms component.
package com.galdetix.comms;

import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MissionServer {
    private static class Mission {
        String name;
        String description = "";
        String defaultRole = "MISSION_SUBSCRIBER";
        final Set<String> uids = new LinkedHashSet<>();
        final Set<String> hashes = new LinkedHashSet<>();
        final Map<String, String> roles = new LinkedHashMap<>();
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Set<String> subscribers = new LinkedHashSet<>();
    }

    private final HttpServer server;
    private final Map<String, Mission> missions = new LinkedHashMap<>();
    private final Map<String, JsonObject> resources = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();

    public MissionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The connection to this server, as the host's server list holds it. */
    public p connection() {
        return new p("127.0.0.1:" + server.getAddress().getPort() + ":tcp");
    }

    /** Adds a contact known to the server. */
    public synchronized void addContact(String uid, String callsign) {
        JsonObject contact = new JsonObject();
        contact.addProperty("summary", uid);
        contact.addProperty("name", callsign);
        contacts.add(contact);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        String[] seg = path.split("/");
        if (path.equals("api/contacts/all")) {
            JsonArray all = new JsonArray();
            contacts.forEach(all::add);
            reply(ex, 200, all);
        } else if (path.equals("api/groups/all")) {
            JsonObject groups = new JsonObject();
            groups.add("items", new JsonArray());
            reply(ex, 200, groups);
        } else if (path.equals("sync/upload") && method.equals("POST")) {
            String hash = sha256(body);
            JsonObject res = new JsonObject();
            res.addProperty("uid", hash);
            res.addProperty("name", q.get("name"));
            res.addProperty("hash", hash);
            res.addProperty("size", body.length);
            res.addProperty("mimeType", ex.getRequestHeaders().getFirst("Content-Type"));
            resources.put(hash, res);
            files.put(hash, body);
            reply(ex, 200, res);
        } else if (path.equals("sync/content")) {
            byte[] file = files.get(q.get("hash"));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
        } else if (path.equals("api/missions")) {
            JsonArray list = new JsonArray();
            missions.values().forEach(m -> list.add(missionJson(m, m.defaultRole)));
            reply(ex, 200, results(list));
        } else if (path.equals("api/missions/all/invitations")) {
            JsonArray names = new JsonArray();
            missions.values().stream().filter(m -> m.invitations.containsKey(q.get("clientUid"))).forEach(m -> names.add(m.name));
            JsonObject res = new JsonObject();
            res.add("keywords", names);
            reply(ex, 200, res);
        } else if (seg.length >= 3 && seg[0].equals("api") && seg[1].equals("missions")) {
            mission(ex, method, seg, q, body);
        } else {
            send(ex, 404, new byte[0]);
        }
    }

    private void mission(HttpExchange ex, String method, String[] seg, Map<String, String> q, byte[] body) throws IOException {
        String name = seg[2];
        String sub = seg.length > 3 ? seg[3] : "";
        if (sub.isEmpty() && method.equals("PUT") && !missions.containsKey(name)) {
            Mission created = new Mission();
            created.name = name;
            if (q.containsKey("defaultRole")) created.defaultRole = q.get("defaultRole");
            created.roles.put(q.get("creatorUid"), "MISSION_OWNER");
            missions.put(name, created);
            JsonArray list = new JsonArray();
            list.add(missionJson(created, "MISSION_OWNER"));
            reply(ex, 201, results(list));
            return;
        }
        Mission m = missions.get(name);
        if (m == null) {
            send(ex, 404, new byte[0]);
            return;
        }
        switch (sub + " " + method) {
            case " GET": {
                JsonArray list = new JsonArray();
                list.add(missionJson(m, m.defaultRole));
                reply(ex, 200, results(list));
                return;
            }
            case " DELETE":
                missions.remove(name);
                break;
            case "subscription PUT": {
                String uid = q.get("uid");
                String role = m.roles.getOrDefault(uid, m.invitations.getOrDefault(uid, m.defaultRole));
                m.roles.put(uid, role);
                m.subscribers.add(uid);
                JsonObject info = new JsonObject();
                info.addProperty("name", m.name);
                info.add("missionMembers", role(role));
                JsonObject res = new JsonObject();
                res.add("mission", info);
                reply(ex, 201, res);
                return;
            }
            case "subscription DELETE":
                m.roles.remove(q.get("uid"));
                m.subscribers.remove(q.get("uid"));
                break;
            case "subscriptions GET": {
                JsonArray permissions = new JsonArray();
                Map<String, String> members = new LinkedHashMap<>(m.invitations); // an invited client has the invitation's role until it subscribes
                members.putAll(m.roles);
                members.forEach((uid, role) -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", uid);
                    entry.addProperty("label", uid);
                    entry.add("missionMembers", role(role));
                    entry.add("location", role(role));
                    permissions.add(entry);
                });
                JsonObject res = new JsonObject();
                res.add("permissions", permissions);
                res.add("entries", permissions);
                reply(ex, 200, res);
                return;
            }
            case "role PUT": {
                m.roles.put(q.get("clientUid"), q.get("role"));
                CotDetail role = new CotDetail("role");
                role.setAttribute("type", q.get("role"));
                if (m.subscribers.contains(q.get("clientUid"))) push("t-x-m-i", m, role, q.get("clientUid"));
                break;
            }
            case "invite PUT":
                m.invitations.put(seg[5], q.getOrDefault("role", m.defaultRole));
                break;
            case "invite DELETE":
                m.invitations.remove(seg[5]);
                break;
            case "contents PUT": {
                JsonObject req = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                if (req.has("hashes")) req.getAsJsonArray("hashes").forEach(h -> {
                    if (m.hashes.add(h.getAsString())) change(m, "ADD_CONTENT", resource(h.getAsString()));
                });
                if (req.has("uids")) req.getAsJsonArray("uids").forEach(u -> {
                    if (m.uids.add(u.getAsString())) change(m, "ADD_CONTENT", element("contentUid", u.getAsString()));
                });
                break;
            }
            case "contents DELETE":
                if (q.containsKey("hash") && m.hashes.remove(q.get("hash"))) change(m, "REMOVE_CONTENT", resource(q.get("hash")));
                if (q.containsKey("uid") && m.uids.remove(q.get("uid"))) change(m, "REMOVE_CONTENT", element("contentUid", q.get("uid")));
                break;
            default:
                send(ex, 404, new byte[0]);
                return;
        }
        send(ex, 200, new byte[0]);
    }

    private JsonObject missionJson(Mission m, String ownerRole) {
        JsonObject json = new JsonObject();
        json.addProperty("label", m.name);
        json.addProperty("url", m.description);
        json.addProperty("version", "1");
        json.add("owner", role(ownerRole));
        JsonArray entries = new JsonArray();
        m.uids.forEach(uid -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("password", uid);
            entries.add(entry);
        });
        json.add("entries", entries);
        JsonArray items = new JsonArray();
        m.hashes.forEach(hash -> {
            JsonObject res = resources.get(hash);
            JsonObject source = new JsonObject();
            source.addProperty("id", res == null ? hash : res.get("uid").getAsString());
            source.addProperty("title", res == null ? hash : res.get("name").getAsString());
            source.addProperty("subtitle", hash);
            JsonObject item = new JsonObject();
            item.add("source", source);
            items.add(item);
        });
        json.add("items", items);
        return json;
    }

    /** A change of a mission's contents, sent to each subscriber: the mission's name, the change type and the content. */
    private void change(Mission m, String type, CotDetail content) {
        CotDetail change = new CotDetail("MissionChange");
        change.addChild(element("missionName", m.name));
        change.addChild(element("type", type));
        change.addChild(content);
        m.subscribers.forEach(uid -> push("t-x-m-c", m, change, uid));
    }

    /** An uploaded file as a content change names it: name, hash, MIME type and uid. */
    private CotDetail resource(String hash) {
        JsonObject res = resources.get(hash);
        CotDetail resource = new CotDetail("contentResource");
        for (String key : new String[] {"name", "hash", "mimeType", "uid"}) resource.addChild(element(key, res.get(key).getAsString()));
        return resource;
    }

    /** Sends a subscriber a CoT event about a mission, which the host's comms component receives from this server. */
    private void push(String type, Mission m, CotDetail content, String uid) {
        CotDetail mission = new CotDetail("mission");
        mission.setAttribute("name", m.name);
        mission.addChild(content);
        CotDetail detail = new CotDetail();
        detail.addChild(mission);
        CotEvent event = new CotEvent();
        event.setType(type);
        event.setDetail(detail);
        CommsMapComponent.c().deliver(event, connection().a(), uid);
    }

    private static CotDetail element(String name, String text) {
        CotDetail element = new CotDetail(name);
        element.setInnerText(text);
        return element;
    }

    private static JsonObject role(String role) {
        JsonObject members = new JsonObject();
        members.addProperty("role", role);
        return members;
    }

    private static JsonObject results(JsonArray list) {
        JsonObject res = new JsonObject();
        res.add("results", list);
        return res;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int code, JsonElement json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, code, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
