// Stand-in for the host's CoT detail element (com.galdetix.coremap.cot.event.CotDetail): name, attributes, text and children as XML.
package com.galdetix.coremap.cot.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CotDetail implements Serializable {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<CotDetail> children = new ArrayList<>();
    private String innerText;

    public CotDetail() {
        this("detail");
    }

    public CotDetail(String name) {
        this.name = name;
    }

    public String getElementName() { return name; }
    public void setAttribute(String key, String value) { attributes.put(key, value); }
    public String getAttribute(String key) { return attributes.get(key); }
    public void setInnerText(String text) { this.innerText = text; }
    public void addChild(CotDetail child) { children.add(child); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("<").append(name);
        attributes.forEach((k, v) -> attr(b, k, v));
        b.append('>');
        if (innerText != null) b.append(escape(innerText));
        for (CotDetail child : children) b.append(child);
        return b.append("</").append(name).append('>').toString();
    }

    static void attr(StringBuilder b, String key, Object value) {
        if (value != null) b.append(' ').append(key).append("='").append(escape(value.toString())).append('\'');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }
}
