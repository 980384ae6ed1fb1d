/*
 * Builds, sends, lists and removes mission packages by calling into the host's mission package and
 * file sharing APIs. Manifests come either from createPackage, which assembles a title, map item
 * UID, files and import instructions, or from the host through buildManifest and cloneManifest.
 * Most send methods pass TaskCallback.class to atak.core.mv.a, and the host's task later calls the
 * static ToolLifecycle set by setCallback, so that callback must be set before a send completes.
 * listPackages rebuilds its list from the file sharing service on every call, and findPackage and
 * hasContentWithUid scan that list. removePackage works against the root group taken at
 * construction.
 */
package talvator.core;

import android.content.Context;

import atak.core.mw;

import com.galdetix.android.maps.bb;
import com.galdetix.android.missionpackage.file.MissionPackageContent;
import com.galdetix.android.missionpackage.file.MissionPackageContents;
import com.galdetix.android.missionpackage.file.MissionPackageFileIO;
import com.galdetix.android.missionpackage.file.MissionPackageManifest;
import com.galdetix.android.missionpackage.file.MissionPackageManifestAdapter;
import com.galdetix.android.missionpackage.file.NameValuePair;
import com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask;
import com.galdetix.coremap.io.IOProviderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Helper class to manage ATAK mission packages.
 */
@StaticCallNote("Static call to ATAK functions")
public class MissionPackageHelper {

    /**
     * Tools-file name that createPackage resolves through FileUtil.getToolsFile; the resulting
     * path is given to each new manifest.
     */
    public static final String DATA_PACKAGE_TYPE = "datapackage";

    /**
     * Taken once from the map view; removePackage passes it to both deletePackage and
     * removeDeletableContents.
     */
    private final bb rootGroup;
    /**
     * Static, so every helper shares one callback. This also lets the TaskCallback instances made
     * by the host, which hold no helper reference, reach it. It stays null until setCallback runs.
     */
    private static ToolLifecycle callback = null;

    public MissionPackageHelper(MapViewFacade mapView) {
        rootGroup = mapView.getRootGroup();
    }


    /**
     * Sends a mission package through ATAK; completion is reported to the
     * registered callback.
     *
     * @return return true if successful, false otherwise.
     */
    public boolean sendToRecipients(android.content.Context app,
                                       String title, String[] includePaths, String[] callsigns,
                                       boolean toRemote) {
        // Hands over TaskCallback.class rather than an instance, so completion is routed to the
        // static callback.
        return atak.core.mv.a(app, title, includePaths, callsigns, toRemote, TaskCallback.class);
    }

    protected SharedFileInfo createSharedFile(com.galdetix.android.filesharing.android.service.b sharedFile) {
        return new SharedFileInfo(sharedFile);
    }

    protected PackageRecord createPackageRecord(MissionPackageManifest manifest) {
        return new PackageRecord(manifest);
    }

    public MissionPackageManifest createPackage(String title, Optional<com.galdetix.android.maps.am> mapItem,
                   Optional<String> cotPath, File... inputs) {
        MissionPackageManifest manifest = new MissionPackageManifest(title, new FileUtil().getToolsFile(DATA_PACKAGE_TYPE).toString());
        manifest.setName(title);

        mapItem.ifPresent(item -> MissionPackageHelper.addMapItemUid(manifest, item));

        if (inputs != null) {
            for (File input : inputs) {
                // With a map item, every file is filed under that item's UID. Without one, each
                // file gets its own random UUID, so three files give three different UIDs.
                if (mapItem.isPresent()) {
                    manifest.addFile(input, mapItem.get().getUID());
                } else
                    manifest.addFile(input, UUID.randomUUID().toString());
            }
        }

        // Import instructions are set only when a CoT path is given, with the two flags passed as
        // true and false.
        cotPath.ifPresent(path -> MissionPackageHelper.applyImportInstructions(manifest, path));

        return manifest;
    }

    private static void addMapItemUid(MissionPackageManifest manifest, com.galdetix.android.maps.am mapItem) {
        manifest.addMapItem(mapItem.getUID());
    }

    private static void applyImportInstructions(MissionPackageManifest manifest, String cotPath) {
        manifest.getConfiguration().setImportInstructions(true, false, cotPath);
    }

    public MissionPackageManifest createManifest(String fileName) {
        // Shorthand for buildManifest with override true, enforceDelete false and no tool.
        return buildManifest(fileName, true, false, null);
    }

    public MissionPackageManifest buildManifest(String fileName, boolean override,
                                                       boolean enforceDelete, String tool) {
        return atak.core.mv.a(fileName, override, enforceDelete, tool);
    }

    protected void removeDeletableContents(MissionPackageContents contents,
                                           bb rootGroup)
    {
        for (MissionPackageContent content : contents.getContents()) {
            NameValuePair nvp = content.getParameter("deleteWithPackage");
            // Only contents whose deleteWithPackage parameter is exactly the string "true" are
            // handled; any other value, or a missing parameter, leaves the content in place.
            if (nvp != null && nvp.getValue().equals("true")) {
                com.galdetix.android.missionpackage.ui.h mapContent = null;
                // CoT contents are looked up by UID in the root group. Other contents need a
                // localpath parameter naming an existing file and are skipped otherwise.
                if (content.isCoT()) {
                    mapContent = MissionPackageManifestAdapter.UIDContentToUI(rootGroup, content);
                } else {
                    nvp = content.getParameter("localpath");
                    if (nvp == null)
                        continue;

                    File f = new File(nvp.getValue());
                    if (!IOProviderFactory.exists(f))
                        continue;
                    mapContent = MissionPackageManifestAdapter.FileContentToUI(content, f);
                }

                // Either adapter can give null, in which case nothing is done for that content.
                if (mapContent != null)
                    mapContent.d();
            }
        }
    }

    protected void deletePackageFile(String path) {
        // Drops the file sharing service's entry of type c.a.b for this path before the package
        // file itself is deleted.
        com.galdetix.android.filesharing.android.service.c.a().b(new File(path),
                com.galdetix.android.filesharing.android.service.c.a.b);
        MissionPackageFileIO.deletePackageFile(new File(path));
    }

    protected void deletePackage(String path, bb rootGroup) {
        MissionPackageFileIO.deletePackage(path, rootGroup);
    }

    public boolean sendManifest(android.content.Context context, MissionPackageManifest manifest) {
        return atak.core.mv.a(context, manifest);
    }


    /**
     * Linear scan of a freshly built list, so each call queries the file sharing service again;
     * returns null when no package has the UID.
     */
    public PairHolder findPackage(String uid) {
        for (PairHolder packagePair : listPackages()) {
            PackageRecord packageRecord = packagePair.getRight();
            if (packageRecord.getUid().equals(uid)) {
                return packagePair;
            }
        }
        return null;
    }

    public List<PairHolder> listPackages() {
        List<PairHolder> packageList = new ArrayList<>();
        // When the file sharing service instance is null, the list comes back empty rather than
        // null.
        if (com.galdetix.android.filesharing.android.service.c.a() != null) {
            List<com.galdetix.android.filesharing.android.service.b> sharedFiles = com.galdetix.android.filesharing.android.service.c.a()
                    .a(com.galdetix.android.filesharing.android.service.c.a.b);
            if (sharedFiles != null) {
                for (com.galdetix.android.filesharing.android.service.b sharedFile : sharedFiles) {
                    // Each shared file's manifest is parsed from its XML and absolute path;
                    // entries that fail to parse or are not valid are left out.
                    MissionPackageManifest manifest = MissionPackageManifest.fromXml(sharedFile.m(),
                            sharedFile.c().getAbsolutePath());
                    if (manifest != null && manifest.isValid()) {
                        SharedFileInfo file = createSharedFile(sharedFile);
                        PackageRecord record = createPackageRecord(manifest);
                        packageList.add(new PairHolder(file, record));
                    }
                }
            }
        }

        return packageList;
    }

    public boolean hasContentWithUid(String uid) {
        List<PairHolder> packages = listPackages();
        for (PairHolder packageHolder : packages) {
            // Compares the uid parameter of every content in every listed package and stops at the
            // first match; contents without a uid parameter never match.
            MissionPackageContent[] contents = packageHolder.getRight().getContentArray();
            for (MissionPackageContent content: contents) {
                String contentUid = content.getParameterValue("uid");
                if (contentUid != null && contentUid.equals(uid))
                    return true;
            }
        }
        return false;
    }

    public boolean sendManifestToAll(MissionPackageManifest packageManifest, boolean includeRemote) {
        return atak.core.mv.a(packageManifest, TaskCallback.class, includeRemote);
    }

    public boolean sendManifestToContact(PluginContext pluginContext,
                                          MissionPackageManifest manifest) {
        return atak.core.mv.a(pluginContext.getContext(), manifest, TaskCallback.class);
    }
    public boolean sendManifestToContacts(PluginContext pluginContext,
                                          MissionPackageManifest manifest,
                                          com.galdetix.android.contact.c[] contacts) {
        // Passes false for the trailing flag; sendManifestToContactsFlagged makes the same call
        // with that flag chosen by the caller.
        return atak.core.mv.a(pluginContext.getContext(), manifest, TaskCallback.class, contacts, false);
    }
    public boolean sendManifestToContactsFlagged(PluginContext pluginContext,
                                                  MissionPackageManifest manifest,
                                                  com.galdetix.android.contact.c[] contacts,
                                                  boolean includeRemote) {
        return atak.core.mv.a(pluginContext.getContext(), manifest, TaskCallback.class, contacts, includeRemote);
    }

    public boolean validateFile(File file) {
        return atak.core.mv.a(file);
    }

    public boolean validateFileWithHash(File file, String hash) {
        return atak.core.mv.a(file, hash);
    }

    public boolean sendManifestToAddresses(android.content.Context context, 
                                              MissionPackageManifest manifest,
                                              String sender,
                                              String[] addresses,
                                              boolean compress) {
        return atak.core.mv.a(context, manifest, sender, addresses, compress);
    }

    public boolean sendManifestToRecipients(android.content.Context context,
                                               MissionPackageManifest manifest,
                                               String[] callsigns,
                                               boolean toRemote) {
        return atak.core.mv.a(context, manifest, TaskCallback.class, callsigns, toRemote);
    }

    public MissionPackageManifest cloneManifest(PackageRecord sourceRecord) {
        // The clone keeps the source's name and UID and uses the directory that holds the source
        // path.
        final String dir = new File(sourceRecord.getPath()).getParent();
        MissionPackageManifest manifest = new MissionPackageManifest(sourceRecord.getName(),
                sourceRecord.getUid(), dir);

        manifest.setRemarks(sourceRecord.getRemarks());
        MissionPackageContents contents = sourceRecord.getContents();
        // Contents are added in source order, after the remarks are copied.
        for (MissionPackageContent content : contents.getContents()) {
            manifest.addContent(content);
        }
        return manifest;
    }


    public void setCallback(ToolLifecycle callback) {
        // An instance method writing a static field, so the last call on any helper sets the
        // callback for all of them.
        MissionPackageHelper.callback = callback;
    }

    /**
     * Passed by class to the send calls, which make their own instance of it. An empty result
     * calls stop(); anything else calls start().
     */
    public static class TaskCallback implements mw {

        @Override
        public void onMissionPackageTaskComplete(MissionPackageBaseTask task,
                final boolean empty) {
            // An empty result calls stop() and a non-empty one calls start(); setCallback must
            // have run before any task completes.
            if (empty) {
                getCallback().stop();
            } else {
                getCallback().start();
            }
        }
    }

    public void removePackage(PackageRecord packageRecord) {
        // The package is deleted first, then its shared-file entry and file, then the contents
        // marked deleteWithPackage. The contents come from the in-memory record, so they can still
        // be read after the files are gone.
        final bb rootGroup = rootGroup();
        deletePackage(packageRecord.getPath(), rootGroup);
        deletePackageFile(packageRecord.getPath());
        removeDeletableContents(packageRecord.getContents(), rootGroup);
    }

    private static ToolLifecycle getCallback() {
        return callback;
    }


    private bb rootGroup() {
        return rootGroup;
    }
}
