package com.galtator;

import standin.backend.StandInBackend;

/** Starts the stand-in backend once per JVM on a free loopback port and points the app's base URLs at it. */
public final class TestBackend {
  private static StandInBackend server;

  private TestBackend() {}

  public static synchronized StandInBackend start() throws Exception {
    if (server == null) {
      server = new StandInBackend();
      server.start(0);
      String base = server.baseUrl();
      for (String key : new String[] {"galtator.api.base", "galtator.web.base", "galtator.cloud.base", "galtator.paas.base"}) {
        System.setProperty(key, base);
      }
      System.out.println("[backend] stand-in backend at " + base);
    }
    return server;
  }
}
