/*
 * Appends raw PCM byte chunks, in call order, to a file opened at construction, replacing any
 * existing content. If opening fails the stream stays null, so later dumps and close do nothing,
 * and I/O errors are printed, not thrown.
 */
package org.webrtc;

import java.io.FileOutputStream;
import java.io.IOException;

public class PcmDumpUtil {
    private FileOutputStream outputStream;

    public PcmDumpUtil(String outputFile) {
        try {
            outputStream = new FileOutputStream(outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void dumpPcmData(byte[] data) {
        try {
            if (outputStream != null) {
                outputStream.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
