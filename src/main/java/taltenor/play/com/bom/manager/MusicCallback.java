/*
 * Callback that MusicConnection invokes after requesting background playback from a newly bound
 * service.
 */
package taltenor.play.com.bom.manager;

public interface MusicCallback {
	void onMusicConnected();
}
