/*
 * Feeds data messages and a new token to the push service. A message without a "sync" key leaves
 * the unique work named sync empty, and one with it enqueues exactly one job tagged sync. The
 * token lands in default preferences with its sent flag false.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.rentetec.ygodeck.service.YgoFirebaseMessageService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service: a data message with "sync" enqueues the sync now; a new token is kept for sending. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    private static List<WorkInfo> syncWork() {
        // get() blocks on WorkManager's future, and checked exceptions are rethrown unchecked, so
        // the test needs no throws clause.
        try {
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("sync").get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void syncMessageEnqueuesSyncAndNewTokenIsStored() {
        AppRun.launch();
        YgoFirebaseMessageService service = Robolectric.buildService(YgoFirebaseMessageService.class).create().get();

        Bundle other = new Bundle();
        other.putString("hello", "1");
        service.onMessageReceived(new RemoteMessage(other));
        assertTrue(syncWork().isEmpty());

        Bundle sync = new Bundle();
        // The value is empty and the message still enqueues, so the key's presence is what counts.
        sync.putString("sync", "");
        service.onMessageReceived(new RemoteMessage(sync));
        List<WorkInfo> work = syncWork();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("sync"));

        service.onNewToken("token-1");
        var prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("token-1", prefs.getString("fcm/regToken", null));
        // The default passed here is true, so reading false proves the service wrote the flag as
        // false.
        assertFalse(prefs.getBoolean("fcm/tokenSent", true));
    }
}
