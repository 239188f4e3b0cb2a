package scheduler;

import com.galtator.analysis.AppConfig;
import com.galtator.analysis.listener.ConfigListener;

public final class NoOpConfigListener implements ConfigListener {
    @Override
    public void onConfigChanged(AppConfig config) {}
}
