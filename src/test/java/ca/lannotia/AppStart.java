package ca.lannotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.AppServer;

/**
 * The app's start, with Robolectric as its host: `mvn -B test -Dtest=AppStart` (see the README). It starts the
 * replacement server at the address of the lannotia.server setting, lets Robolectric create the Application of the
 * manifest, launches the launcher activity, runs it past the splash timer, saves target/start.png and prints the
 * texts the window shows. Surefire's default patterns don't pick this class up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.keepSdksOnThisMachine();
        String address = System.getProperty("lannotia.server", "http://localhost:8088");
        AppServer server = AppServer.start(Integer.parseInt(address.replaceAll(".*:", "")), null);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // past the 2 s timer and the 3 s fade-in

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap)); // the first frame starts the views' animations
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            visit(root, false); // a device drops them once they end; Robolectric's software draw keeps shared ones
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " (target/start.png)");
            visit(root, true);
        } finally {
            server.stop();
        }
    }

    /** Prints the texts of the visible views, or clears the animations that have ended. */
    private static void visit(View view, boolean print) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!print && view.getAnimation() != null && view.getAnimation().hasEnded()) {
            view.clearAnimation();
        }
        if (print && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(((ViewGroup) view).getChildAt(i), print);
            }
        }
    }
}
