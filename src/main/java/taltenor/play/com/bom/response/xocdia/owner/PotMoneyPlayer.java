/*
 * Gson-mapped pair of longs for one pot entry: key "7" fills piece and key "6" fills potall, and a
 * missing key leaves its field at zero.
 */
package taltenor.play.com.bom.response.xocdia.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PotMoneyPlayer {
	@Expose
	@SerializedName("7")
	private long piece;
	@Expose
	@SerializedName("6")
	private long potall;

	public PotMoneyPlayer() {
		super();
	}

	public long getPiece() {
		return piece;
	}

	public void setPiece(long piece) {
		this.piece = piece;
	}

	public long getPotall() {
		return potall;
	}

	public void setPotall(long potall) {
		this.potall = potall;
	}

}
