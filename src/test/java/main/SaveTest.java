/*
 * Checks saving and loading through the save menu items against three files under save/. Any
 * existing save files are renamed to .keep before each test and renamed back afterwards. MenuItem
 * 0 writes slot 0 and MenuItem 3 reads it back.
 */
package main;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SaveTest extends GameTest {
	static final File[] SLOT = { new File("save/save0.dat"), new File("save/save1.dat"), new File("save/save2.dat") };

	/** The player's own saves are put aside while the tests use the slots. */
	@Before
	public void keepSaves() {
		for (File f : SLOT) {
			f.renameTo(new File(f.getPath() + ".keep"));
		}
	}

	@After
	public void restoreSaves() {
		for (File f : SLOT) {
			// A file the test wrote is deleted first so that the kept file can take its name back.
			f.delete();
			new File(f.getPath() + ".keep").renameTo(f);
		}
	}

	@Test
	public void saveWritesTheSlotAndLoadRestoresIt() throws Exception {
		player.setATK(9);
		player.setEXP(1);
		player.getItem();
		press(main.MenuItem[0]);
		assertTrue(SLOT[0].exists());
		edt(main::updateText);
		assertTrue(main.MenuItem[0].getText().startsWith("DATA0:"));
		assertTrue(main.MenuItem[3].getText().startsWith("DATA0:"));
		player.setATK(1);
		player.setEXP(0);
		player.setHP(3);
		player.setX(2);
		press(main.MenuItem[3]);
		assertEquals(9, player.getATK());
		assertEquals(1, player.getEXP());
		// Loading restores the saved ATK and EXP but gives full HP and x 1, not the values set
		// just before.
		assertEquals(100, player.getHP());
		assertEquals(1, player.getX());
	}

	@Test
	public void saveAndLoadAreRefusedOutsideTheFieldAndOnBadSlots() throws Exception {
		player.setATK(9);
		press(main.MenuItem[0]);
		player.setATK(7);
		// In battle scene 1, saving to slot 1 and loading are refused, the save menu is disabled
		// and the load menu shows its unavailable label.
		Main.Scene = 1;
		press(main.MenuItem[1]);
		press(main.MenuItem[3]);
		assertFalse(SLOT[1].exists());
		edt(main::updateText);
		assertFalse(main.saveMenu.isEnabled());
		assertEquals("使用不可", main.loadMenu.getText());
		Main.Scene = 0;
		press(main.MenuItem[4]);
		FileWriter w = new FileWriter(SLOT[2]);
		// A slot file with a non-numeric line leaves ATK 7 and level 1 unchanged on load.
		w.write("0\n11\n0\nxyz\n");
		w.close();
		press(main.MenuItem[5]);
		assertEquals(7, player.getATK());
		assertEquals(1, player.getLEVEL());
		// An empty slot file shows as no date in dateLoad.
		new FileWriter(SLOT[1]).close();
		assertEquals("----", main.dateLoad(1));
	}
}
