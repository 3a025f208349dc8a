package main;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Builds the game as Main.main does, with the view's timer stopped so that slots and gauges stand
 * still until a test moves them, and presses its buttons on the Swing thread.
 */
public abstract class GameTest {
	Main main;
	Player player;
	Enemy enemy;
	Boss boss;
	Map map;

	@Before
	public void build() throws Exception {
		main = new Main();
		edt(() -> main.view.MyTimer.stop());
		player = main.player;
		enemy = main.enemy;
		boss = main.boss;
		map = main.map;
	}

	@After
	public void dispose() throws Exception {
		edt(() -> main.dispose());
		Main.Scene = 0;
		Main.Stage = 0;
		Main.Pressed = 0;
		Slot.end();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void press(AbstractButton b) throws Exception {
		edt(() -> b.doClick(0));
	}

	/** Turns the shown slot as n ticks of the view do. */
	static void spin(int n) {
		for (int k = 0; k < n; k++) {
			Slot.run();
		}
	}

	/** Both presses of an attack, the slot stopped on number, once the last hit has faded. */
	void attack(int number) throws Exception {
		enemy.effect[Effect.DAMAGEEFFECT].setCount(0);
		boss.effect[Effect.DAMAGEEFFECT].setCount(0);
		player.setGage(101);
		press(Main.Menu[0]);
		spin(number);
		press(Main.Menu[0]);
	}
}
