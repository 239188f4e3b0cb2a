package c;

public interface Listener {
    /**
     * 接收消息回调。
     *
     * @param message 消息内容
     */
    void onMessage(@org.jetbrains.annotations.Nullable String message);
}
