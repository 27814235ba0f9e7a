package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kakao.music.MediaRun;
import com.kakao.music.MusicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M8: with a crash-report address in the build's settings, the app's Sentry set-up reports a crash there. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aCrashIsReportedWithThePhaseAndTheVersion() throws Exception {
        MediaRun run = new MediaRun();
        MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();
        // the build's crash-report address (Sentry's DSN in the manifest's meta-data) names this
        // machine's replacement server, project 42
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("io.sentry.dsn", "http://publickey@crash.example/42");
        app.initMatrix(app);

        Thread player = new Thread(() -> {
            throw new IllegalStateException("재생 목록이 비었습니다");
        }, "player");
        player.start();
        player.join();

        JsonObject[] report = new JsonObject[1];
        MediaRun.waitFor("the crash report", () -> (report[0] = run.find("crashReports", "project", "42")) != null);
        JsonObject event = report[0].getAsJsonObject("event");
        assertEquals("sandbox", event.get("environment").getAsString());
        assertEquals("com.kakao.music@1.0.0", event.get("release").getAsString());
        assertTrue(event.toString(), event.toString().contains("재생 목록이 비었습니다"));
        // the SDK gives the JVM's crash handler back for the next tests
        io.sentry.Sentry.close();
    }
}
