/*
 * Static play and stop calls go to one shared MidiFilePlayer; class loading creates the singleton,
 * which builds the player and the indexed track list.
 */
package sound;

import java.util.ArrayList;

/**
 * Audioファイル(MIDIとmp3)を鳴らすラッパクラス
 * これは、playerをstaticメソッドで呼び出すためのラッパクラスです。
 */
public class MidiSound {

	/**
	 * Declared before singleton so the list already exists when the singleton's constructor fills
	 * it during static initialization.
	 */
	private static ArrayList<String> trackPaths = new ArrayList<String>();
	public static MidiSound singleton = new MidiSound();
	static MidiFilePlayer player;

	MidiSound() {
		player = new MidiFilePlayer();
		// playOneshotで指定するインデックスの順に登録する
		trackPaths.add("music/field.mid");
		trackPaths.add("music/field2.mid");
		trackPaths.add("music/battle.mid");
		trackPaths.add("music/battle2.mid");
		trackPaths.add("music/clear.mid");
		trackPaths.add("music/clear2.mid");
		trackPaths.add("music/attack01.mp3");
	}

	/**
	 * 音を鳴らす
	 * @param songIndex 登録順の曲のインデックス
	 */
	public static void playOneshot(int songIndex) {

		// Index 2 plays music/battle.mid; an index outside 0 to 6 throws
		// IndexOutOfBoundsException.
		player.play(trackPaths.get(songIndex));
	}

	/**
	 * 音を止める
	 */
	public static void stop() {
		player.stop();
	}

	/**
	 * Sleepの省略
	 * @param t 待つミリ秒数
	 */
	static void sleep(long t) {
		try {
			Thread.sleep(t);
		} catch (InterruptedException e) {
			// An interruption is only printed, and the wait ends early.
			System.out.println("Err=" + e);
		}
	}
}
