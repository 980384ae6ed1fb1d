/*
 * Creates an HTTP GET request from the string that connection.b returns for the fixed contacts
 * path.
 */
package talvator.core;

import atak.core.us;

import org.apache.http.client.methods.HttpGet;

public class ContactsRequestFactory {

  private static final String CONTACTS_PATH = "api/contacts/all";

  public HttpGet getContactsRequest(us connection) {
    return new HttpGet(connection.b(CONTACTS_PATH));
  }

}
