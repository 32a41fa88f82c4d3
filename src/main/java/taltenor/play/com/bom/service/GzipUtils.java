/*
 * Inflates a whole gzip-compressed byte array into a new array held in memory.
 */
package taltenor.play.com.bom.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

	public static byte[] decompress(byte[] contentBytes) throws IOException {

		    ByteArrayInputStream bais = new ByteArrayInputStream(contentBytes);
		    // The constructor reads the gzip header, so input that is not in gzip format makes it
		    // throw an IOException.
		    GZIPInputStream gzipInputStream = new GZIPInputStream(bais);
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    byte[] buffer = new byte[1024];
		    int offset = -1;
		    // Copies up to 1024 bytes per pass until read returns -1 at the end of the compressed
		    // data.
		    while((offset = gzipInputStream.read(buffer))>0){
		       out.write(buffer,0,offset);
		    }
		    out.close();
		    gzipInputStream.close();
		    return out.toByteArray();
	}

}
