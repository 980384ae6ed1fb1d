/*
 * Observable list-row model for a contact. fromContact copies name and icon, collects child UIDs
 * when the contact is an s with a non-empty g(false), chooses a ContactType from the contact's
 * class, and for individuals reads team and role from its bundle. create and createWithType build
 * items from a bare uid and name instead. equals and hashCode use only uid, name and type, so
 * changing name or type while the item sits in a hash set breaks lookups.
 */
package talvator.core;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.galdetix.android.chat.n;
import com.galdetix.android.chat.o;
import com.galdetix.android.contact.s;
import com.galdetix.android.contact.t;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ContactListItem extends BaseObservable {
    /**
     * Owned by this item but returned live by getChildUids, so callers can change it; duplicate
     * UIDs collapse.
     */
    private final Set<String> childUids = new HashSet<>();
    private final String uid;
    private String name;
    private String iconUri;
    private int iconColor;
    private ContactType type;
    private String team;
    private String role;
    private boolean selected;

    private ContactListItem(String uid) {
        this.uid = uid;
    }

    /**
     * Only copy uses this; the child UIDs are added to this item's own set rather than sharing the
     * caller's set.
     */
    private ContactListItem(String uid, String name, String iconUri, int iconColor, boolean selected, Set<String> childUids) {
        this.uid = uid;
        this.name = name;
        this.iconUri = iconUri;
        this.iconColor = iconColor;
        this.selected = selected;
        this.childUids.addAll(childUids);
    }

    /**
     * Checked in the order t, n, o; anything else, null included, falls through to USER_GROUP.
     */
    public static ContactType typeOf(com.galdetix.android.contact.c contact) {
        if (contact instanceof t) {
            return ContactType.INDIVIDUAL;
        } else if (contact instanceof n) {
            return ContactType.ROLE_GROUP;
        } else if (contact instanceof o) {
            return ContactType.TEAM_GROUP;
        }
        return ContactType.USER_GROUP;
    }

    private boolean hasChildren(com.galdetix.android.contact.c contact) {
        if (contact instanceof s) {
            s group = (s) contact;
            return !group.g(false).isEmpty();
        }
        return false;
    }

    /**
     * Starts unselected as INDIVIDUAL, with icon URI, team and role null and icon colour 0.
     */
    public static ContactListItem create(String uid, String name) {
        ContactListItem item = new ContactListItem(uid);
        item.setName(name);
        item.setSelected(false);
        item.setType(ContactType.INDIVIDUAL);
        return item;
    }

    /**
     * valueOf wants the constant name such as "TEAM_GROUP", not the label "Teams"; any other
     * string throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static ContactListItem createWithType(String uid, String name, String type) {
        ContactListItem item = create(uid, name);
        item.setType(ContactType.valueOf(type));
        return item;
    }

    public static ContactListItem fromContact(com.galdetix.android.contact.c contact) {
        ContactListItem item = new ContactListItem(contact.a());
        item.updateFromContact(contact);
        if (item.hasChildren(contact)) {
            s group = (s) contact;
            item.childUids.addAll(group.g(false));
        }

        item.setType(ContactListItem.typeOf(contact));
        if (item.getType() == ContactType.INDIVIDUAL) {
            BaseBundle meta = contact.f();
            // Missing keys leave team or role null; present values are turned into strings with
            // toString, so non-string entries are accepted.
            if (meta.get("team") != null) {
                item.setTeam(meta.get("team").toString());
            }
            if (meta.get("role") != null) {
                item.setRole(meta.get("role").toString());
            }
        }
        return item;
    }

    public int getIconColor() {
        return iconColor;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getTeam() {
        return team;
    }

    public ContactType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean hasChildUids() {
        return !this.childUids.isEmpty();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    /**
     * Refreshes only name, icon URI and colour; because name takes part in equals, an update can
     * change the item's identity.
     */
    public void updateFromContact(com.galdetix.android.contact.c contact) {
        name = contact.e();
        iconUri = contact.getIconUri();
        iconColor = contact.getIconColor();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // uid is compared with equals, so it must be non-null; name and type may be null.
        return obj instanceof ContactListItem &&
                uid.equals(((ContactListItem) obj).uid) &&
                Objects.equals(name, ((ContactListItem) obj).name) &&
                Objects.equals(type, ((ContactListItem) obj).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, name, type);
    }

    @NonNull
    @Override
    public String toString() {
        return "{" + this.getClass().getSimpleName() + ": " +
                "uid=" + uid + ", " +
                "name=" + name + ", " +
                "type=" + type + ", " +
                "childUids=" + childUids + "" +
                "}";
    }

    public void addChildUid(String childUid) {
        this.childUids.add(childUid);
    }

    @VisibleForTesting
    public ContactListItem copy() {
        // Since type is not passed, the copy's type is null, and it equals the source only when
        // the source's type is null too.
        return new ContactListItem(uid, name, iconUri, iconColor, selected, childUids);
    }

    public Set<String> getChildUids() {
        return childUids;
    }

    /**
     * getLabel gives the display text for each type; valueOf and createWithType match constant
     * names, not these labels.
     */
    public enum ContactType {
        INDIVIDUAL("Contacts"),
        USER_GROUP("User Group"),
        ROLE_GROUP("Roles"),
        TEAM_GROUP("Teams");

        private final String label;

        ContactType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
