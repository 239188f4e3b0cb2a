/*
 * Startable component that receives StateListAnimator events, ActionBar and Session objects, and
 * is given a Handler and an enabled flag.
 */
package listener;

import g.ActionBar;

import m.StateListAnimator;
import handler.Handler;
import session.Session;

public interface Listener {
    void start();

    void onEvent(StateListAnimator event);

    void onActionBar(ActionBar actionBar);

    void onSession(Session session);

    void setHandler(Handler handler);

    void setEnabled(boolean isEnableDevelopment);
}
