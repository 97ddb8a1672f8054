/*
 * Robolectric tests for the feedback SDK singleton: the tag is fixed even for a null context,
 * detection turns true only once the shadow package manager holds a matching activity and filter,
 * and launching differs between Activity and Application contexts.
 */
package com.transsion.feedback_sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FeedbackSDKTest {
    private final FeedbackSDK sdk = FeedbackSDK.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void getTag() {
        assertEquals("Feedback", sdk.getTag(app));
        assertEquals("Feedback", sdk.getTag(null));
    }

    @Test
    public void isInstall() {
        // Nothing is registered yet, so detection must fail.
        assertFalse(sdk.isInstall(app));
        ComponentName ui = new ComponentName("com.transsion.xfeedback", "Ui");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ui);
        // Detection needs both the activity and a filter for the submit action.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(ui, new IntentFilter("intent.action.SUBMIT_FEEDBACK"));
        assertTrue(sdk.isInstall(app));
        assertFalse(sdk.isInstall(null));
    }

    @Test
    public void launchUI() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        sdk.launchUI(activity);
        // From an Activity the launch is recorded as started for a result, so its request code can
        // be checked.
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FeedbackSDK.FB_REQUEST_CODE, started.requestCode);
        assertEquals("com.transsion.xfeedback", started.intent.getPackage());
        assertTrue(started.intent.hasExtra("source"));
        sdk.launchUI(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("intent.action.SUBMIT_FEEDBACK", intent.getAction());
        // An Application context has no task of its own, so the new-task flag must be set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
