/*
 * Builds and reads 1D barcodes and QR codes with ZXing on Android bitmaps. Encoding overloads fill
 * in defaults (no hints, text size 40, black) and funnel into createBarcodeBitmap or
 * createQrCodeWithHints. Those render each BitMatrix module as the chosen color or white, and
 * barcodes can take a caption strip below via addText. Decoding goes from file to downsampled
 * Bitmap (decodeSampledBitmap), then to an RGBLuminanceSource, then to decodeSource. decodeSource
 * tries the normal, inverted and rotated views, each with hybrid then global-histogram
 * binarization.
 */
package com.galtator.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static, and the encoders and decodeSource each build their own ZXing writer or
 * reader per call, so calls share no state.
 */
public class CodeUtils {

    /**
     * Default bounds used by decodeFile(path, hints): images are downsampled toward 480 wide by
     * 640 high before decoding, limiting memory.
     */
    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private CodeUtils() {
        throw new AssertionError();
    }

    public static Result decodeFile(String path, Map<DecodeHintType, Object> hints) {
        return decodeFile(path, DEFAULT_WIDTH, DEFAULT_HEIGHT, hints);
    }

    /**
     * Returns a new bitmap of the same width with a caption strip below the source. Null src gives
     * null, and empty text returns src itself. For example, h=200, textSize=40 and
     * verticalPadding=20 give H=200+40+40=280.
     */
    public static Bitmap addText(Bitmap src, String text, int textSize, @ColorInt int color, int verticalPadding) {
        if (src == null) return null;
        if (TextUtils.isEmpty(text)) return src;
        final int w = src.getWidth();
        final int h = src.getHeight();
        Bitmap dst = null;
        // A source with zero width or height yields null, not src.
        if (w > 0 && h > 0) {
            final int H = h + textSize + 2 * verticalPadding;
            try {
                dst = Bitmap.createBitmap(w, H, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(dst);
                canvas.drawBitmap(src, 0, 0, null);
                final TextPaint tp = new TextPaint();
                tp.setTextSize(textSize);
                tp.setColor(color);
                tp.setTextAlign(Paint.Align.CENTER);
                // Align.CENTER makes w/2 the text's center. The baseline sits half the text size
                // plus the padding below the image (integer division), e.g. 200+20+20=240.
                canvas.drawText(text, w / 2, h + textSize / 2 + verticalPadding, tp);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                dst = null;
            }
        }
        return dst;
    }

    /**
     * Decodes a file scaled down so neither side is far above the requested bounds. Non-positive
     * bounds decode at full size.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (reqWidth > 0 && reqHeight > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only outWidth and outHeight without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            float scaleWidth = 1;
            float scaleHeight = 1;

            // 图片的宽高
            float width = opts.outWidth;
            float height = opts.outHeight;

            // 计算宽高的缩放比
            if (width > reqWidth) {
                scaleWidth = width / reqWidth;
            }

            if (height > reqHeight) {
                scaleHeight = height / reqHeight;
            }

            // 宽高的缩放比取大的一边
            int sampleSize = (int) (Math.max(scaleWidth, scaleHeight));
            opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            // Must be reset, or the second decodeFile would return only bounds and no bitmap.
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, opts);
        } else {
            return BitmapFactory.decodeFile(path);
        }
    }

    /**
     * Caption-free CODE_128 in black with no hints.
     */
    public static Bitmap createCode128(String content, int desiredWidth, int desiredHeight) {
        return createBarcode(content, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null);
    }

    /**
     * The caption uses text size 40, so the bitmap grows by 80 pixels: 40 for the text and 20 of
     * padding above and below.
     */
    public static Bitmap createCode128(String contents, int desiredWidth, int desiredHeight, boolean addText) {
        return createBarcodeBitmap(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null, addText, 40, Color.BLACK);
    }

    public static Bitmap createCode128(String contents, int desiredWidth, int desiredHeight, boolean addText,
                                       @ColorInt int color) {
        return createBarcodeBitmap(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null, addText, 40, color);
    }

    public static Bitmap createBarcode(String contents, BarcodeFormat format, int desiredWidth,
                                       int desiredHeight) {
        return createBarcode(contents, format, desiredWidth, desiredHeight, null);
    }

    /**
     * This family of overloads fixes text size at 40 and defaults to black when no color is
     * passed.
     */
    public static Bitmap createBarcode(String contents, BarcodeFormat format, int desiredWidth,
                                       int desiredHeight, Map<EncodeHintType, ?> hints) {
        return createBarcodeBitmap(contents, format, desiredWidth, desiredHeight, hints, false, 40, Color.BLACK);
    }

    public static Bitmap createBarcode(String contents, BarcodeFormat format, int desiredWidth,
                                       int desiredHeight, Map<EncodeHintType, ?> hints, boolean addText) {
        return createBarcodeBitmap(contents, format, desiredWidth, desiredHeight, hints, addText, 40, Color.BLACK);
    }

    public static Bitmap createBarcode(String contents, BarcodeFormat format, int desiredWidth,
                                       int desiredHeight, Map<EncodeHintType, ?> hints, boolean addText,
                                       @ColorInt int color) {
        return createBarcodeBitmap(contents, format, desiredWidth, desiredHeight, hints, addText, 40, color);
    }

    /**
     * Encodes contents into a BitMatrix, paints it into an ARGB bitmap and optionally appends the
     * contents as a caption.
     */
    public static Bitmap createBarcodeBitmap(String contents, BarcodeFormat format, int desiredWidth,
                                             int desiredHeight, Map<EncodeHintType, ?> hints, boolean addText,
                                             int textSize, @ColorInt int color) {
        // Null or empty contents return null before any encoding.
        if (TextUtils.isEmpty(contents)) return null;
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap barcodeBitmap = null;
        try {
            // desiredWidth and desiredHeight are only requests. The bitmap below takes the
            // matrix's own width and height, which need not match them.
            BitMatrix bitMatrix = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Row-major index y*width+x. Set modules take color and clear ones white.
                    pixels[offset + x] = bitMatrix.get(x, y) ? color : Color.WHITE;
                }
            }
            barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            barcodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (addText) {
                // Padding is textSize/2 above and below the caption. If addText fails, the method
                // returns null.
                barcodeBitmap = addText(barcodeBitmap, contents, textSize, color, textSize / 2);
            }
        } catch (WriterException ignore) {
        }
        return barcodeBitmap;
    }

    public static Bitmap createBarcode(String contents, BarcodeFormat format, int desiredWidth,
                                       int desiredHeight, boolean addText, @ColorInt int color) {
        return createBarcodeBitmap(contents, format, desiredWidth, desiredHeight, null, addText, 40, color);
    }

    /**
     * Black square QR code. It reaches the hint-building overload through createQrCode(String,
     * int, Bitmap, int).
     */
    public static Bitmap createQrCode(String content, int widthAndHeight) {
        return createQrCode(content, widthAndHeight, null);
    }

    /**
     * Color.BLACK is an int, so this binds to the int color overload, not the float logoPercent
     * one.
     */
    public static Bitmap createQrCode(String content, int widthAndHeight, Bitmap logo) {
        return createQrCode(content, widthAndHeight, logo, Color.BLACK);
    }

    public static Bitmap createQrCode(String content, int widthAndHeight, int color) {
        return createQrCode(content, widthAndHeight, null, color);
    }

    /**
     * 生成二维码
     * 要转换的地址或字符串,可以是中文
     *
     * @param widthAndHeight 二维码图片大小
     * @param logo           未使用
     * @param logoPercent    未使用
     * @return 二维码
     */
    public static Bitmap createQrCode(String content, int widthAndHeight, Bitmap logo, @FloatRange(from = 0f, to = 1f) float logoPercent) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text encode. H is the highest QR error-correction level, and MARGIN
        // 1 keeps the quiet zone to one module.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        return createQrCodeWithHints(content, widthAndHeight, logo, logoPercent, hints);
    }

    /**
     * Builds the same three hints as the colorless variant and forwards color to the renderer.
     */
    public static Bitmap createQrCode(String content, int widthAndHeight, Bitmap logo, @FloatRange(from = 0f, to = 1f) float logoPercent, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        return createQrCodeWithHints(content, widthAndHeight, logo, logoPercent, hints, color);
    }

    /**
     * 根据内容，尺寸创建二维码
     *
     * @param content 内容
     * @param size    尺寸
     * @param logo    未使用
     * @param hints   编码参数
     */
    public static Bitmap createQrCodeWithHints(String content, int size, Bitmap logo, @FloatRange(from = 0f, to = 1f) float logoPercent,
                                               Map<EncodeHintType, ?> hints) {
        // Defaults the module color to black.
        return createQrCodeWithHints(content, size, logo, logoPercent, hints, Color.BLACK);
    }

    /**
     * 根据内容，尺寸创建二维码
     *
     * @param content 内容
     * @param size    尺寸
     * @param logo    未使用
     * @param hints   编码参数
     * @param color   二维码颜色
     */
    public static Bitmap createQrCodeWithHints(String content, int size, Bitmap logo, @FloatRange(from = 0f, to = 1f) float logoPercent,
                                               Map<EncodeHintType, ?> hints, int color) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // The request is square: width and height are both size.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            //二维码数组
            int[] pixels = new int[size * size];
            // Fills a size by size row-major array, reading matrix.get(j, i) as column j, row i.
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (matrix.get(j, i)) {
                        //设置二维码颜色
                        pixels[i * size + j] = color;
                    } else {
                        pixels[i * size + j] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQrCode(String content, int widthAndHeight, Bitmap logo, int color) {
        return createQrCode(content, widthAndHeight, logo, 0.2f, color);
    }

    /**
     * decodeWithState reuses the hints already set on reader, so callers must call setHints first.
     * HybridBinarizer goes first, with GlobalHistogramBinarizer as the fallback. Their exceptions
     * are swallowed, so null means both failed.
     */
    public static Result decodeWith(MultiFormatReader reader, LuminanceSource source) {
        // 先后用两种二值化方式尝试解码
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)));
        } catch (Exception ignored) {
        }
        if (result == null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(source)));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Copies every pixel row-major with stride equal to width. A 480 by 640 bitmap allocates
     * 307,200 ints.
     */
    public static LuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    /**
     * Null when nothing decodes.
     */
    public static String decodeToText(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        Result raw = decodeBitmap(bitmap, hints);
        return (raw != null) ? raw.getText() : null;
    }

    public static Result decodeBitmap(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        // A null bitmap becomes a null source, which decodeSource answers with null.
        return decodeSource(bitmap != null ? toLuminanceSource(bitmap) : null, hints);
    }

    /**
     * Uses a fresh reader per call and sets hints before decodeWith relies on them. A null source
     * skips decoding and returns null.
     */
    public static Result decodeSource(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            reader.setHints(hints);
            if (source != null) {
                Result raw = decodeWith(reader, source);
                // Retries on the inverted image for light codes on a dark background, then tries
                // rotateCounterClockwise only if the source reports rotation support.
                if (raw == null) raw = decodeWith(reader, source.invert());
                if (raw == null && source.isRotateSupported())
                    raw = decodeWith(reader, source.rotateCounterClockwise());
                return raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether decoding succeeds or throws, clearing the reader's state.
            reader.reset();
        }
        return null;
    }

    public static Result decodeFile(String path, int sampleWidth, int sampleHeight, Map<DecodeHintType, Object> hints) {
        // An unreadable path leaves source null, which ends in a null Result.
        Bitmap source = decodeSampledBitmap(path, sampleWidth, sampleHeight);
        return decodeBitmap(source, hints);
    }

}
