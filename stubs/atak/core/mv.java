// Stand-in for the host's mission-package API (atak.core.mv): a package is saved as its manifest XML at the
// manifest's path and recorded in the file-sharing database; a send saves it and keeps the recipients it went to.
package atak.core;

import android.content.Context;

import com.galdetix.android.contact.c;
import com.galdetix.android.missionpackage.file.MissionPackageManifest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class mv {
    /** Package uid to the recipients it was sent to ("*" for all, callsigns, addresses or contact uids). */
    public static final Map<String, List<String>> sent = new LinkedHashMap<>();

    private mv() {
    }

    /** Saves the package. */
    public static boolean a(Context context, MissionPackageManifest manifest) {
        try {
            File file = new File(manifest.getPath());
            file.getParentFile().mkdirs();
            String xml = manifest.toXml();
            Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            com.galdetix.android.filesharing.android.service.c.a().a(
                    new com.galdetix.android.filesharing.android.service.b(file, xml, "self"),
                    com.galdetix.android.filesharing.android.service.c.a.b);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean send(MissionPackageManifest manifest, List<String> to) {
        if (!a((Context) null, manifest)) {
            return false;
        }
        sent.put(manifest.getUID(), to);
        return true;
    }

    public static MissionPackageManifest a(String name, boolean overwrite, boolean deleteWithPackage, String tool) {
        return new MissionPackageManifest(name, System.getProperty("java.io.tmpdir"));
    }

    public static boolean a(Context context, String title, String[] files, String[] callsigns, boolean toRemote, Class<?> callback) {
        MissionPackageManifest manifest = a(title, true, false, null);
        for (String path : files) {
            manifest.addFile(new File(path), manifest.getUID());
        }
        return send(manifest, Arrays.asList(callsigns));
    }

    public static boolean a(MissionPackageManifest manifest, Class<?> callback, boolean includeRemote) {
        return send(manifest, Arrays.asList("*"));
    }

    public static boolean a(Context context, MissionPackageManifest manifest, Class<?> callback) {
        return send(manifest, new ArrayList<>());
    }

    public static boolean a(Context context, MissionPackageManifest manifest, Class<?> callback, c[] contacts, boolean includeRemote) {
        List<String> to = new ArrayList<>();
        for (c contact : contacts) {
            to.add(contact.a());
        }
        return send(manifest, to);
    }

    public static boolean a(Context context, MissionPackageManifest manifest, Class<?> callback, String[] callsigns, boolean toRemote) {
        return send(manifest, Arrays.asList(callsigns));
    }

    public static boolean a(Context context, MissionPackageManifest manifest, String sender, String[] addresses, boolean compress) {
        return send(manifest, Arrays.asList(addresses));
    }

    /** A package file is valid when its manifest reads back. */
    public static boolean a(File file) {
        try {
            return MissionPackageManifest.fromXml(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    file.getPath()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Valid, and its SHA-256 (hex) is the hash. */
    public static boolean a(File file, String hash) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return a(file) && hex.toString().equalsIgnoreCase(hash);
        } catch (Exception e) {
            return false;
        }
    }
}
