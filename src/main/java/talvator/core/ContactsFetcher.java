/*
 * Fetches contacts from a server and merges them with local ones. requestContacts runs the load on
 * the executor from getExecutor(), builds an HttpGet through the injected ContactsRequestFactory
 * and reports the parsed items to the callback, or an empty list on failure.
 * requestContactsForDisplay then starts from the local contacts kept by its filters and adds, for
 * each server entry, the non-null results resolved from the local list by that entry's summary.
 */
package talvator.core;

import androidx.annotation.NonNull;

import atak.core.us;
import atak.core.uu;

import com.galdetix.android.contact.c;
import com.galdetix.android.contact.n;
import com.galdetix.android.contact.s;
import com.galdetix.comms.p;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.http.client.methods.HttpGet;

public class ContactsFetcher extends ContactsBase {

    private static final String TAG = "vs";

    private final ContactsRequestFactory apiClient;

    public ContactsFetcher(ContactsRequestFactory apiClient, Logger2 logger) {
        super(logger);
        this.apiClient = apiClient;
    }

    /**
     * When response.e() is true the body is parsed and its items are passed on; otherwise the
     * status from response.c() is logged and an empty list is reported. An IOException also
     * reports an empty list.
     */
    private void handleResponse(@NonNull p contactSource, @NonNull ResultCallback<List<Labels>> callback, us httpClient, HttpGet request) {
        try {
            uu response = httpClient.b(request);
            if (response.e()) {
                ItemHolder contacts = parseContacts(response);
                callback.onResult(contacts.getItems());
            } else {
                logger.logInfo(TAG, "Unable to retrieve contacts from " + contactSource.a(false) + ", statusCode=" + response.c());
                callback.onResult(Collections.emptyList());
            }
        } catch (IOException e) {
            logger.logWarningThrowable(TAG, "Unable to retrieve contacts from " + contactSource.a(false), e);
            callback.onResult(Collections.emptyList());
        }

    }

    /**
     * Keeps only contacts that are instances of s, casts them, then drops those whose G() is true;
     * the raw List cast lets the result be typed as List<c>.
     */
    private List<c> collectContacts(n contactList) {
        return (List) contactList.c().stream()
                .filter(ContactsFetcher::isTakContact)
                .map(ContactsFetcher::toTakContact)
                .filter(ContactsFetcher::isVisible)
                .collect(Collectors.toList());
    }

    private void loadContacts(p contactSource, ResultCallback<List<Labels>> callback) {
        us clientFactory = super.getHttpClient(contactSource);
        HttpGet httpRequest = apiClient.getContactsRequest(clientFactory);
        this.handleResponse(contactSource, callback, clientFactory, httpRequest);
    }

    /**
     * The result is the filtered local contacts followed by the results added in server order;
     * server entries whose summary finds no local contact are skipped.
     */
    private void deliverContacts(n contactList, ContactsListener callback, List serverContacts) {
        List contacts = collectContacts(contactList);
        // Adds the non-null contacts found under each entry returned by the server
        for (Labels serverContact : (List<Labels>) serverContacts) {
            c takContact = contactList.b(serverContact.getSummary());
            if (takContact == null) continue;
            List resolvedContacts = takContact.a(true, false);
            resolvedContacts.stream().filter(Objects::nonNull).forEach(contacts::add);
        }
        callback.onContactsChanged(contacts);
    }

    private static boolean isTakContact(c contact) {
        return (contact instanceof s);
    }

    private static s toTakContact(c contact) {
        return (s) contact;
    }

    private static boolean isVisible(s contact) {
        return !contact.G();
    }

    /**
     * The text from response.g() is wrapped under the key "takServerContacts" so Moshi can bind it
     * to ItemHolder; for example a body of [...] becomes {"takServerContacts":[...]}.
     */
    private ItemHolder parseContacts(uu response) throws IOException {
        String responseString = "{\"takServerContacts\":" + response.g() + "}";
        return new Moshi.Builder().build().adapter(ItemHolder.class).fromJson(responseString);
    }

    public void requestContacts(p contactSource, ResultCallback<List<Labels>> callback) {
        // A null source reports an empty list at once, on the calling thread, and no task is
        // queued.
        if (contactSource != null) {
            this.getExecutor().execute(() -> this.loadContacts(contactSource, callback));
        } else {
            callback.onResult(Collections.emptyList());
        }
    }

    public void requestContactsForDisplay(p contactSource, n contactList, ContactsListener callback) {
        if (contactSource != null) {
            // The merge runs inside the callback, so the listener is called from the executor
            // thread, not the caller's.
            this.requestContacts(contactSource, serverContacts -> this.deliverContacts(contactList, callback, serverContacts));
        } else {
            callback.onContactsChanged(Collections.emptyList());
        }
    }
}
