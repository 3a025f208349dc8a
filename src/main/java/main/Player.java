/*
 * Holds a character's position, stats, ten item slots and twenty effect counters, and applies
 * level-ups, attacks, healing and stage changes. Attack and the effect counters link two Player
 * objects, with Enemy singled out by an instanceof check. Stage changes write Main.Stage and
 * notify EnemyEncount, and sound comes from SoundBox and MidiSound.
 */
package main;

import sound.MidiSound;
import sound.SoundBox;

public class Player {
	private int x;// X座標
	private int y;// Y座標
	private int LEVEL;// レベル
	private int HP;// 現在HP
	private int MP;// 現在MP
	private int MAXMP;// 最大MP
	private int MAXHP;// 最大HP
	protected int ATK;// 攻撃力
	private int MAG;// 魔法力
	private int DEF;// 防御力
	private int SPEED;// 素早さ
	private int Gage;
	private int exp;//経験値
	protected int type;//プレイヤーのタイプ
	private Item[] item;
	public Effect[] effect = new Effect[20];
	boolean Turn;
	public int damage;
	public int bx;
	/**
	 * Scratch field written by ItemNumber.
	 */
	int a;

	Player() {
		for (int k = 0; k < effect.length; k++) {
			effect[k] = new Effect();
		}

		item = new Item[10];
		for (int k = 0; k < item.length; k++) {
			item[k] = new Item();
		}

		x = 1;
		y = 1;
	}

	void setX(int k) {
		x = k;
	}

	int getX() {
		return x;
	}

	void setY(int k) {
		y = k;
	}

	int getY() {
		return y;
	}

	void setHP(int k) {
		HP = k;
	}

	int getHP() {
		return HP;
	}

	int getMAXHP() {
		return MAXHP;
	}

	void setMAXHP(int k) {
		MAXHP = k;
	}

	void setMP(int k) {
		MP = k;
	}

	int getMP() {
		return MP;
	}

	int getMAXMP() {
		return MAXMP;
	}

	void setMAXMP(int k) {
		MAXMP = k;
	}

	void setATK(int k) {
		ATK = k;
	}

	int getATK() {
		return ATK;
	}

	void setMAG(int k) {
		MAG = k;
	}

	int getMAG() {
		return MAG;
	}

	void setDEF(int k) {
		DEF = k;
	}

	int getDEF() {
		return DEF;
	}

	void setSPEED(int k) {
		SPEED = k;
	}

	int getSPEED() {
		return SPEED;
	}

	void setEXP(int k) {
		exp = k;
	}

	int getEXP() {
		return exp;
	}

	void setLEVEL(int k) {
		LEVEL = k;
	}

	int getLEVEL() {
		return LEVEL;
	}

	void setGage(int k) {
		Gage = k;
	}

	int getGage() {
		return Gage;
	}

	void setType(int k) {
		type = k;
	}

	int getType() {
		return type;
	}

	/**
	 * k picks the growth type. Example: type 0 going from level 4 to 5 sets MAXHP to 150 and adds
	 * 1 ATK. Every type, including unknown ones, then refills HP and MP and clears exp.
	 */
	void UpLevel(int k) {
		SoundBox.singleton.playOneshot(0, 0);
		LEVEL++;
		switch (k) {
		case 0:
			MAXHP = 100 + LEVEL * 10;
			ATK += 1;
			break;

		case 1:
			MAXMP = 30 + LEVEL * 10;
			MAG += 5;
			break;

		case 2:
			// Type 2 raises SPEED up to 10; at 10 or more it spreads smaller gains instead.
			if (SPEED < 10)
				SPEED++;
			else {
				ATK += 1;
				MAG += 1;
				MAXHP = 100 + LEVEL * 5;
				MAXMP = 30 + LEVEL * 5;
			}
			break;

		case 3:
			// Splits 40% HP and ATK, 40% MP and MAG, 20% SPEED.
			double d = Math.random();
			if (d < 0.4) {
				MAXHP = 100 + LEVEL * 10;
				ATK += 1;
			} else if (d < 0.8) {
				MAXMP = 30 + LEVEL * 5;
				MAG += 1;
			} else {
				SPEED++;
			}
			break;
		default:
		}
		HP = MAXHP;
		MP = MAXMP;
		exp = 0;
	}

	void UP() {
		y--;
	}

	void DOWN() {
		y++;
	}

	void LEFT() {
		x--;
	}

	void RIGHT() {
		x++;
	}

	void setStateus(int l, int h, int m, int a, int t, int d, int s) {
		LEVEL = l;
		MAXHP = h;
		MAXMP = m;
		HP = MAXHP;
		MP = MAXMP;
		ATK = a;
		MAG = t;
		DEF = d;
		SPEED = s;
	}

	public void Attack(Player enemy, int number) {
		if (number > 0) {
			if (enemy instanceof Enemy) {
				SoundBox.singleton.playOneshot(6, 0);
			} else {
				SoundBox.singleton.playOneshot(7, 0);
			}
			enemy.effect[Effect.DAMAGEEFFECT].setCount(10); // 攻撃を受けたエフェクト
			effect[Effect.ATKEFFECT].setCount(20); // 攻撃をしたエフェクト

			// HP may go below zero here; nothing in this method reacts to it.
			enemy.setHP(enemy.getHP() - number);
			System.out.println("enemyHP" + enemy.getHP());
		} else {
			effect[Effect.ATKEFFECT].setCount(20); // 攻撃をしたエフェクト
			effect[Effect.MISSEFFECT].setCount(10); // 攻撃をミスのエフェクト
			SoundBox.singleton.playOneshot(2, 0);
		}
	}

	public int ItemNumber() {
		a = 0;
		for (int k = 0; k < item.length; k++) {
			if (item[k].getExist()) {
				a++;
			}
		}
		return a;
	}

	public boolean useItem() {
		int d = 0;
		// Works only when the gauge is above 100. The first held item heals 30 + d, with d from 30
		// to 39, capped at MAXHP: HP 50 of 150 with d 35 becomes 115. Using it drops the gauge to
		// 25. With HP already full, each held item plays the sound and none is used. The result is
		// false on every path.
		if (getGage() > 100 ) {
			for (int k = 0; k < item.length; k++) {
				if (item[k].getExist()) {
					if( MAXHP > HP){
						d=30 + (int) (Math.random() * 10);
						if (getHP() + 30 + d < MAXHP) {
						setHP(getHP() + 30 + d);
					} else {
						setHP(MAXHP);
					}
					item[k].setExist(false);
					effect[Effect.ITEMUSEEFFECT].setCount(10);
					setGage(25);
					break;
					}else{
						SoundBox.singleton.playOneshot(2, 0);
					}
					
					}
				}
			}
			return false;
	}

	public void getItem() {
		// If all ten slots are held, the new item is dropped.
		for (int k = 0; k < item.length; k++) {
			if (!item[k].getExist()) {
				item[k].setExist(true);
				break;
			}
		}
	}

	public void zeroHP() {
		if (Main.Stage == Map.LEVEL1) {
			goUnderGround();
		} else {
			EnemyEncount.gameOver();
		}
	}

	void goUnderGround() {
		SoundBox.singleton.playOneshot(1, 0);
		Main.Stage = Map.HELL;
		EnemyEncount.disEncount();
		MidiSound.playOneshot(1);
		setHP(getMAXHP());
		setMP(getMAXMP());
		setX(1);
		setY(1);
	}

	void goGround() {
		Main.Stage = Map.LEVEL1;
		EnemyEncount.disEncount();
		MidiSound.playOneshot(0);
		setHP(getMAXHP());
		setMP(getMAXMP());
		setX(1);
		setY(1);
	}

	public int NextEXP() {
		// Level 3 needs 18 experience.
		return getLEVEL() * getLEVEL() * 2;
	}

	public void useFieldItem() {
		// Only the first held item is looked at: it heals 30 to 44, capped at MAXHP, and is kept
		// if HP is already full.
		for(int k = 0;k<item.length;k++){
			if (item[k].getExist()) {
				if (getHP() < getMAXHP()) {
					setHP(getHP() + 30 + (int) (Math.random() * 15));
					if (getHP() > getMAXHP()) {
						setHP(getMAXHP());
					}
					item[k].setExist(false);
					effect[Effect.ITEMUSEEFFECT].setCount(10);
				}
			break;
			
			}
		}

	}
}
