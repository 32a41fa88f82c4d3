/*
 * Builds each connection's Netty pipeline: a decoder splits inbound bytes into length-prefixed
 * frames, a prepender adds the same two-byte prefix outbound, and a new MessageHandler sharing the
 * one vipService takes each frame.
 */
package taltenor.play.com.bom.network;

import taltenor.play.com.bom.service.IVipService;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;

public class PipelineFactory implements ChannelPipelineFactory
{

	private IVipService vipService;
	
	public PipelineFactory(IVipService vipService) {
		this.vipService = vipService;
	}
	
	@Override
	public ChannelPipeline getPipeline()
	{
		// Create a default pipeline implementation.
		ChannelPipeline pipeline = Channels.pipeline();

		// frames carry a two-byte length prefix
		pipeline.addLast("decoder", new LengthFieldBasedFrameDecoder(8192,  0, 2, 0,  0));
		// Matches the decoder: a two-byte prefix at offset 0, no adjustment and nothing stripped,
		// so frames reach the handler with the prefix still in front. A frame's size is its prefix
		// plus those two bytes and must not exceed 8192: a prefix of 8190 passes, one of 8191 is
		// rejected.
		pipeline.addLast("encoder", new LengthFieldPrepender(2));

		pipeline.addLast("handler", new MessageHandler(vipService));
		return pipeline;
	}

}
