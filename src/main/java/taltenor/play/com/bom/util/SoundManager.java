/*
 * Loads every game sound effect into one SoundPool, keeping the returned ids in public static
 * fields so callers can pass them to playSound. The two music fields instead hold raw resource ids
 * for MediaPlayer-based playback. Loading happens in the constructor, usually reached through the
 * synchronized getInstance. Volume comes from Settings, and playback is gated by soundEnabled.
 * pauseMusic forwards to musicTask.
 */
package taltenor.play.com.bom.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import taltenor.play.com.bom.app.GameApplication;

import ick.Rikgame.rickvi2017.R;

import taltenor.play.com.bom.manager.Settings;

public class SoundManager {

	// Sounds
	public static int cardSound;
	public static int readySound;
	public static int joinSound;
	public static int myTurnSound;
	public static int allInSound;
	public static int callSound;
	public static int checkSound;
	public static int foldSound;
	public static int passCardSound;
	public static int ringSound;
	public static int startSound;
	public static int tickSound;
	public static int cotuongEatSound;
	public static int cotuongCheckSound;
	public static int cotuongBlueMoveSound;
	public static int cotuongRedMoveSound;
	public static int cotuongTimeLowSound;
	public static int cotuongXinhoaSound;
	public static int tienLenSkipSound;
	public static int tienLenChatSound;
	public static int tienLenQuadSound;
	public static int tienLenThreePairsSound;
	public static int tienLenTwoSound;
	public static int tienLenRedTwoSound;
	public static int tienLenChatTiepSound;
	public static int winSound;
	public static int loseSound;
	public static int xitoFlipSound;
	public static int diceSound;
	public static int throwChipSound;
	
	// Music playing
	public static int lobbyMusic;
	public static int backgroundMusic;
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;

	/**
	 * Static but created by each constructor call, so every new SoundManager replaces the pool and
	 * reassigns all the sound-id fields.
	 */
	private static SoundPool soundPool;
	static long lastPlayTime 	= 0;
	static long lastPauseTime   	=0;
	private static SoundPlayTask musicTask;
	
	/**
	 * Field initializers run before the constructor body, so this context is set when loadSounds
	 * uses it.
	 */
	private Context context = GameApplication.getAppContext();

	public SoundManager() {
		loadSounds(context);
	}

	private static SoundManager instance;
	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	private void loadSounds(Context context) {
		// One maximum stream means only one effect plays at a time. Starting another may stop the
		// one already playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		// load is asynchronous. Each call returns an id at once, but playing that id before
		// loading finishes produces no sound.
		cardSound = soundPool.load(this.context, R.raw.card, 1);
		readySound = soundPool.load(this.context, R.raw.ready, 1);
		joinSound = soundPool.load(this.context, R.raw.join, 1);
		myTurnSound = soundPool.load(this.context, R.raw.myturn, 1);
		allInSound = soundPool.load(this.context, R.raw.onactallin, 1);
		callSound = soundPool.load(this.context, R.raw.onactcall, 1);
		checkSound = soundPool.load(this.context, R.raw.onactcheck, 1);
		foldSound = soundPool.load(this.context, R.raw.onactfold, 1);
		passCardSound = soundPool.load(this.context, R.raw.passcard, 1);
		ringSound = soundPool.load(this.context, R.raw.ring, 1);
		startSound = soundPool.load(this.context, R.raw.start, 1);
		tickSound = soundPool.load(this.context, R.raw.tick, 1);
		cotuongEatSound = soundPool.load(this.context, R.raw.cotuong_an, 1);
		cotuongCheckSound = soundPool.load(this.context, R.raw.cotuong_chieu_tuong, 1);
		cotuongBlueMoveSound = soundPool.load(this.context, R.raw.cotuong_xanh_di, 1);
		cotuongRedMoveSound = soundPool.load(this.context, R.raw.cotuong_do_di, 1);
		cotuongTimeLowSound = soundPool.load(this.context, R.raw.cotuong_sap_het_gio, 1);
		cotuongXinhoaSound = soundPool.load(this.context, R.raw.cotuong_xinhoa, 1);
		tienLenSkipSound = soundPool.load(this.context, R.raw.tien_len_bo_qua, 1);
		tienLenChatSound = soundPool.load(this.context, R.raw.tienlen_chat, 1);
		tienLenQuadSound = soundPool.load(this.context, R.raw.tienlen_chat_tuquy, 1);
		tienLenChatTiepSound = soundPool.load(this.context, R.raw.tienlen_chattiep, 1);
		tienLenTwoSound = soundPool.load(this.context, R.raw.tienlen_hai, 1);
		tienLenRedTwoSound = soundPool.load(this.context, R.raw.tienlen_hai_do, 1);
		tienLenThreePairsSound = soundPool.load(this.context, R.raw.tienlen_chat_3doithong, 1);
		winSound = soundPool.load(this.context, R.raw.thang, 1);
		loseSound = soundPool.load(this.context, R.raw.thua, 1);
		xitoFlipSound = soundPool.load(this.context, R.raw.xito_latbai, 1);
		diceSound = soundPool.load(this.context, R.raw.dice, 1);
		throwChipSound = soundPool.load(this.context, R.raw.nem_tien, 1);


		// These are resource ids, not SoundPool ids, and are never loaded into the pool.
		lobbyMusic = R.raw.lobby;
		backgroundMusic = R.raw.bg;
	}
	
	// Play sounds
	public void playSound(int soundId) {
		// 0 marks a sound id that was never assigned, so it is skipped without touching the pool.
		if (soundId == 0) return;

		try {
			float maxVolume 		= 1;
			// Effects follow the sound volume setting, for example 50 gives 0.5.
			float currentVolume 	=maxVolume * Settings.getInstance().getSoundVolume()/100;
			if (soundEnabled) {
				// Priority 0, no loop (0) and normal rate (1.0). The same value is used for the
				// left and right channels.
				soundPool.play(soundId, currentVolume, currentVolume, 0, 0, 1);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing while musicTask is null.
	 */
	public static void pauseMusic() {
		if (musicTask != null) {
			musicTask.pause();
		}
	}
}
