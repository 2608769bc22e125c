package app.logger.io;

import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/** The zip stream that log archives are written with. */
public class ZipWriter extends ZipOutputStream {

    public ZipWriter(OutputStream out) {
        super(out);
    }
}
