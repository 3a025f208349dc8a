/*
 * Checks the field scene: the window and stage text, moving through the maze, the field slot's
 * outcomes, herbs, the map toggles, the maze layout and the controls guide. Cells are read as
 * map.map[stage][x][y], Way 1 moves from (1,1) to x 2, and Way 4 stops a shown slot.
 */
package main;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.Test;

public class FieldTest extends GameTest {

	@Test
	public void startShowsTheWindowAndThenTheStage() throws Exception {
		main.start();
		assertTrue(main.isShowing());
		assertEquals("RPGVer1.02", main.getTitle());
		// The stage title and (1,1) position are checked only after a 1.5 second pause from start.
		Thread.sleep(1500);
		assertEquals("<html>ドラゴンの洞窟１F<br>(1,1)</html>", main.MainText.getText());
		Main.Stage = 2;
		edt(main::updateText);
		assertEquals("<html>洞窟2F<br>(1,1)</html>", main.MainText.getText());
	}

	@Test
	public void moveEntersAFreeCellAndAWallBlocks() throws Exception {
		press(main.Way[0]);
		assertEquals(1, player.getY());
		// Way 0 meets a wall from (1,1): Y stays 1 and the wall effect counts 10.
		assertEquals(10, player.effect[Effect.WALLEFFECT].getCount());
		map.map[0][2][1] = MapUnit.FREE;
		press(main.Way[1]);
		assertEquals(2, player.getX());
		// An entered free cell is marked PASSED.
		assertEquals(MapUnit.PASSED, map.map[0][2][1]);
	}

	@Test
	public void movingWaitsForTheSlotAndTheLevelUpMessage() throws Exception {
		map.map[0][2][1] = MapUnit.FREE;
		// Moves are ignored while the slot shows and while the level-up effect count is 30, so x
		// stays 1.
		Slot.start(Slot.ITEM);
		press(main.Way[1]);
		Slot.end();
		player.effect[Effect.LEVELEFFECT].setCount(30);
		press(main.Way[1]);
		assertEquals(1, player.getX());
	}

	void stopOn(int item) throws Exception {
		// Filling every slot entry with one item makes the stop land on that item wherever the
		// slot is.
		Arrays.fill(Slot.ItemSlot, item);
		Slot.start(Slot.ITEM);
		press(main.Way[4]);
		assertFalse(Slot.getExist());
	}

	@Test
	public void fieldSlotAppliesWhatItStopsOn() throws Exception {
		stopOn(0);
		assertEquals(1, player.ItemNumber());
		assertEquals(20, player.effect[Effect.ITEMGETEFFECT].getCount());
		stopOn(1);
		assertEquals(20, player.effect[Effect.ITEMMISSEFFECT].getCount());
		stopOn(2);
		// Item 2 leaves HP at 80, and items 3 to 5 raise ATK, DEF and SPEED from 5 to 6 each.
		assertEquals(80, player.getHP());
		stopOn(3);
		stopOn(4);
		stopOn(5);
		assertEquals(6, player.getATK());
		assertEquals(6, player.getDEF());
		assertEquals(6, player.getSPEED());
	}

	@Test
	public void itemBoxStartsTheStatUpSlot() throws Exception {
		map.map[0][2][1] = MapUnit.ITEMBOX;
		press(main.Way[1]);
		assertTrue(Slot.getExist());
		assertEquals(Slot.ITEM, Slot.getType());
		assertEquals(MapUnit.PASSED, map.map[0][2][1]);
		for (int stat : Slot.ItemSlot) {
			assertTrue(stat >= 3 && stat <= 5);
		}
		press(main.Way[4]);
		// Exactly one of the three stats rises by 1, so their sum goes from 15 to 16.
		assertEquals(16, player.getATK() + player.getDEF() + player.getSPEED());
	}

	@Test
	public void herbHealsOnTheFieldUpToMaxHp() throws Exception {
		player.getItem();
		player.setHP(10);
		press(Main.Menu[2]);
		// On the field the herb heals 10 HP to between 40 and 54; at 99 HP it caps at 100, and at
		// full HP the herb is kept.
		assertTrue(player.getHP() >= 40 && player.getHP() <= 54);
		assertEquals(0, player.ItemNumber());
		player.getItem();
		player.setHP(99);
		press(Main.Menu[2]);
		assertEquals(100, player.getHP());
		player.getItem();
		press(Main.Menu[2]);
		assertEquals(1, player.ItemNumber());
	}

	@Test
	public void mapMenuAndPopupHideAndShowTheMap() throws Exception {
		JMenuItem show = main.getJMenuBar().getMenu(1).getItem(0);
		press(show);
		assertFalse(map.isShow());
		press(show);
		assertTrue(map.isShow());
		// A right-button press flagged as popup trigger opens the popup through Option, and its
		// item at index 1 hides the map.
		edt(() -> main.view.dispatchEvent(new MouseEvent(main.view, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 20, 20, 1, true, MouseEvent.BUTTON3)));
		assertTrue(main.jPopupMenu.isVisible());
		press((JMenuItem) main.jPopupMenu.getComponent(1));
		assertFalse(map.isShow());
	}

	@Test
	public void everyMazeIsWalledAndOpenFromTheStartToTheExit() {
		// Each stage's 12 by 11 grid must have a wall border, END at (10,9), and every non-wall
		// cell reachable from (1,1) by a breadth-first fill.
		for (int[][] g : map.map) {
			for (int x = 0; x < 12; x++) {
				assertTrue(g[x][0] == MapUnit.WALL && g[x][10] == MapUnit.WALL);
			}
			for (int y = 0; y < 11; y++) {
				assertTrue(g[0][y] == MapUnit.WALL && g[11][y] == MapUnit.WALL);
			}
			assertEquals(MapUnit.END, g[10][9]);
			boolean[][] seen = new boolean[12][11];
			ArrayDeque<int[]> todo = new ArrayDeque<int[]>();
			todo.add(new int[] { 1, 1 });
			while (!todo.isEmpty()) {
				int[] c = todo.poll();
				// Neighbours are queued without bounds checks; the wall border stops the fill
				// before it can leave the grid.
				if (g[c[0]][c[1]] != MapUnit.WALL && !seen[c[0]][c[1]]) {
					seen[c[0]][c[1]] = true;
					todo.add(new int[] { c[0] + 1, c[1] });
					todo.add(new int[] { c[0] - 1, c[1] });
					todo.add(new int[] { c[0], c[1] + 1 });
					todo.add(new int[] { c[0], c[1] - 1 });
				}
			}
			for (int x = 0; x < 12; x++) {
				for (int y = 0; y < 11; y++) {
					assertTrue(g[x][y] == MapUnit.WALL || seen[x][y]);
				}
			}
		}
	}

	@Test
	public void controlsGuideOpensAndASecondClickReturns() throws Exception {
		JMenuItem guide = main.getJMenuBar().getMenu(0).getItem(0);
		// The guide item toggles between scene 6 and scene 0.
		press(guide);
		assertEquals(6, Main.Scene);
		press(guide);
		assertEquals(0, Main.Scene);
	}
}
