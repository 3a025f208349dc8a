/*
 * Checks game rules without a window: slot counting and number lookups, the singletons, level-up
 * growth patterns, enemy levelling and the battle herb.
 */
package main;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {

	@Test
	public void slotNumbersFollowItsCount() {
		Slot.start(Slot.Battle);
		assertEquals(0, Slot.getNumber());
		// After 13 turns the slot reads 3, getAttackNumber(2) reads 5 and getAttackNumber(-2)
		// reads 1; 888 more turns leave the count at 100.
		GameTest.spin(13);
		assertEquals(3, Slot.getNumber());
		assertEquals(5, Slot.getAttackNumber(2));
		assertEquals(1, Slot.getAttackNumber(-2));
		GameTest.spin(888);
		assertEquals(100, Slot.getCount());
		Slot.start(Slot.ITEM);
		GameTest.spin(4);
		assertEquals(102, Slot.getCount());
		for (int k = -2; k <= 2; k++) {
			// getItemNumber(k) reads ItemSlot at (count + k) mod 12, e.g. k of -2 at count 102
			// reads index 4.
			assertEquals(Slot.ItemSlot[(102 + k) % 12], Slot.getItemNumber(k));
		}
		Slot.ChangeItemSlot();
		for (int item : Slot.ItemSlot) {
			assertTrue(item >= 0 && item <= 4);
		}
		Slot.end();
	}

	@Test
	public void singletonsAreMadeAndTheLevelUpWindowShows() {
		Slot.start(Slot.Battle);
		Slot.getInstance().update();
		assertEquals(101, Slot.getCount());
		Slot.end();
		new EnemyEncount();
		LevelUp levelUp = LevelUp.getInstance();
		levelUp.show();
		assertTrue(levelUp.isVisible());
		levelUp.dispose();
	}

	static Player levelled(int k, int speed) {
		Player p = new Player();
		// levelled starts at level 1 with EXP 2 and HP 1, so one UpLevel must give level 2, zero
		// EXP and full HP and MP.
		p.setStateus(1, 100, 30, 5, 5, 5, speed);
		p.setEXP(2);
		p.setHP(1);
		p.UpLevel(k);
		assertEquals(2, p.getLEVEL());
		assertEquals(0, p.getEXP());
		assertEquals(p.getMAXHP(), p.getHP());
		assertEquals(p.getMAXMP(), p.getMP());
		return p;
	}

	@Test
	public void upLevelGrowsByTheChosenPattern() {
		// Pattern 0 gives MAXHP 120 and ATK 6, and pattern 1 gives MAXMP 50 and MAG 10. Pattern 2
		// raises SPEED at 5, but at 10 it gives MAXHP 110, MAXMP 40 and ATK plus MAG of 12.
		// Pattern 3 matches one of the others.
		Player p = levelled(0, 5);
		assertEquals(120, p.getMAXHP());
		assertEquals(6, p.getATK());
		p = levelled(1, 5);
		assertEquals(50, p.getMAXMP());
		assertEquals(10, p.getMAG());
		assertEquals(6, levelled(2, 5).getSPEED());
		p = levelled(2, 10);
		assertEquals(10, p.getSPEED());
		assertEquals(110, p.getMAXHP());
		assertEquals(40, p.getMAXMP());
		assertEquals(12, p.getATK() + p.getMAG());
		p = levelled(3, 5);
		assertTrue(p.getMAXHP() == 120 && p.getATK() == 6 || p.getMAXMP() == 40 && p.getMAG() == 6
				|| p.getSPEED() == 6);
	}

	@Test
	public void enemyLevelsOnEverySecondWin() {
		Enemy e = new Enemy();
		e.setStateus(1, 50, 30, 15, 5, 5, 5);
		// The first setStatus keeps level 1; the second gives level 2 with HP 52, ATK 18 and DEF
		// 6; the third stays at 2.
		e.setStatus();
		assertEquals(1, e.getLEVEL());
		e.setStatus();
		assertEquals(2, e.getLEVEL());
		assertEquals(52, e.getHP());
		assertEquals(18, e.getATK());
		assertEquals(6, e.getDEF());
		e.setStatus();
		assertEquals(2, e.getLEVEL());
	}

	@Test
	public void battleHerbIsKeptAtFullHpAndStopsAtMaxHp() {
		Player p = new Player();
		p.setStateus(1, 100, 30, 5, 5, 5, 5);
		p.getItem();
		p.setGage(101);
		// At full HP the herb is kept and the gauge untouched; at 95 HP it caps at 100 and is used
		// up.
		p.useItem();
		assertEquals(1, p.ItemNumber());
		assertEquals(101, p.getGage());
		p.setHP(95);
		p.useItem();
		assertEquals(100, p.getHP());
		assertEquals(0, p.ItemNumber());
	}
}
