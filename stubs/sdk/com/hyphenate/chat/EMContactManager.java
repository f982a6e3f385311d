// Stand-in for the Hyphenate (Easemob) IM SDK's EMContactManager: one user's contacts, in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final List<String> contacts = new ArrayList<>();

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(contacts);
    }

    /**
     * Adds at once, to this user's list only, and ignores reason; the SDK instead sends an
     * invitation that the other user must accept.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        if (!contacts.contains(username)) contacts.add(username);
    }

    public void deleteContact(String username) throws HyphenateException {
        contacts.remove(username);
    }
}
