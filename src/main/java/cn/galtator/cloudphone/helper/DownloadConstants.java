/*
 * Holds string keys shared by the code that sends and the code that receives download events.
 * There are five action names, for progress, completion, error, pending and pause, plus two extra
 * keys, for the progress value and the ROM id.
 */
package cn.galtator.cloudphone.helper;

public class DownloadConstants {
    public static final String PROGRESS_ACTION="DOWNLOAD_PROGRESS_ACTION"; // 进度更新
    public static final String PROGRESS_KEY="DOWNLOAD_PROGRESS_KEY"; //携带当前下载进度key
    public static final String ROM_ID="DOWNLOAD_ROM_ID"; //ROM标识key
    public static final String COMPLETE_ACTION="DOWNLOAD_COMPLETE_ACTION";  // 下载完成
    public static final String ERROR_ACTION="DOWNLOAD_ERROR_ACTION" ;// 下载错误
    public static final String PENDING_ACTION="DOWNLOAD_PENDING_ACTION"; // 下载等待
    public static final String PAUSE_ACTION = "DOWNLOAD_PAUSE_ACTION";
}
