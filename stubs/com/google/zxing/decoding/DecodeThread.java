/*
 * Stand-in for the DecodeThread of the zxing Android sample code (no registry serves it): a looper
 * thread that decodes preview frames (message "decode", obj = bytes, arg1/arg2 = size) with zxing
 * core and reports decode_succeeded or decode_failed to the scan screen's handler; "quit" ends it.
 */
package com.google.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belrazo.mepsdk.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    private final Handler activityHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(Handler activityHandler, Vector<BarcodeFormat> formats, String characterSet,
                        ResultPointCallback callback) {
        this.activityHandler = activityHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null && !formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException ignored) {
        } finally {
            reader.reset();
        }
        if (result != null) {
            Message.obtain(activityHandler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(activityHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
