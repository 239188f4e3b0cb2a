package analytics;

import android.content.Context;
import android.util.Base64;

import core.EventConfig;
import pipeline.EventPipeline;
import store.EventStorage;
import upload.EventUploader;

/**
 * Configuration that wires an EventPipeline to an EventStorage and an EventUploader.
 */
@SuppressWarnings("unused")
public class EventStore extends EventConfig {
  public final EventStorage storage;

  /**
   * @param context          App 的 context
   * @param appId            App 的唯一 ID
   * @param deviceIdProvider 用于获取设备 id 的函数
   */
  public EventStore(
      Context context,
      String appId,
      DeviceIdProvider deviceIdProvider
  ) {
    // The file name embeds URL-safe Base64 of appId, so each app id gets its own database. The
    // default discard time of 180000 ms is three minutes.
    this(context, appId, deviceIdProvider,
        //设置事件数据库文件路径  /data/data/packagename/databases/
        context.getDatabasePath(String.format("acme_analysis_event_%s.db",
            new String(Base64.encode(appId.getBytes(), Base64.URL_SAFE)))).getAbsolutePath(),
        180000L
    );
  }

  /**
   * Writes into the shared storage settings and returns this for chaining.
   */
  public EventStore setMaxCount(int maxCount) {
    storage.settings.maxCount = maxCount;
    return this;
  }

  /**
   * @param context          App 的 context
   * @param appId            App 的唯一 ID
   * @param deviceIdProvider 用于获取设备 id 的函数
   * @param fileDir          数据库文件路径
   */
  public EventStore(Context context,
                    String appId,
                    DeviceIdProvider deviceIdProvider,
                    String fileDir) {
    this(context, appId, deviceIdProvider,
        fileDir,
        180000L
    );
  }

  /**
   * @param context          App 的 context
   * @param appId            App 的唯一 ID
   * @param deviceIdProvider 用于获取设备 id 的函数
   * @param fileDir          数据库文件路径
   * @param discardTime      数据丢弃的时间（毫秒）
   */
  public EventStore(Context context,
                    String appId,
                    DeviceIdProvider deviceIdProvider,
                    String fileDir,
                    long discardTime) {
    super(context, appId, deviceIdProvider);
    // Storage receives the application context rather than the one passed in.
    Context app = context.getApplicationContext();
    EventPipeline policy = new EventPipeline(this, discardTime);
    //数据存储器配置
    storage = new EventStorage(this,
        app,
        fileDir
    );
    //设置数据存储器与上传器
    policy.setStorage(storage);
    policy.setUploader(new EventUploader(this));
    setPipeline(policy);
  }

}
