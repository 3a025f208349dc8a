/*
 * Plays one MIDI file at a time on a system sequencer that the constructor opens once and both
 * play and stop reuse. play stops whatever is on, loads the file at the given path, rewinds to
 * tick 0 and starts it, and stop only halts the sequencer. A null sequencer turns both calls into
 * no-ops.
 */
package sound;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

/**
 * MIDIファイルを鳴らすクラス
 * システムのシーケンサをデフォルトのシンセサイザにつないで使います。
 */
public class MidiFilePlayer {

	/**
	 * 開けなかったときはnullのまま、音楽なしで進む
	 */
	Sequencer sequencer;

	MidiFilePlayer() {
		try {
			Sequencer s = MidiSystem.getSequencer();
			s.open();
			sequencer = s;
		} catch (MidiUnavailableException e) {
			// Only MidiUnavailableException is caught, so the field is assigned only after open
			// succeeds.
			e.printStackTrace();
		}
	}

	/**
	 * 曲を最初から一回鳴らす。鳴っている曲は止める
	 * @param path MIDIファイルのパス
	 */
	public void play(String path) {
		if (sequencer == null) {
			return;
		}
		try {
			sequencer.stop();
			sequencer.setSequence(MidiSystem.getSequence(new File(path)));
			// Tick 0 makes each call start the song from its beginning, which SoundTest checks by
			// the tick position soon after a switch.
			sequencer.setTickPosition(0);
			sequencer.start();
		} catch (InvalidMidiDataException e) {
			// A missing or unreadable file leaves the sequencer stopped, because stop ran before
			// the load failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 曲を止める
	 */
	public void stop() {
		if (sequencer != null) {
			sequencer.stop();
		}
	}
}
