/*
 * Collects anomaly and note strings in two growable lists and renders them as one text block.
 * Callers add entries through addException and addNote, then call format, which writes the notes
 * first and ends them with a newline, then appends the exceptions.
 */
package galnolix.obf;

import java.util.ArrayList;

public final class AnomalyReport {

    public boolean enabled = true;

    // 异常信息列表
    public final ArrayList<String> exceptions = new ArrayList<>();

    // 通知信息列表
    public final ArrayList<String> notes = new ArrayList<>();

    // 添加异常信息到列表
    public final void addException(String exceptionInfo) {
        exceptions.add(exceptionInfo);
    }

    // 添加通知信息到列表
    public final void addNote(String noteInfo) {
        notes.add(noteInfo);
    }

    // 格式化为字符串（带前缀和换行符）
    public final String format() {
        StringBuilder sb = new StringBuilder();

        // 如果有通知信息，拼接通知信息
        if (!notes.isEmpty()) {
            sb.append("");
            // 直接将 notes 列表中的内容拼接成字符串
            String notesString = notes.isEmpty() ? "" : formatList(notes);
            sb.append(notesString);
            sb.append("\n");
        }

        // 如果有异常信息，拼接异常信息
        if (!exceptions.isEmpty()) {
            sb.append("");
            sb.append(exceptions.isEmpty() ? "未检测到异常" :
                    formatList(exceptions));
        }

        return sb.toString();
    }

    // 格式化列表（将列表中的元素用特定的格式拼接成字符串）
    private String formatList(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        // Items are joined with no delimiter, so ["a", "b"] yields "ab".
        for (String item : list) {
            sb.append(item);

        }
        return sb.toString();
    }

}
