package me.dm7.barcodescanner.zbar;

/**
 * Stand-in for the ZBar barcode scanner's scan result, written from its callers in this app: the
 * decoded text and its barcode format.
 */
public class Result {
    String contents;
    BarcodeFormat barcodeFormat;

    public Result(String contents, BarcodeFormat barcodeFormat) {
        this.contents = contents;
        this.barcodeFormat = barcodeFormat;
    }

    public String getContents() {
        return contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }
}
