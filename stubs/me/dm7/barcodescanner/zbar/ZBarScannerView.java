package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ZBar barcode scanner's camera view, written from its callers in this app. The
 * camera device and the decoder are not rebuilt: the view only keeps the handler and hands it a
 * {@link Result} that is given to it while the camera is started.
 */
public class ZBarScannerView extends FrameLayout {
    ResultHandler resultHandler;
    boolean started;

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        // Only marks the view started, unlike the library, which opens the camera here.
        started = true;
    }

    public void stopCamera() {
        started = false;
    }

    /** Hands a scanned result to the handler, as the camera would; nothing while it is stopped. */
    public void deliverResult(Result result) {
        if (started && resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    public interface ResultHandler {
        void handleResult(Result result);
    }
}
