// Stand-in for easypermissions 0.x (pub.devrel.easypermissions), not served for the support library:
// a dialog that explains a permanently denied permission and opens this app's system settings page for
// a result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final AlertDialog mAlertDialog;

    private AppSettingsDialog(final Object activityOrFragment, final Context context, String rationale,
                              String title, String positiveButton, String negativeButton,
                              DialogInterface.OnClickListener negativeListener, int requestCode) {
        final int settingsRequestCode = requestCode > 0 ? requestCode : DEFAULT_SETTINGS_REQ_CODE;
        mAlertDialog = new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setTitle(title)
                .setPositiveButton(TextUtils.isEmpty(positiveButton)
                        ? context.getString(android.R.string.ok) : positiveButton,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", context.getPackageName(), null));
                                if (activityOrFragment instanceof Activity) {
                                    ((Activity) activityOrFragment).startActivityForResult(intent, settingsRequestCode);
                                } else {
                                    ((Fragment) activityOrFragment).startActivityForResult(intent, settingsRequestCode);
                                }
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(negativeButton)
                        ? context.getString(android.R.string.cancel) : negativeButton, negativeListener)
                .create();
    }

    public void show() {
        mAlertDialog.show();
    }

    public static class Builder {

        private final Object mActivityOrFragment;
        private final Context mContext;
        private final String mRationale;
        private String mTitle;
        private String mPositiveButton;
        private String mNegativeButton;
        private DialogInterface.OnClickListener mNegativeListener;
        private int mRequestCode = -1;

        /** activityOrFragment: an Activity or a support Fragment. */
        public Builder(Object activityOrFragment, String rationale) {
            mActivityOrFragment = activityOrFragment;
            mContext = activityOrFragment instanceof Activity
                    ? (Activity) activityOrFragment : ((Fragment) activityOrFragment).getContext();
            mRationale = rationale;
        }

        /**
         * If no title is set, this dialog shows no title at all. easypermissions instead falls
         * back to its own default title for the settings dialog.
         */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            mPositiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(String negativeButton, DialogInterface.OnClickListener negativeListener) {
            mNegativeButton = negativeButton;
            mNegativeListener = negativeListener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivityOrFragment, mContext, mRationale, mTitle,
                    mPositiveButton, mNegativeButton, mNegativeListener, mRequestCode);
        }
    }
}
