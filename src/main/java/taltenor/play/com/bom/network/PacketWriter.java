/*
 * Wraps an in-memory byte buffer in a DataOutputStream, so bytes written to dataStream collect in
 * byteBuffer.
 */
package taltenor.play.com.bom.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class PacketWriter
{
	private ByteArrayOutputStream byteBuffer;
	private DataOutputStream      dataStream;

	public PacketWriter()
	{
		byteBuffer = new ByteArrayOutputStream();
		dataStream = new DataOutputStream(byteBuffer);
	}

}
