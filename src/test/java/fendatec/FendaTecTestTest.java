/*
 * Starts FendaTecTest's window and checks its ring of twelve commands. A left click must turn the
 * ring, every command must sit 150 pixels from (200, 200), and the counter must rise above zero
 * without passing FendaTec.maxcount. A second test checks that ResetRing places every new command
 * on the radius.
 */
package fendatec;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FendaTecTestTest {

	@Test
	public void ringOfTwelveTurnsOnAClick() throws Exception {
		FendaTecTest.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			// The frame is chosen by the class of its first content component, not by title.
			if (f.isShowing() && ((JFrame) f).getContentPane().getComponent(0) instanceof FendaTecTest) {
				frame = (JFrame) f;
			}
		}
		JFrame jw = frame;
		FendaTecTest rt = (FendaTecTest) jw.getContentPane().getComponent(0);
		assertNotNull(rt.image);
		FendaTec ring = rt.fendaTec;
		assertEquals(12, ring.getCommand_Number());
		double theta = ring.getRingTheta();
		SwingUtilities.invokeAndWait(() -> jw.dispatchEvent(
				new MouseEvent(jw, MouseEvent.MOUSE_CLICKED, 0, 0, 250, 250, 1, false, MouseEvent.BUTTON1)));
		// The angle is read again only after a 100 ms pause, so the turn must have advanced within
		// that time.
		Thread.sleep(100);
		assertTrue(ring.getRingTheta() > theta);
		for (int i = 0; i < 12; i++) {
			assertEquals(150, Math.hypot(ring.getarray_x(i) - 200, ring.getarray_y(i) - 200), 1e-6);
		}
		int most = 0;
		// Sampling the count 50 times about 2 ms apart keeps the highest value seen, since a
		// single read could land on zero.
		for (int k = 0; k < 50; k++) {
			most = Math.max(most, ring.getCount());
			Thread.sleep(2);
		}
		assertTrue(most > 0 && most <= FendaTec.maxcount);
		jw.dispose();
	}

	@Test
	public void resetRingPlacesEveryNewCommand() {
		// Built around (0, 0) with radius 10, so each of the 7 positions after ResetRing must lie
		// at distance 10 from the origin.
		FendaTec ring = new FendaTec(4, 0, 0, 10);
		ring.ResetRing(7);
		for (int i = 0; i < 7; i++) {
			assertEquals(10, Math.hypot(ring.getarray_x(i), ring.getarray_y(i)), 1e-6);
		}
	}
}
