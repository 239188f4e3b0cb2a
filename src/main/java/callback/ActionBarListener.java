/*
 * Callback interface that hands an ActionBar to its one onActionBar method.
 */
package callback;

import g.ActionBar;

public interface ActionBarListener {
    void onActionBar(ActionBar actionBar);
}
