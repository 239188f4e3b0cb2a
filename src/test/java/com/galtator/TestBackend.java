package com.galtator;

import standin.backend.StandInBackend;

/** Starts the stand-in backend once per JVM on a free loopback port and points the app's base URLs (and the crash reporter's) at it. */
public final class TestBackend {
  private static StandInBackend server;

  private TestBackend() {}

  private static android.os.IBinder downloadService;

  /**
   * The host's part Robolectric leaves out: binding FileDownloader's download service (declared in the manifest) as
   * Android would, so queued downloads run instead of meeting a null binder. Bindings are reset with each test.
   */
  private static void bindDownloadService() {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    // FileDownloader runs in its separate-process mode (the default), the service it binds. The service is made once
    // (making it runs the main looper, where a bind the app asked for before this point would meet no binder yet).
    Class<? extends android.app.Service> type = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
    if (downloadService == null) {
      android.content.Intent intent = new android.content.Intent(app, type);
      downloadService = org.robolectric.Robolectric.buildService(type, intent).create().get().onBind(intent);
    }
    org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new android.content.ComponentName(app, type), downloadService);
  }

  public static synchronized StandInBackend start() throws Exception {
    if (server == null) {
      server = new StandInBackend();
      server.start(0);
      String base = server.baseUrl();
      for (String key : new String[] {"galtator.api.base", "galtator.web.base", "galtator.cloud.base", "galtator.paas.base", "galtator.event.base"}) {
        System.setProperty(key, base);
      }
      // The crash reporter (real Bugly) reports to the stand-in backend too, not off this machine.
      com.tencent.bugly.crashreport.CrashReport.setServerUrl(base + "crash");
      System.out.println("[backend] stand-in backend at " + base);
    }
    bindDownloadService();
    return server;
  }
}
