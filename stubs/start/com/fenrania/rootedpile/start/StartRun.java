/*
 * Polls the main looper every 100 ms until the deadline and reacts to the screen at most once per
 * flag. The pile list is clicked only after the GPS readout has shown the fixed text for over a
 * second. Spraying is chosen as soon as the guide has a work shop, and the dialog it opens is
 * confirmed. Output collects in one StringWriter and is written only after the loop.
 */
package com.fenrania.rootedpile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.ui.activity.GuideActivity_H;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.track.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The demo launch (the host's part, not a test): starts the application and its launcher activity
 * from the manifest, plays the operator (downloads the piles once the GPS is fixed, switches to
 * slurry spraying once a pile is opened), lets the rig run for start.seconds, then writes the title
 * bar, the guide screen's readouts and the servers to target/start/report.txt and the window to
 * target/start/guide.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DemoApp.class, qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static final String[] SERVERS = {"SSM_CAN", "SSM_BOARD", "SSM_RADIO", "SSM_SDKCORS", "SSM_TRANS",
            "SSM_INCLINATION", "SSM_ENCODER", "SSM_ELECTRIC", "SSM_ELECTRIC2", "SSM_FLOWMETER", "SSM_FLOWMETER2",
            "SSM_PRESSURE", "SSM_FREQUENCY", "SSM_DRAGPUMP", "SSM_CROS", "SSM_SYS", "SSM_UPLOAD", "SSM_IOT",
            "SSM_SWIOT", "SSM_HALL", "SSM_INPUT", "SSM_OUTPUT"};
    private final StringWriter report = new StringWriter();
    private final PrintWriter out = new PrintWriter(report);

    private static void click(View view, String what, PrintWriter out) {
        out.println("operator: " + what);
        view.performClick();
        // Idling runs the work the click posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        GuideActivity_H guide = (GuideActivity_H) screen;
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 45) * 1000;
        long fixedSince = 0;
        boolean downloaded = false;
        boolean spraying = false;
        int toasts = 0;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Only a rise in the count is logged, and only the latest text, so two toasts in one
            // step log as one.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (fixedSince == 0 && text(screen, R.id.tv_gpsQuality).equals("固定")) {
                fixedSince = System.currentTimeMillis();
            }
            if (!downloaded && fixedSince != 0 && System.currentTimeMillis() - fixedSince > 1000) {
                click(screen.findViewById(R.id.btn_pilelist_guide), "桩列表 (auto mode: download the rig's cell)", out);
                downloaded = true;
            }
            if (!spraying && guide.workShop != null) {
                click(screen.findViewById(R.id.mbtnpileone), "喷射模式", out);
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm), "喷浆模式", out);
                spraying = true;
            }
        }

        out.println();
        out.println("title bar: " + text(screen, R.id.title_time) + "  GPS " + text(screen, R.id.tv_gpsQuality)
                + "  encoder " + text(screen, R.id.tv_encoderQuality));
        for (int id : new int[]{R.id.imggps, R.id.imgelectric, R.id.imgtransducer, R.id.imgflowmeter, R.id.imgdipangle}) {
            ImageView icon = screen.findViewById(id);
            // A resource id of 0 means the drawable wasn't made from a resource, and is printed as
            // "-".
            int drawable = shadowOf(icon.getDrawable()).getCreatedFromResId();
            out.println("  " + app.getResources().getResourceEntryName(id) + ": "
                    + (drawable == 0 ? "-" : app.getResources().getResourceEntryName(drawable)));
        }
        out.println("map: " + ((MapView) screen.findViewById(R.id.cfgmap_guide)).getMap().getPiles().size() + " piles");
        out.println("guide screen:");
        readouts((ViewGroup) screen.getWindow().getDecorView(), app);
        out.println("servers:");
        SsmNode node = CanBus.Instance().getSsm();
        for (String key : SERVERS) {
            SensorServer<?, ?> server = node.get(key);
            if (server == null) {
                continue;
            }
            out.print("  " + key);
            for (SensorDevice device : server.getDevices()) {
                out.print("  " + device.getDeviceKey() + " " + device.getConnection().getConnectionParam().getAddress()
                        + " connected=" + device.getConnection().isConnected()
                        + " last=" + DemoApp.STATES.get(device.getDeviceKey()));
            }
            out.println();
        }
        out.flush();

        File folder = new File("target/start");
        folder.mkdirs();
        Files.write(new File(folder, "report.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream(new File(folder, "guide.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every text view of the guide screen below the title bar, by id.
     */
    private void readouts(ViewGroup group, Application app) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                readouts((ViewGroup) child, app);
            } else if (child instanceof TextView && !(child instanceof Button) && child.getId() != View.NO_ID
                    && child.getVisibility() == View.VISIBLE) {
                String name = app.getResources().getResourceEntryName(child.getId());
                // Keeps ids starting with neither title nor tv_, plus those ending in _guide or
                // with the listed tv_ prefixes. Here && binds tighter than ||.
                if (!name.startsWith("title") && !name.startsWith("tv_") || name.endsWith("_guide") || name.startsWith("tv_vertical")
                        || name.startsWith("tv_standard") || name.startsWith("tv_pressure") || name.startsWith("tv_reaming")) {
                    out.println("  " + name + ": " + ((TextView) child).getText());
                }
            }
        }
    }
}
