/*
 * Drives battles through the menu buttons on a game that GameTest builds with its timer stopped.
 * The tests check damage, gauge and MP costs, button labels, escape, enemy turns, level-up
 * choices, defeat and the boss. Most tests set Main.Scene to 1 to enter battle and set the
 * player's gauge to 101, just past the 100 the commands wait for.
 */
package main;

import static org.junit.Assert.*;

import org.junit.Test;

public class BattleTest extends GameTest {

	@Test
	public void attackHitsForSlotNumberTimesAtkLessDef() throws Exception {
		Main.Scene = 1;
		player.setGage(101);
		press(Main.Menu[0]);
		assertEquals("キャンセル", Main.Menu[3].getText());
		spin(3);
		press(Main.Menu[0]);
		// With the slot turned three steps, the hit is 3 times ATK 5 less DEF 5, so the enemy's 50
		// HP drop by 10 to 40.
		assertEquals(50 - (3 * 5 - 5), enemy.getHP());
		assertEquals(0, player.getGage());
		assertFalse(Slot.getExist());
		assertEquals("逃げる", Main.Menu[3].getText());
	}

	@Test
	public void magicCostsTenMpAndLeavesHalfAGauge() throws Exception {
		Main.Scene = 1;
		enemy.setHP(1000);
		player.setGage(101);
		press(Main.Menu[1]);
		assertEquals("押すと発動！", Main.Menu[1].getText());
		press(Main.Menu[1]);
		int dealt = 1000 - enemy.getHP();
		// Magic damage varies, so only its range of 5 to 54 is checked; MP falls from 30 to 20 and
		// the gauge keeps 50.
		assertTrue(dealt >= 5 && dealt < 55);
		assertEquals(20, player.getMP());
		assertEquals(50, player.getGage());
		assertEquals("魔法", Main.Menu[1].getText());
	}

	@Test
	public void herbHealsInBattle() throws Exception {
		Main.Scene = 1;
		player.getItem();
		player.setHP(10);
		player.setGage(101);
		press(Main.Menu[2]);
		// From 10 HP the herb leaves 70 to 79 and uses up the one item, and the gauge drops to 25.
		assertTrue(player.getHP() >= 70 && player.getHP() <= 79);
		assertEquals(0, player.ItemNumber());
		assertEquals(25, player.getGage());
	}

	@Test
	public void escapeSucceedsOnTwoOrThreeAndElseTheEnemyHits() throws Exception {
		Main.Scene = 1;
		player.setGage(101);
		press(Main.Menu[3]);
		press(Main.Menu[3]);
		// With the slot left at its start, escape succeeds: Scene returns to 0 and the success
		// effect counts 10.
		assertEquals(0, Main.Scene);
		assertEquals(10, player.effect[Effect.SUCCESSEFFECT].getCount());
		Main.Scene = 1;
		press(Main.Menu[3]);
		// One turn moves the slot, so this escape fails and the enemy hits for 16 less DEF 5,
		// leaving 89 HP.
		spin(1);
		press(Main.Menu[3]);
		assertEquals(1, Main.Scene);
		assertEquals(100 - (16 - 5), player.getHP());
		assertEquals(10, player.effect[Effect.FAILUREEFFECT].getCount());
	}

	@Test
	public void escapeCancelsAPendingAttackOrMagic() throws Exception {
		Main.Scene = 1;
		player.setGage(101);
		for (int k = 0; k < 2; k++) {
			press(Main.Menu[k]);
			press(Main.Menu[3]);
			assertFalse(Slot.getExist());
			// Escape pressed while an attack or magic is pending clears the choice, sets Pressed
			// to -1 and restores both labels without touching the enemy.
			assertEquals(-1, Main.Pressed);
			assertEquals("逃げる", Main.Menu[3].getText());
			assertEquals("魔法", Main.Menu[1].getText());
		}
		assertEquals(50, enemy.getHP());
		assertEquals(1, Main.Scene);
	}

	@Test
	public void commandsWaitForTheGaugeAndForEachOther() throws Exception {
		Main.Scene = 1;
		player.getItem();
		player.setHP(10);
		// At gauge 100 none of the four buttons starts anything, since the gauge must pass 100.
		player.setGage(100);
		for (int k = 0; k < 4; k++) {
			press(Main.Menu[k]);
		}
		assertFalse(Slot.getExist());
		player.setGage(101);
		// With 9 MP magic is refused, and a herb pressed after attack has no effect, so HP stays
		// 10.
		player.setMP(9);
		press(Main.Menu[1]);
		assertFalse(Slot.getExist());
		press(Main.Menu[0]);
		press(Main.Menu[2]);
		assertEquals(10, player.getHP());
		// In scene 2 with Pressed 0, escape neither leaves the scene nor hides the slot.
		Main.Scene = 2;
		Main.Pressed = 0;
		press(Main.Menu[3]);
		assertEquals(2, Main.Scene);
		assertTrue(Slot.getExist());
	}

	@Test
	public void enemyHitsWhenItsGaugePasses100() throws Exception {
		Main.Scene = 1;
		// One update raises both gauges from 0 to 5.
		edt(main.view::update);
		assertEquals(5, player.getGage());
		assertEquals(5, enemy.getGage());
		enemy.setGage(101);
		edt(main.view::update);
		// The enemy hit is 16 or 32 less DEF 5, so HP ends at 89 or 73.
		assertTrue(player.getHP() == 100 - (16 - 5) || player.getHP() == 100 - (32 - 5));
		assertEquals(10, player.effect[Effect.DAMAGEEFFECT].getCount());
		assertTrue(enemy.getGage() < 50);
	}

	@Test
	public void victoriesGiveExpAndTheLevelUpChoice() throws Exception {
		Main.Scene = 1;
		enemy.setHP(1);
		attack(3);
		// The first win gives 1 EXP and restores the enemy's 50 HP; the second reaches level-up
		// scene 5.
		assertEquals(0, Main.Scene);
		assertEquals(1, player.getEXP());
		assertEquals(50, enemy.getHP());
		Main.Scene = 1;
		enemy.setHP(1);
		attack(3);
		assertEquals(5, Main.Scene);
		assertEquals("戦士タイプ", Main.Menu[0].getText());
		// Each of the four choices raises the level by one and returns to scene 0, taking the
		// player from level 2 to 5.
		for (int k = 0; k < 4; k++) {
			Main.Scene = 5;
			press(Main.Menu[k]);
			assertEquals(2 + k, player.getLEVEL());
			assertEquals(0, Main.Scene);
		}
		assertEquals(0, player.getEXP());
		assertEquals("攻撃", Main.Menu[0].getText());
	}

	/** The enemy's turn comes while the player has 1 HP left. */
	void lastBlow() throws Exception {
		Main.Scene = 1;
		player.setHP(1);
		player.effect[Effect.DAMAGEEFFECT].setCount(0);
		enemy.setGage(101);
		edt(main.view::update);
	}

	@Test
	public void defeatSendsToTheUnderworldThenEndsTheGame() throws Exception {
		lastBlow();
		// The first defeat moves to Stage 1 with full HP. A second defeat at x 2 reaches scene 4,
		// and Way 4 then returns to scene 0 with full HP at x 1.
		assertEquals(1, Main.Stage);
		assertEquals(0, Main.Scene);
		assertEquals(100, player.getHP());
		player.setX(2);
		lastBlow();
		assertEquals(4, Main.Scene);
		press(main.Way[4]);
		assertEquals(0, Main.Scene);
		assertEquals(100, player.getHP());
		assertEquals(1, player.getX());
	}

	@Test
	public void bossAtTheExitEndsTheGameOrLeavesTheUnderworld() throws Exception {
		// An END cell east of the start makes the move open a boss battle in scene 2 without
		// moving the player, and a nine-step attack beats a 1 HP boss.
		map.map[0][2][1] = MapUnit.END;
		press(main.Way[1]);
		assertEquals(2, Main.Scene);
		assertEquals(1, player.getX());
		boss.setHP(1);
		attack(9);
		assertEquals(3, Main.Scene);
		// On stage 0 the boss win gives scene 3 and resets boss HP to 500; on stage 1 it returns
		// to stage 0 and scene 0.
		assertEquals(500, boss.getHP());
		Main.Stage = 1;
		Main.Scene = 2;
		boss.setHP(1);
		attack(9);
		assertEquals(0, Main.Stage);
		assertEquals(0, Main.Scene);
	}
}
