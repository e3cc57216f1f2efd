// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): a reference
// is the object's download URL, as a GlideUrl, so Glide's own HTTP loader fetches it. A gs://bucket/path
// URL becomes the storage REST download URL; the "server.url" setting points it at the replacement server.
package com.google.firebase.storage;

import android.net.Uri;
import com.bumptech.glide.load.model.GlideUrl;
import com.veldaren.rocketl.config.ServerSettings;

public class StorageReference extends GlideUrl {

    StorageReference(String url) {
        super(ServerSettings.baseUrl(downloadUrl(url)));
    }

    private static String downloadUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!"gs".equals(uri.getScheme())) return url;
        return "https://firebasestorage.googleapis.com/v0/b/" + uri.getAuthority() + "/o/"
                + Uri.encode(uri.getPath().substring(1)) + "?alt=media";
    }
}
