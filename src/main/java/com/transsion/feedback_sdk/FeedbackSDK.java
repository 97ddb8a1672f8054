/*
 * Lets a host app detect and open a separate feedback app through one explicit intent action aimed
 * at a single package, using one shared instance; both calls catch and log any exception instead
 * of throwing.
 */
package com.transsion.feedback_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class FeedbackSDK {
    /**
     * Passed to startActivityForResult so an Activity caller can match the returned result by this
     * code.
     */
    public static final int FB_REQUEST_CODE = 0x0000AE5C;
    public static final FeedbackSDK INSTANCE = new FeedbackSDK();

    public static FeedbackSDK getInstance() {
        return INSTANCE;
    }

    public String getTag(Context context) {
        // A null context gets the fixed fallback instead of the string resource.
        return context != null ? context.getString(R.string.xfeedback_name) : "Feedback";
    }

    public boolean isInstall(Context context) {
        if (context != null) {
            try {
                // True when any activity in that package handles the action; the flag also counts
                // packages uninstalled with their data kept.
                return context.getPackageManager().queryIntentActivities(new Intent("intent.action.SUBMIT_FEEDBACK").setPackage("com.transsion.xfeedback"), PackageManager.MATCH_UNINSTALLED_PACKAGES).size() > 0;
            } catch (Exception e) {
                Log.d("xFeedback", Log.getStackTraceString(e));
            }
        }
        return false;
    }

    public void launchUI(Context context) {
        if (context != null) {
            try {
                // ApplicationInfo.name holds the declared Application class name, which may be
                // null; it is sent as the source extra.
                String source = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).name;
                Intent intent = new Intent("intent.action.SUBMIT_FEEDBACK")
                        .setPackage("com.transsion.xfeedback")
                        .putExtra("source", source);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, FB_REQUEST_CODE);
                } else {
                    // A non-Activity context needs a new task to start an activity
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e) {
                Log.d("xFeedback", Log.getStackTraceString(e));
            }
        }
    }
}
