package ca.lannotia.jobs;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.SplashScreenActivity;
import ca.lannotia.TestSupport;

/** Shared by the sign-in jobs' tests: the splash screen as the launcher starts it, its timer, a signed-out device. */
final class SignInSteps {

    private SignInSteps() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void signOut() {
        new UserLogin(app()).LogOut();
    }

    /** What the launcher starts (the manifest's launcher activity), or the given intent, up to onResume. */
    static ActivityController<SplashScreenActivity> launch(Intent intent) throws IOException {
        TestSupport.keepSdksOnThisMachine();
        if (intent == null) {
            intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        }
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
    }

    /** Runs the splash screen's two-second timer out. */
    static void passTimer() {
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
    }
}
