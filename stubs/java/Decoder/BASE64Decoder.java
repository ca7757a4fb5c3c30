package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the small Base64 library that the adapter names: hands on to java.util.Base64
 * (the MIME decoder, which skips line breaks).
 */
public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
