/*
 * Handles one menu button per instance: the command code given at construction picks the outer
 * branch, and Main.Scene picks what that command does. In scene 0 it moves the player, opens item
 * boxes and resolves item slots. Scenes 1 and 2 are battles against the field enemy or the boss.
 * Scenes 3 and 4 reset the run, and scene 5 applies a level-up choice. State is shared through
 * static fields: Main.Scene, Main.Stage, Main.Menu, Slot, and Main.Pressed. Pressed records a
 * pending two-press action: 1 for attack, 3 for magic, 0 for an escape slot, and -1 after a
 * cancel.
 */
package main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sound.SoundBox;

public class MyMouseListenr implements ActionListener {
	/**
	 * Fixed command code 0–8 that chooses the outer switch branch on every click.
	 */
	private int element;
	private Player player;
	private Enemy enemy;
	private Boss boss;
	private Map map;

	MyMouseListenr(int cmd, Player p, Enemy e, Boss b,Map m){
		element = cmd;
		player =p;
		enemy =e;
		boss = b;
		map = m;

	}


	public void actionPerformed(ActionEvent e){
		switch(element){

		case 0: //上
			switch(Main.Scene){
			case 0:
				// Steps are ignored while a slot is shown or while the level-up effect counter is
				// nonzero; setEXP sets that counter to 30.
				if(Slot.getExist() == false && player.effect[Effect.LEVELEFFECT].getCount()==0){
					// Up lowers y; this keeps the index at 0 or above.
					if(player.getY()-1 > -1){
						// The player moves before pass is called, because pass reads the updated
						// getX/getY; getEvent then rolls for an encounter or item slot.
						if(map.map[Main.Stage][player.getX()][player.getY()-1] != MapUnit.WALL && map.map[Main.Stage][player.getX()][player.getY()-1] != MapUnit.END
								&&  map.map[Main.Stage][player.getX()][player.getY()-1] != MapUnit.ITEMBOX){
							player.UP();
							map.pass(player.getX(),player.getY(),Main.Stage);
							getEvent();

						}else if(map.map[Main.Stage][player.getX()][player.getY()-1] == MapUnit.END){
							// The player stays in place and the boss fight starts.
							EnemyEncount.BossEncount();
						}else if(map.map[Main.Stage][player.getX()][player.getY()-1] == MapUnit.ITEMBOX){
							// (int)(Math.random()*3) is 0, 1 or 2, so the slot gets 3, 4 or 5. The
							// player then steps onto the box, and pass turns it into PASSED; no
							// getEvent roll follows.
							Slot.ChangeItemSlot(3 +(int)(Math.random()*3));
							Slot.start(Slot.ITEM);
							player.UP();

							map.pass(player.getX(),player.getY(),Main.Stage);
						}else if(map.map[Main.Stage][player.getX()][player.getY()-1] == MapUnit.WALL){
							// Bumping a wall only starts the wall effect; the player does not
							// move.
							player.effect[Effect.WALLEFFECT].setCount(10);
						}
					}
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			}
			break;

		case 1: //右
			switch(Main.Scene){
			case 0:
				// Same four outcomes as up, with x+1 checked against the grid's first dimension of
				// 12.
				if(Slot.getExist() == false && player.effect[Effect.LEVELEFFECT].getCount()==0){
					if(player.getX()+1 < map.map[Main.Stage].length){
						if(map.map[Main.Stage][player.getX()+1][player.getY()] != MapUnit.WALL && map.map[Main.Stage][player.getX()+1][player.getY()] != MapUnit.END
								&& map.map[Main.Stage][player.getX()+1][player.getY()] != MapUnit.ITEMBOX){
							player.RIGHT();

							map.pass(player.getX(),player.getY(),Main.Stage);
							getEvent();
						}else if(map.map[Main.Stage][player.getX()+1][player.getY()] == MapUnit.END){
							EnemyEncount.BossEncount();
						}else if(map.map[Main.Stage][player.getX()+1][player.getY()] == MapUnit.ITEMBOX){
							Slot.ChangeItemSlot(3 +(int)(Math.random()*3));
							Slot.start(Slot.ITEM);
							player.RIGHT();
							map.pass(player.getX(),player.getY(),Main.Stage);
						}else if(map.map[Main.Stage][player.getX()+1][player.getY()] == MapUnit.WALL){
							player.effect[Effect.WALLEFFECT].setCount(10);
						}

					}

				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			}
			break;

		case 2: //下
			switch(Main.Scene){
			case 0:
				// Same four outcomes as up, applied to the cell at y+1.
				if(Slot.getExist() == false && player.effect[Effect.LEVELEFFECT].getCount()==0){
					if(player.getY()+1 < map.map[Main.Stage].length){
						if(map.map[Main.Stage][player.getX()][player.getY()+1] != MapUnit.WALL && map.map[Main.Stage][player.getX()][player.getY()+1] != MapUnit.END
								&& map.map[Main.Stage][player.getX()][player.getY()+1] != MapUnit.ITEMBOX){
							player.DOWN();
							map.pass(player.getX(),player.getY(),Main.Stage);
							getEvent();
						}else if(map.map[Main.Stage][player.getX()][player.getY()+1] == MapUnit.END){
							EnemyEncount.BossEncount();
						}else if(map.map[Main.Stage][player.getX()][player.getY()+1] == MapUnit.ITEMBOX){
							Slot.ChangeItemSlot(3 +(int)(Math.random()*3));
							Slot.start(Slot.ITEM);
							player.DOWN();
							map.pass(player.getX(),player.getY(),Main.Stage);
						}else if(map.map[Main.Stage][player.getX()][player.getY()+1] == MapUnit.WALL){
							player.effect[Effect.WALLEFFECT].setCount(10);
						}
					}
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			}
			break;

		case 3: //左
			switch(Main.Scene){
			case 0:
				// Same four outcomes as up, applied to the cell at x-1.
				if(Slot.getExist() == false && player.effect[Effect.LEVELEFFECT].getCount()==0){
					if(player.getX()-1 > -1 ){
						if(map.map[Main.Stage][player.getX()-1][player.getY()] != MapUnit.WALL && map.map[Main.Stage][player.getX()-1][player.getY()] != MapUnit.END
								&& map.map[Main.Stage][player.getX()-1][player.getY()] != MapUnit.ITEMBOX){
							player.LEFT();
							map.pass(player.getX(),player.getY(),Main.Stage);
							getEvent();
						}else if(map.map[Main.Stage][player.getX()-1][player.getY()] == MapUnit.END){
							EnemyEncount.BossEncount();
						}else if(map.map[Main.Stage][player.getX()-1][player.getY()] == MapUnit.ITEMBOX){
							Slot.ChangeItemSlot(3 +(int)(Math.random()*3));
							Slot.start(Slot.ITEM);
							player.LEFT();
							map.pass(player.getX(),player.getY(),Main.Stage);
						}else if(map.map[Main.Stage][player.getX()-1][player.getY()] == MapUnit.WALL){
							player.effect[Effect.WALLEFFECT].setCount(10);
						}
					}
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			}
			break;

		case 4: //次へ
			switch(Main.Scene){
			case 0:
				// Confirms a shown slot: item number 0 gives an item, 1 is a miss, and 2 deals
				// damage. Numbers 3, 4 and 5 raise ATK, DEF or SPEED by one.
				if(Slot.getExist() == true){
					if(Slot.getItemNumber(0) ==0){
						player.effect[Effect.ITEMGETEFFECT].setCount(20);
						player.getItem();
						SoundBox.singleton.playOneshot(4, 0);
						System.out.println("ゲット");
					}else if(Slot.getItemNumber(0)==1){
						System.out.println("スカ");
						SoundBox.singleton.playOneshot(2, 0);
						player.effect[Effect.ITEMMISSEFFECT].setCount(20);
					}else if(Slot.getItemNumber(0)==2){
						player.effect[Effect.DAMAGEEFFECT].setCount(20);
						// Integer division: MAXHP 53 costs 10 HP. If HP falls to 0 or below,
						// zeroHP runs.
						player.setHP(player.getHP()-player.getMAXHP()/5);
						SoundBox.singleton.playOneshot(2, 0);
						if(player.getHP() <=0){
							player.zeroHP();
						}
						System.out.println("ダメージ");
					}else if(Slot.getItemNumber(0)==3){
						System.out.println("ATKUP");
						player.effect[Effect.SKILLEFFECT].setCount(20);
						player.setATK(player.getATK()+1);
						SoundBox.singleton.playOneshot(0, 0);
					}else if(Slot.getItemNumber(0)==4){
						System.out.println("DEFUP");
						player.effect[Effect.SKILLEFFECT].setCount(20);
						player.setDEF(player.getDEF()+1);
						SoundBox.singleton.playOneshot(0, 0);
					}else if(Slot.getItemNumber(0)==5){
						System.out.println("SPEEDUP");
						player.effect[Effect.SKILLEFFECT].setCount(20);
						player.setSPEED(player.getSPEED()+1);
						SoundBox.singleton.playOneshot(0, 0);
					}

					// Runs for any item number, so the slot always closes here.
					Slot.end();
				}
				break;

			case 1:
				break;
			case 2:
				break;
			case 3:
				// Restores boss and player HP, ends the encounter, returns the player to (1,1),
				// and rebuilds the LEVEL1 and HELL grids. LEVEL2 and Main.Stage are left as they
				// are.
				boss.setHP(boss.getMAXHP());
				EnemyEncount.disEncount();
				player.setHP(player.getMAXHP());
				player.setX(1);
				player.setY(1);
				map.setMaze(Map.LEVEL1);
				map.setMaze(Map.HELL);


				break;
			case 4:
				boss.setHP(boss.getMAXHP());
				EnemyEncount.disEncount();
				player.setHP(player.getMAXHP());
				player.setX(1);
				player.setY(1);
				map.setMaze(Map.LEVEL1);
				map.setMaze(Map.HELL);
				break;
			case 5:
				break;
			}
			break;

		case 5: //戦士
			switch(Main.Scene){
			case 1:

				// This takes two presses and needs a gauge above 100. The first press starts slot
				// 1 and sets Pressed to 1. The second, while the slot is shown, attacks with its
				// number and empties the gauge.
				if(player.getGage() >100 && enemy.effect[Effect.DAMAGEEFFECT].getCount()==0){
					if(Slot.getExist() == true && Main.Pressed == 1 ){
						System.out.println(Slot.getNumber());
						MyAttack(enemy);
						Slot.end();

						Main.Pressed = 0;

						player.setGage(0);
						// Restores the escape label that was replaced by the cancel label during
						// the pending press.
						Main.Menu[3].setText("逃げる");

					}else{
						Main.Pressed = 1;
						Slot.start(Slot.Battle);
						// While Pressed is 1, the escape command (8) acts as cancel instead of
						// trying to flee.
						Main.Menu[3].setText("キャンセル");
						Main.Menu[1].setText("魔法");
					}
				}

				break;
			case 2:
				// Boss version of the attack above; it ends the slot after clearing Pressed, with
				// the same effect.
				if(player.getGage() >100 && boss.effect[Effect.DAMAGEEFFECT].getCount()==0){
					if(Slot.getExist() == true && Main.Pressed == 1 ){
						System.out.println(Slot.getNumber());
						MyAttack(boss);
						Main.Pressed = 0;
						Slot.end();
						player.setGage(0);
						Main.Menu[3].setText("逃げる");

					}else{
						Main.Pressed = 1;
						Slot.start(Slot.Battle);
						Main.Menu[3].setText("キャンセル");
						Main.Menu[1].setText("魔法");
					}
				}
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				// Scene 5 is the level-up choice; commands 5–8 pass 0–3 to UpLevel and close the
				// encounter that setEXP left open.
				player.UpLevel(0);
				EnemyEncount.disEncount();
				break;
			}
			break;

		case 6: //魔法使い
			switch(Main.Scene){
			case 1:

				// Magic uses the same two-press pattern with Pressed 3, needs at least 10 MP, and
				// leaves the gauge at 50 instead of 0.
				if(player.getGage() >100 && (player.getMP()-10) >=0 && enemy.effect[Effect.DAMAGEEFFECT].getCount()==0){
					if(Slot.getExist() == true && Main.Pressed == 3 ){
						MyMagic(enemy);
						Slot.end();

						player.setGage(50);
						// The earlier MP-10 >= 0 test keeps MP non-negative: 10 MP drops to 0, and
						// 9 MP is refused.
						player.setMP(player.getMP()-10);
						Main.Pressed = 0;
						Main.Menu[3].setText("逃げる");
						Main.Menu[1].setText("魔法");
					}else{
						Main.Pressed = 3;
						Slot.start(Slot.Battle);
						Main.Menu[3].setText("キャンセル");
						Main.Menu[1].setText("押すと発動！");
					}
				}
				break;
			case 2:
				if(player.getGage() >100 && (player.getMP()-10) >=0 && boss.effect[Effect.DAMAGEEFFECT].getCount()==0){
					if(Slot.getExist() == true && Main.Pressed == 3 ){
						MyMagic(boss);
						Slot.end();

						player.setGage(50);
						player.setMP(player.getMP()-10);
						Main.Pressed = 0;
						Main.Menu[3].setText("逃げる");
						Main.Menu[1].setText("魔法");
					}else{
						Main.Pressed = 3;
						Slot.start(Slot.Battle);
						Main.Menu[3].setText("キャンセル");
						Main.Menu[1].setText("押すと発動！");
					}
				}

				break;
			case 3:
				break;
			case 4:

				break;
			case 5:
				player.UpLevel(1);
				EnemyEncount.disEncount();
				break;
			}
			break;

		case 7: //盗賊
			switch(Main.Scene){
			case 0:
				// In battle, an item is used only when no attack or magic press is pending.
				player.useFieldItem();

				break;
			case 1:
				if(Main.Pressed != 1 && Main.Pressed != 3)
					player.useItem();
				break;
			case 2:
				if(Main.Pressed != 1 && Main.Pressed != 3)
					player.useItem();
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				player.UpLevel(2);
				EnemyEncount.disEncount();
				break;
			}
			break;

		case 8: //逃げる
			switch(Main.Scene){
			case 0:
				break;
			case 1:

				// With nothing pending and a gauge above 100, the first press starts the escape
				// slot with Pressed 0. A second press while that slot is shown resolves the
				// escape.
				if(Main.Pressed != 1 && Main.Pressed != 3){
					if(player.getGage() >100){
						if(Slot.getExist() == true && Main.Pressed == 0){

							// Escape succeeds when the slot number is divisible by 2 or 3: 4 or 9
							// succeed, while 1 or 5 fail. On failure the enemy hits for ATK−DEF,
							// and a knockout sends the player underground and refills the enemy's
							// HP.
							if(Slot.getNumber() %2 !=0 && Slot.getNumber() %3 !=0){
								enemy.Attack(player, (enemy.getATK()-player.getDEF()));
								if(player.getHP() <=0){
									player.goUnderGround();
									enemy.setHP(enemy.getMAXHP());
								}

								Slot.end();

								player.effect[Effect.FAILUREEFFECT].setCount(10);
								System.out.println("失敗！");
							}else{
								System.out.println("成功！");
								Slot.end();
								player.effect[Effect.SUCCESSEFFECT].setCount(10);
								EnemyEncount.disEncount();
							}
						}else{
							Main.Pressed = 0;
							Slot.start(Slot.Escape);
						}
					}
				}else{
					// A pending attack or magic is cancelled: the slot closes and both labels
					// return.
					Main.Pressed = -1;
					Slot.end();
					Main.Menu[3].setText("逃げる");
					Main.Menu[1].setText("魔法");
				}

				break;
			case 2:
				// Against the boss this command only cancels; there is no escape attempt.
				if(Main.Pressed == 1 || Main.Pressed == 3){
					Main.Pressed = -1;
					Slot.end();
					Main.Menu[3].setText("逃げる");
					Main.Menu[1].setText("魔法");
				}


				break;
			case 3:

				break;
			case 4:

				break;
			case 5:
				player.UpLevel(3);
				EnemyEncount.disEncount();
				break;
			}
			break;
		}
	}

	void MyAttack(Enemy e){
		// Slot number × ATK − target DEF; for example, 3 × 5 − 4 = 11.
		player.damage = Slot.getNumber()*player.getATK() - e.getDEF();
		System.out.println("自分の攻撃");
		player.Attack(e, player.damage);
		if(e.getHP() <=0){
			// A defeated boss goes to BossResult; any other enemy goes to Result.
			if(e instanceof Boss){
				BossResult();
			}else{
				Result();
			}
		}
	}

	void MyMagic(Enemy e){
		// MAG × (1 + 10·random), truncated, ranging from MAG up to just under 11·MAG. For MAG 4
		// and random 0.25, damage is 4 × 3.5 = 14.
		player.damage =(int)(player.getMAG()*(1+10*Math.random()));
		System.out.println("自分の攻撃");
		player.Attack(e, player.damage);
		if(e.getHP() <=0){
			if(e instanceof Boss){
				BossResult();
			}else{
				Result();
			}
		}
	}

	/**
	 * Adds the field enemy's EXP. At or above NextEXP it relabels the menu with four class choices
	 * and switches to scene 5, leaving the encounter open until that choice. Otherwise the
	 * encounter ends here.
	 */
	private void setEXP(){
		player.setEXP(player.getEXP()+enemy.getEXP());
		if(player.getEXP() >=player.NextEXP()){
			player.effect[Effect.LEVELEFFECT].setCount(30);
			Main.Menu[0].setText("戦士タイプ");
			Main.Menu[1].setText("魔法タイプ");
			Main.Menu[2].setText("盗賊タイプ");
			Main.Menu[3].setText("ランダム");
			Main.Scene = 5;
		}else{
			EnemyEncount.disEncount();
		}
	}

	void Result(){
		player.effect[Effect.RESULTEFFECT].setCount(30);
		System.out.println("スラムイを倒した");
		// Resets the same enemy object for the next fight: full HP, starting gauge 50–99, and a
		// new status.
		enemy.setHP(enemy.getMAXHP());
		enemy.setGage((int)(Math.random()*50)+50);
		enemy.setStatus();
		setEXP();
	}

	void BossResult(){
		// Beating the boss on LEVEL1 clears the game, and on HELL it returns the player to the
		// ground. On LEVEL2 neither happens. The boss is then refilled with a gauge of 0–49.
		if(Main.Stage == Map.LEVEL1){
			EnemyEncount.gameClear();
			System.out.println("ボス倒した");
		}else if(Main.Stage == Map.HELL){
			System.out.println("上の階層へ");
			player.goGround();
		}
		boss.setHP(boss.getMAXHP());
		boss.setGage((int)(Math.random()*50));
	}

	void getEvent(){
		// One draw decides both events. Below 0.1 starts an encounter; from 0.1 to 0.2 opens an
		// item slot, but only if the player holds fewer than 10 items. Any other draw does
		// nothing.
		double encount = Math.random();
		if(encount < 0.1){
			EnemyEncount.Encount();
		}else if(encount <0.2 && player.ItemNumber() <10){
			Slot.ChangeItemSlot();
			Slot.start(Slot.ITEM);
		}
	}
}
