// Stand-in for Share2 (gdut.bsx.share2), not served: shares a file through the system's share sheet
// (an ACTION_SEND chooser).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Share2 {

    private static final String TAG = "Share2";

    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
    }

    /**
     * Only a file stream is ever sent, in one generic chooser; the library's builder can also
     * share plain text and send straight to one app by component, which this stub leaves out.
     */
    public void shareBySystem() {
        if (activity == null || shareFileUri == null) {
            Log.e(TAG, "activity and share file are required");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType(contentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(shareIntent, title == null ? "" : title));
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public static class Builder {

        private final Activity activity;
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** MIME type of the shared content; a wildcard type lets the user pick any app. */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        /** Title of the chooser. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
