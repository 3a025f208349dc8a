/*
 * Checks background music and sound effects on the machine's sound system. The music test reads
 * the name in the playing sequence's first meta event and follows MidiSound through the boss
 * encounter, clear and game over. It then stops the music and tries a missing file. The effect
 * test loads two WAV files and plays them by index.
 */
package sound;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.Sequencer;
import javax.sound.sampled.LineEvent;

import org.junit.Test;

import main.EnemyEncount;
import main.Main;

/**
 * Runs on the stand-in sound card (stubs/alsa/asoundrc), as the README's test command sets it.
 */
public class SoundTest {

	/** The track name that each placeholder MIDI file carries. */
	static String playing(Sequencer s) {
		assertTrue(s.isRunning());
		// The first event of track 0 is cast to MetaMessage, and its data bytes give the name.
		return new String(((MetaMessage) s.getSequence().getTracks()[0].get(0).getMessage()).getData());
	}

	@Test
	public void bgmFollowsTheGameFromEachTracksStart() throws Exception {
		MidiSound.playOneshot(0);
		Sequencer s = MidiSound.player.sequencer;
		assertEquals("field", playing(s));
		Thread.sleep(600);
		EnemyEncount.BossEncount();
		// After 600 ms of the field tune, a tick below 480 shows that the boss tune began from its
		// start.
		assertTrue(s.getTickPosition() < 480);
		assertEquals("battle2", playing(s));
		EnemyEncount.gameClear();
		assertEquals("clear", playing(s));
		EnemyEncount.gameOver();
		assertEquals("field2", playing(s));
		MidiSound.stop();
		assertFalse(s.isRunning());
		// A file that does not load leaves the sequencer stopped.
		MidiSound.player.play("music/none.mid");
		assertFalse(s.isRunning());
		// Main.Scene is static and shared across tests, so it is put back to 0.
		Main.Scene = 0;
	}

	@Test
	public void soundEffectPlaysByLoadOrder() throws Exception {
		SoundBox box = new SoundBox();
		box.loadSound(new File("music/fail.wav"));
		box.loadSound(new File("music/itemget.wav"));
		CountDownLatch started = new CountDownLatch(1);
		box.clips.get(1).addLineListener(e -> {
			if (e.getType() == LineEvent.Type.START) {
				started.countDown();
			}
		});
		// Index 2 has no clip and plays nothing; index 1 is the second file loaded, and the latch
		// waits up to 5 seconds for its START event.
		box.playOneshot(2, 0);
		box.playOneshot(1, 0);
		assertTrue(started.await(5, TimeUnit.SECONDS));
	}
}
