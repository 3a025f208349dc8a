package sound;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * 効果音(WAV)を鳴らすクラス
 * 読み込んだ順のインデックスでClipを鳴らします。
 */
public class SoundBox {

	public static SoundBox singleton = new SoundBox();
	/**
	 * n番目に読み込んだ効果音がインデックスn
	 */
	ArrayList<Clip> clips = new ArrayList<Clip>();

	/**
	 * 効果音を読み込む
	 * @param file WAVファイル
	 */
	public void loadSound(File file) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		Clip clip;
		try {
			clip = AudioSystem.getClip();
		} catch (IllegalArgumentException e) {
			// No mixer can give a Clip where the machine has no sound card.
			throw (LineUnavailableException) new LineUnavailableException(e.getMessage()).initCause(e);
		}
		AudioInputStream stream = AudioSystem.getAudioInputStream(file);
		clip.open(stream);
		stream.close();
		clips.add(clip);
	}

	/**
	 * 効果音を一回鳴らす
	 * @param index 読み込み順のインデックス
	 * @param frame 鳴らし始めるフレーム
	 */
	public void playOneshot(int index, int frame) {
		// An index with no clip loaded plays nothing.
		if (index < 0 || index >= clips.size()) {
			return;
		}
		Clip clip = clips.get(index);
		clip.stop();
		clip.setFramePosition(frame);
		clip.start();
	}
}
