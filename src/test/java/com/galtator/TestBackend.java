package com.galtator;

import standin.backend.StandInBackend;

/** Starts the stand-in backend once per JVM on a free loopback port and points the app's base URLs (and the crash reporter's) at it. */
public final class TestBackend {
  private static StandInBackend server;

  private TestBackend() {}

  /**
   * The host's part Robolectric leaves out: binding FileDownloader's download service (declared in the manifest) as
   * Android would, so queued downloads run instead of meeting a null binder. Bindings are reset with each test.
   */
  private static void bindDownloadService() {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    for (Class<? extends android.app.Service> type : java.util.List.of(
        com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
        com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class)) {
      android.content.Intent intent = new android.content.Intent(app, type);
      android.app.Service service = org.robolectric.Robolectric.buildService(type, intent).create().get();
      org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
          new android.content.ComponentName(app, type), service.onBind(intent));
    }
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
