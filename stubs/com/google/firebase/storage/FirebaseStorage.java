// Stand-in for Firebase Cloud Storage (firebase-storage is not served; its server can't be had):
// only the entry point and getReferenceFromUrl, whose references Glide loads over HTTP.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** A reference to the object that a gs:// or http(s) URL names. */
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(url);
    }
}
