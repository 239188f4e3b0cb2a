package com.galtator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app as a person would, for a look (see README).
 *   mvn test -Dtest=AppLauncher [-Dlaunch.activity=NAME] [-Dlaunch.clicks="Agree,Sign in"]
 * Starts the stand-in backend, then the manifest's launcher activity; after the start and after each
 * click on a view showing the given text, prints the texts of every window and writes a PNG to
 * target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    TestBackend.start();
    // On a device ActivityThread.sCurrentActivityThread gives the application; Robolectric leaves that field unset.
    pers.pslilysm.sdk_library.ApplicationHolder.INSTANCE.set(RuntimeEnvironment.getApplication());
    String name = System.getProperty("launch.activity");
    if (name == null || name.isEmpty()) {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
          .queryIntentActivities(main, 0);
      if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
      name = found.get(0).activityInfo.name;
    }
    System.out.println("[launcher] starting " + name);
    started.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup());
    settle();
    show("start");
    String clicks = System.getProperty("launch.clicks", "");
    int step = 0;
    for (String text : clicks.split(",")) {
      if (text.isBlank()) continue;
      View target = null;
      List<View> roots = Windows.roots();
      for (int i = roots.size() - 1; i >= 0 && target == null; i--) target = Windows.find(roots.get(i), text.trim());
      if (target == null) throw new IllegalStateException("nothing shows \"" + text.trim() + "\"");
      System.out.println("[launcher] click \"" + text.trim() + "\"");
      target.performClick();
      settle();
      show("step" + (++step));
    }
  }

  static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

  /** Lets time pass (delayed starts, background calls) and follows each activity the app starts. */
  @SuppressWarnings("unchecked")
  static void settle() throws Exception {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
      for (ActivityController<? extends Activity> c : started) {
        if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
      }
      Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        System.out.println("[launcher] app starts " + next.getComponent().getClassName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        started.add(Robolectric.buildActivity(cls, next).setup());
      }
    }
  }

  static void show(String label) throws Exception {
    List<View> roots = Windows.roots();
    View base = roots.get(0);
    for (View r : roots) if (r.getWidth() > base.getWidth()) base = r;
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (View r : roots) {
      int[] at = new int[2];
      r.getLocationOnScreen(at);
      canvas.save();
      canvas.translate(at[0], at[1]);
      if (r != roots.get(0)) canvas.drawColor(0x66000000);
      r.draw(canvas);
      canvas.restore();
      List<String> texts = new ArrayList<>();
      Windows.texts(r, texts);
      System.out.println("[launcher] " + label + " window " + r.getClass().getSimpleName() + ": " + texts);
    }
    Activity top = Windows.topActivity();
    File out = new File("target/screenshots/" + label + "-" + (top == null ? "none" : top.getClass().getSimpleName()) + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("[launcher] " + label + ": activity " + (top == null ? "none" : top.getClass().getName())
        + ", screenshot " + out.getAbsolutePath());
  }

  /** The app's windows (activities and dialogs), in the order they were added. */
  static final class Windows {
    static List<View> roots() throws Exception {
      Class<?> g = Class.forName("android.view.WindowManagerGlobal");
      Object global = g.getMethod("getInstance").invoke(null);
      String[] names = (String[]) g.getMethod("getViewRootNames").invoke(global);
      List<View> out = new ArrayList<>();
      for (String n : names) {
        View v = (View) g.getMethod("getRootView", String.class).invoke(global, n);
        if (v != null && v.isShown()) out.add(v);
      }
      // Activities below, dialogs and popups above them.
      out.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
          && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type
          == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
      return out;
    }

    static Activity topActivity() {
      for (int i = started.size() - 1; i >= 0; i--) if (!started.get(i).get().isFinishing()) return started.get(i).get();
      return null;
    }

    static void texts(View v, List<String> out) {
      if (!v.isShown()) return;
      if (v instanceof TextView) {
        CharSequence t = ((TextView) v).getText();
        if (t != null && t.length() > 0) out.add(t.toString());
      }
      if (v instanceof ViewGroup) {
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
      }
    }

    static View find(View v, String text) {
      if (!v.isShown()) return null;
      if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
      if (v instanceof ViewGroup) {
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
          View f = find(g.getChildAt(i), text);
          if (f != null) return f;
        }
      }
      return null;
    }
  }
}
