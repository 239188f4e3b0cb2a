/*
 * Produces a Result from a Request and Settings through one handle call.
 */
package handler;

import core.Request;
import result.Result;
import settings.Settings;

public interface Handler {
    Result handle(Request stamped, Settings settings);
}
