package me.dm7.barcodescanner.zbar;

/**
 * Stand-in for the ZBar barcode scanner's barcode format, written from its callers in this app:
 * the name of a format such as "QRCODE".
 */
public class BarcodeFormat {
    final String name;

    public BarcodeFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
