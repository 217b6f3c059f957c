/*
 * Camera QR scanner screen that leaves its result in the static scannedUri for the screen it
 * returns to. The camera runs only between onResume and onPause. The first decoded code closes the
 * screen through the host's back press.
 */
package org.noear.ddcat.controller.web;

import android.util.Log;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.noear.ddcat.utils.UrlEncoder;
import org.noear.ddcat.controller.BaseFragment;

public class QrScanFragment extends BaseFragment implements ZBarScannerView.ResultHandler {

    /**
     * Static, so it outlives this fragment; it keeps the last scan and is not cleared here.
     */
    public static String scannedUri;

    ZBarScannerView scannerView;

    public QrScanFragment() {
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v("ScanningFragment", rawResult.getContents());
        Log.v("ScanningFragment", rawResult.getBarcodeFormat().getName());

        scannedUri = rawResult.getContents();

        // With a ?sited= marker, only the text after it is kept and URL-decoded: a?sited=b%2Fc
        // gives b/c. The 7 is the marker's length.
        int clientNameIndex = scannedUri.indexOf("?sited=");
        if (clientNameIndex >= 0) {
            scannedUri = scannedUri.substring(clientNameIndex + 7);
            scannedUri = UrlEncoder.decode(scannedUri);
        }

        Log.v("ScanningFragment_uri", scannedUri);

        // Leaves right after the first result, so the camera is stopped through onPause.
        host.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onStart(){
        super.onStart();
    }
}
