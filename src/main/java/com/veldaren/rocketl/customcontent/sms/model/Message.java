/*
 * Holds one message's fields for display and comparison; the SMS and MMS readers fill it through
 * setters, and equality decides whether two loads show the same message.
 */
package com.veldaren.rocketl.customcontent.sms.model;

import java.util.Objects;

/**
 * A message of a conversation, from the SMS or MMS provider or a local copy of one being sent:
 * folderName is "sent" for this phone's messages, "inbox" for received ones; sentState is false
 * until the provider holds it as sent.
 */
public abstract class Message {

    /**
     * The provider row id. SMS and MMS ids come from separate tables and may coincide, and equals
     * tells them apart through the concrete class.
     */
    private long id;
    private String body;
    private String contactName;
    private String address;
    private String contactPhotoUri;
    /**
     * Milliseconds since the epoch, or null; null sorts as 0 when messages are ordered.
     */
    private Long time;
    private String folderName;
    private boolean sentState;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getContactName() { return contactName; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getContactPhotoUri() { return contactPhotoUri; }
    public void setContactPhotoUri(String contactPhotoUri) { this.contactPhotoUri = contactPhotoUri; }
    public Long getTime() { return time; }
    public void setTime(Long time) { this.time = time; }
    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public boolean getSentState() { return sentState; }
    public boolean isSentState() { return sentState; }
    public void setSentState(boolean sentState) { this.sentState = sentState; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An SmsMessage never equals an MmsMessage, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Message m = (Message) o;
        // The photo Uri is left out, so a changed photo alone keeps two messages equal.
        return id == m.id && sentState == m.sentState && Objects.equals(body, m.body)
                && Objects.equals(time, m.time) && Objects.equals(folderName, m.folderName)
                && Objects.equals(address, m.address) && Objects.equals(contactName, m.contactName);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, so equal messages always hash alike.
        return Objects.hash(id, body, time, folderName);
    }
}
