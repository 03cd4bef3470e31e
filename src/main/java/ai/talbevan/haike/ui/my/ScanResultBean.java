/*
 * Read-only holder of four strings from a scanned code. With no setters or constructor, any field
 * absent from the parsed content stays null.
 */
package ai.talbevan.haike.ui.my;

/**
 * Content of a scanned QR code (JSON).
 */
public class ScanResultBean {

    private String pgcId;
    private String mediaName;
    private String qrCode;
    private String qrType;

    public String getPgcId() {
        return pgcId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrType() {
        return qrType;
    }
}
