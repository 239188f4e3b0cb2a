package com.galtator;

import standin.backend.StandInBackend;

/** Starts the stand-in backend once per JVM on a free loopback port and points the app's base URLs (and the crash reporter's) at it. */
public final class TestBackend {
  private static StandInBackend server;

  private TestBackend() {}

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
    return server;
  }
}
