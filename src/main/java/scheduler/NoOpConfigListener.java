/*
 * Config listener whose callback does nothing, used where one must be registered.
 */
package scheduler;

import com.galtator.analysis.Config;
import com.galtator.analysis.listener.ConfigListener;

public final class NoOpConfigListener implements ConfigListener {
    @Override
    public void onConfigChanged(Config config) {}
}
