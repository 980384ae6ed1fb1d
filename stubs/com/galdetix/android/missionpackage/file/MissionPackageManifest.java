// Stand-in for the host's mission-package manifest (com.galdetix.android.missionpackage.file.MissionPackageManifest):
// name, uid, package path, remarks and entries, written to and read from the manifest XML.
package com.galdetix.android.missionpackage.file;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MissionPackageManifest {
    private String name;
    private final String uid;
    private String path;
    private String remarks = "";
    private final MissionPackageContents contents = new MissionPackageContents();
    private final Configuration configuration = new Configuration();

    public MissionPackageManifest(String name, String dir) {
        this(name, UUID.randomUUID().toString(), dir);
    }

    public MissionPackageManifest(String name, String uid, String dir) {
        this.name = name;
        this.uid = uid;
        this.path = new File(dir, name + ".zip").getPath();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUID() { return uid; }
    public String getPath() { return path; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public MissionPackageContents getContents() { return contents; }
    public Configuration getConfiguration() { return configuration; }

    public boolean isValid() {
        return name != null && !name.isEmpty() && uid != null && !uid.isEmpty();
    }

    public void addContent(MissionPackageContent content) {
        contents.getContents().add(content);
    }

    public boolean addFile(File file, String uid) {
        MissionPackageContent content = new MissionPackageContent(uid + "/" + file.getName(), false);
        content.setParameter("uid", uid);
        content.setParameter("localpath", file.getAbsolutePath());
        addContent(content);
        return true;
    }

    public boolean addMapItem(String uid) {
        MissionPackageContent content = new MissionPackageContent(uid + "/" + uid + ".cot", true);
        content.setParameter("uid", uid);
        addContent(content);
        return true;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<MissionPackageManifest version=\"2\"><Configuration>");
        param(xml, "uid", uid);
        param(xml, "name", name);
        param(xml, "remarks", remarks);
        xml.append("</Configuration><Contents>");
        for (MissionPackageContent c : contents.getContents()) {
            xml.append("<Content zipEntry=\"").append(esc(c.getManifestUid())).append("\" cot=\"").append(c.isCoT()).append("\">");
            for (NameValuePair p : c.parameters) {
                param(xml, p.getName(), p.getValue());
            }
            xml.append("</Content>");
        }
        return xml.append("</Contents></MissionPackageManifest>").toString();
    }

    /** Null when the XML does not parse. */
    public static MissionPackageManifest fromXml(String xml, String path) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            MissionPackageContent config = new MissionPackageContent("", false);
            read((Element) root.getElementsByTagName("Configuration").item(0), config);
            MissionPackageManifest manifest = new MissionPackageManifest(config.getParameterValue("name"),
                    config.getParameterValue("uid"), new File(path).getParent());
            manifest.path = path;
            manifest.remarks = config.getParameterValue("remarks");
            NodeList list = root.getElementsByTagName("Content");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                MissionPackageContent content = new MissionPackageContent(e.getAttribute("zipEntry"),
                        Boolean.parseBoolean(e.getAttribute("cot")));
                read(e, content);
                manifest.addContent(content);
            }
            return manifest;
        } catch (Exception e) {
            return null;
        }
    }

    private static void read(Element parent, MissionPackageContent into) {
        NodeList params = parent.getElementsByTagName("Parameter");
        for (int i = 0; i < params.getLength(); i++) {
            Element p = (Element) params.item(i);
            into.setParameter(p.getAttribute("name"), p.getAttribute("value"));
        }
    }

    private static void param(StringBuilder xml, String name, String value) {
        xml.append("<Parameter name=\"").append(esc(name)).append("\" value=\"").append(esc(value)).append("\"/>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** The package's import instructions. */
    public static class Configuration {
        public boolean importInstructions;
        public String onReceiveImport;

        public void setImportInstructions(boolean importOnReceive, boolean deleteOnReceive, String cotPath) {
            this.importInstructions = importOnReceive;
            this.onReceiveImport = cotPath;
        }
    }
}
