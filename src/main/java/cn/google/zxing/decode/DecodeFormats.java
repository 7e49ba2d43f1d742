package cn.google.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * Groups of barcode formats: B product 1D, C industrial 1D, E QR, F Data Matrix, G Aztec, H PDF417.
 */
public final class DecodeFormats {
    public static final Set<BarcodeFormat> FORMATS_B = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final Set<BarcodeFormat> FORMATS_C = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> FORMATS_E = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> FORMATS_F = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> FORMATS_G = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> FORMATS_H = EnumSet.of(BarcodeFormat.PDF_417);

    private DecodeFormats() {
    }
}
