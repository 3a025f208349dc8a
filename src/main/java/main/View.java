/*
 * Draws the game on a Swing panel and also advances its timed state. The constructor loads the
 * sprite sheets and starts a 100 ms timer whose handler calls update and then repaint, so every
 * tick steps the state and then draws it. update runs the slot, steps the effect counters of the
 * player, enemy and boss, fills the battle gauges through Damage, turns the magic ring and cycles
 * the shared count that picks animation frames. paintComponent branches on Main.Scene to draw
 * exploration, battle, boss, clear, game-over, level-up or help screens. update and drawing use
 * player, enemy, boss and map without null checks, so setPlayer, setEnemy and setMap must be
 * called before the first tick.
 */
package main;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import fendatec.FendaTec;

	public class View extends JPanel{
		private static final long serialVersionUID = 1L;
		private Player player;
		private Enemy enemy;
		private Boss boss;
		FendaTec ring;
		Image numberimg,mapimage,item;
		Image[] enemyimage,fieldimage,bossimage;
		Thread thread;
		Timer MyTimer;
		/**
		 * Animation clock stepped once per tick through 0..100 and then back to 0; drawing uses
		 * count%5 for three-frame sprites and count%10 for blinking map tiles.
		 */
		private int count=0;
		private Map map;
		Image back;
		/**
		 * Layout in pixels: idx/idy are the item cell size, ix is the step between slot cells and
		 * iy their top, dx a horizontal shift, adx the width of a number glyph, mx the map's left
		 * edge, mix the map cell size, and ady (equal to idy, 50) the vertical step of the
		 * attack-number reel.
		 */
		private int idx=50,idy=50,ix=50,iy=120,
				dx=0,adx=25,
				mx=250,mix=20,
				ady=idy;
		private Font fo;
		View(){
			this.setDoubleBuffered(true);
			fo = new Font("SansSerif", Font.BOLD, 22);
			// The ring supplies the positions and frame counter for the magic slot drawn in
			// drawSlot case 3 and turned in update.
			this.ring = new FendaTec(4, 250,150, 50);
			enemyimage=new Image[2];
			fieldimage=new Image[2];
			bossimage=new Image[2];
			// Paths are relative to the working directory; if one read throws, the images after it
			// are never loaded and stay null, the stack trace is printed and construction
			// continues.
			try {
				enemyimage[0]=ImageIO.read(new File("image/enemy0.png"));
				enemyimage[1]=ImageIO.read(new File("image/enemy1.png"));
				fieldimage[0]=ImageIO.read(new File("image/field.png"));
				fieldimage[1]=ImageIO.read(new File("image/field1.png"));
				item=ImageIO.read(new File("image/item.png"));
				numberimg=ImageIO.read(new File("image/number.png"));
				mapimage=ImageIO.read(new File("image/map.png"));
				bossimage[0]=ImageIO.read(new File("image/boss0.png"));
				bossimage[1]=ImageIO.read(new File("image/boss1.png"));
				ring.setImage(ImageIO.read(new File("image/magic0.png")));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// The Swing timer fires on the event thread about ten times a second; update comes
			// before repaint so each frame shows the state just advanced.
			MyTimer= new Timer(100, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					update();
					repaint();
				}
			});
			MyTimer.start();
		}
		static ImageIcon createImage(String s) {
			return new ImageIcon(s);
		}
		 void setPlayer(Player p) {
			 player=p;
		}
		 void setEnemy(Enemy e , Boss b) {
			 this.enemy=e;
			 boss=b;
		}
		public void setMap(Map map) {
			this.map=map;
		}
		public void paintComponent(Graphics g) {
			// Setting the font here gives every drawString in the scene methods the 22-point bold
			// face.
			g.setFont(fo);
			drawMain(g);
		}
		void drawMain(Graphics buffer) {
			// Main.Stage indexes the two-element image arrays, so it must be 0 or 1.
			buffer.drawImage(fieldimage[Main.Stage], 0, 0,500,250,this);
			switch(Main.Scene) {//シーンの設定
			case 0://探索シーン
				Menu(buffer,500);
				drawMap(buffer,Main.Stage);
				buffer.setColor(Color.WHITE);
				// Each message appears while its effect counter is above zero, drawn at a base y
				// plus the counter, so it moves one pixel for each step the counter takes.
				if(player.effect[Effect.RESULTEFFECT].getCount()>0) {
				buffer.drawString("勝利！", 100, 150+player.effect[Effect.RESULTEFFECT].getCount());}
				if(player.effect[Effect.LEVELEFFECT].getCount()>0) {
				buffer.drawString("レベルアップ！",50, 170+player.effect[Effect.LEVELEFFECT].getCount());}
				if(player.effect[Effect.ITEMGETEFFECT].getCount()>0) {
				buffer.drawString("薬草を手に入れた！", 50, 150+player.effect[Effect.ITEMGETEFFECT].getCount());}
				if(player.effect[Effect.ITEMUSEEFFECT].getCount()>0) {
				buffer.drawString("薬草を使った！", 50, 150+player.effect[Effect.ITEMUSEEFFECT].getCount());}
				if(player.effect[Effect.ITEMMISSEFFECT].getCount()>0) {
				buffer.drawString("宝箱はカラだった！", 25, 150+player.effect[Effect.ITEMMISSEFFECT].getCount());}
				if(player.effect[Effect.SKILLEFFECT].getCount()>0) {
					buffer.drawString("能力が上がった！！", 25, 150+player.effect[Effect.SKILLEFFECT].getCount());}
				if(player.effect[Effect.DAMAGEEFFECT].getCount()>0) {
					// A white copy offset by 2 px is drawn before the red text to give it a
					// shadow.
					buffer.setColor(Color.WHITE);
					buffer.drawString("ダメージを受けた！", 27, 150+player.effect[Effect.DAMAGEEFFECT].getCount()+2);
					buffer.setColor(Color.RED);
					buffer.drawString("ダメージを受けた！", 25, 150+player.effect[Effect.DAMAGEEFFECT].getCount());
				}
				if(player.effect[Effect.SUCCESSEFFECT].getCount()>0) {
					buffer.setColor(Color.RED);
					buffer.drawString("逃亡に成功！", 100, 150+player.effect[Effect.SUCCESSEFFECT].getCount());
				}
				if(player.effect[Effect.WALLEFFECT].getCount()>0) {
					buffer.setColor(Color.RED);
					buffer.drawString("壁だ！！", 100, 150+player.effect[Effect.WALLEFFECT].getCount());
				}
				// Exploration shows only the item reel; the battle scenes draw the slots that
				// match Main.Pressed.
				drawSlot(buffer, 2);
				break;
			case 1://戦闘シーン
				drawBattle(buffer);
				drawSlot(buffer, 0);
				drawSlot(buffer, 1);
				drawSlot(buffer,3);
				break;
			case 2://ボス戦シーン
				drawBossBattle(buffer);
				drawSlot(buffer, 1);
				drawSlot(buffer,3);
				break;
			case 3://ゲームクリアの画面
				buffer.setColor(Color.BLACK);
				// A 500x500 fill hides the field and the status panel behind the ending text.
				buffer.fillRect(0, 0, 500, 500);
				buffer.setColor(Color.WHITE);
				buffer.drawString("Game Clear！", 100, 20);
				buffer.drawString("ドラゴンは形を崩し", 100, 40);
				buffer.drawString("ひとつの宝石へと姿を変えた。", 100, 60);
				buffer.drawString("この宝石がどんな願いも叶える", 100, 80);
				buffer.drawString("ルビーアイである・・・。", 100, 100);
				buffer.drawString("何を望むか・・・？", 100, 120);
				buffer.drawString("・今後のバージョンアップで", 100, 140);
				buffer.drawString("・隠し要素を追加する予定", 100, 160);
				buffer.drawString("・Thank you ", 100, 180);
				buffer.drawString("・for playing!", 100, 200);
				break;
			case 4://ゲームオーバーの画面
				buffer.setColor(Color.BLACK);
				buffer.fillRect(0, 0, 500, 500);
				buffer.setColor(Color.RED);
				buffer.drawString("GameOver！", 100, 100);
				buffer.drawString("戦いに敗れた・・・。", 100, 120);
				buffer.drawString("冒険者は灰となり闇に飲まれた。", 100, 140);
				buffer.drawString("○ではじめに戻る", 100, 160);
				buffer.drawString("", 100, 210);
				break;
			case 5://レベルアップの画面
				Menu(buffer,500);
				// Alpha 64 tints the screen green while leaving the status panel readable through
				// it.
				buffer.setColor( new Color(0,255,0,64));
				buffer.fillRect(0, 0, 500, 500);
				buffer.setColor(Color.WHITE);
				buffer.drawString("LEVEL UP！", 100, 100);
				buffer.drawString("戦士タイプ：力＋HP", 100, 120);
				buffer.drawString("魔法タイプ：魔力＋MP", 100, 140);
				buffer.drawString("盗賊タイプ：素早さ", 100, 160);
				buffer.drawString("", 100, 210);
				break;
			case 6://ゲーム説明の画面
				Menu(buffer,500);
				// Alpha 220 leaves the screen behind nearly hidden under the help text.
				buffer.setColor(new Color(0,0,255,220));
				buffer.fillRect(0, 0, 500, 500);
				buffer.setColor(Color.WHITE);
				buffer.drawString("ゲームの目的と操作説明", 10, 30);
				buffer.drawString("目的：探索・育成をし、奥のドラゴンを倒す", 10, 50);
				buffer.drawString("攻撃：ゲージが溜まったら行動可能", 10, 70);
				buffer.drawString("道具：薬草でHP回復する", 10, 90);
				buffer.drawString("魔法：相手の防御無視攻撃", 10, 110);
				buffer.drawString("マップ：赤マスはプレイヤーの位置", 10, 130);
				buffer.drawString("マップ：黄マスはボスの位置", 10, 150);
				buffer.drawString("マップ：青マスは宝箱の位置", 10, 170);
				buffer.drawString("マップ：自動生成マップ", 10, 190);
				break;
				default:
					break;
				}
		}
		void drawBattle(Graphics buffer) {
			Menu(buffer,500);
			// The enemy sheet holds 100 px frames: columns 0-2 idle, 3-5 hit; count%5 of 0 picks
			// the first frame, 1-2 the second and 3-4 the third.
			if(enemy.effect[Effect.DAMAGEEFFECT].getCount()>0) {
				if(count%5<1) {
			buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,300,0,400,100,this);
				}else if(count%5<3) {
					buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,400,0,500,100,this);
				}else {
					buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,500,0,600,100,this);
				}
				buffer.setColor(Color.WHITE);
				// The damage number is drawn white and then blue one pixel up-left, at a y of 120
				// plus twice the enemy's damage counter, so at counter 10 it sits at y 140.
				buffer.drawString(player.damage+"", 201, 121+enemy.effect[Effect.DAMAGEEFFECT].getCount()*2);
				buffer.setColor(Color.BLUE);
				buffer.drawString(player.damage+"", 200, 120+enemy.effect[Effect.DAMAGEEFFECT].getCount()*2);
			}else if(enemy.effect[Effect.ATKEFFECT].getCount()>0) {
				if(count%5<1) {
					// During an attack the idle frames are also moved 20 px left and 10 px down
					// per frame, so the enemy lunges toward the player's side.
					buffer.drawImage(enemyimage[Main.Stage],220,120,320,220,0,0,100,100,this);
				}else if(count%5<3) {
					buffer.drawImage(enemyimage[Main.Stage],200,130,300,230,100,0,200,100,this);
				}else {
					buffer.drawImage(enemyimage[Main.Stage],180,140,280,240,200,0,300,100,this);
				}
			}else {
				if(count%5<1) {
				buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,0,0,100,100,this);
				}else if(count%5<3) {
					buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,100,0,200,100,this);
				}else {
					buffer.drawImage(enemyimage[Main.Stage],200,100,300,200,200,0,300,100,this);
				}
			}
			buffer.setColor(Color.WHITE);
			buffer.fillRect(200, 200, 100, 10);
			buffer.setColor(Color.BLUE);
			// Bar width is HP scaled to 100 px with integer division, e.g. 37 of 120 HP gives
			// 3700/120 = 30 px; a MAXHP of zero would throw ArithmeticException.
			buffer.fillRect(200, 200, enemy.getHP()*100/enemy.getMAXHP(),10);
			if(player.effect[Effect.MISSEFFECT].getCount()>0) {
				buffer.setColor(Color.BLUE);
				buffer.drawString("攻撃ミス！", 100, 150+player.effect[Effect.MISSEFFECT].getCount());}
			if(player.effect[Effect.FAILUREEFFECT].getCount()>0) {
				buffer.setColor(Color.RED);
				buffer.drawString("逃亡に失敗した！", 100, 180+player.effect[Effect.FAILUREEFFECT].getCount());}
			if(player.effect[Effect.DAMAGEEFFECT].getCount()>0) {
				buffer.setColor(Color.WHITE);
				buffer.drawString("ダメージを受けた！", 27, 150+player.effect[Effect.DAMAGEEFFECT].getCount()+2);
				buffer.setColor(Color.RED);
				buffer.drawString("ダメージを受けた！", 25, 150+player.effect[Effect.DAMAGEEFFECT].getCount());
			}
			// A gauge above 100 means the player may give a command; the bar below is as many
			// pixels wide as the gauge.
			if(player.getGage()<=100) {
				buffer.setColor(Color.BLUE);
				buffer.drawString("コマンド入力不可",250,25);
			}else {
				buffer.setColor(Color.RED);
				buffer.drawString("コマンド入力可能",250,25);
			}
			buffer.fillRect(250, 30, player.getGage(), 25);
		}
		void drawBossBattle(Graphics buffer) {
			Menu(buffer,500);
			// The boss uses the same six-frame layout as the enemy but scales each 100 px frame to
			// 300x300 at the panel's top.
			if(boss.effect[Effect.DAMAGEEFFECT].getCount()>0) {
				if(count%5<1) {
					buffer.drawImage(bossimage[Main.Stage],200,0,500,300,300,0,400,100,this);
					}else if(count%5<3) {
						buffer.drawImage(bossimage[Main.Stage],200,0,500,300,400,0,500,100,this);
					}else {
						buffer.drawImage(bossimage[Main.Stage],200,0,500,300,500,0,600,100,this);
					}
					buffer.setColor(Color.WHITE);
					buffer.drawString(player.damage+"", 201, 121+boss.effect[Effect.DAMAGEEFFECT].getCount()*2);
					buffer.setColor(Color.BLUE);
					buffer.drawString(player.damage+"", 200, 120+boss.effect[Effect.DAMAGEEFFECT].getCount()*2);
			}else if(count%5<1) {
				buffer.drawImage(bossimage[Main.Stage],200,0,500,300,0,0,100,100,this);
			}else if(count%5<3) {
				buffer.drawImage(bossimage[Main.Stage],200,0,500,300,100,0,200,100,this);
			}else {
				buffer.drawImage(bossimage[Main.Stage],200,0,500,300,200,0,300,100,this);
			}
			if(player.effect[Effect.MISSEFFECT].getCount()>0) {
				buffer.setColor(Color.BLUE);
				buffer.drawString("攻撃ミス！", 100, 150+player.effect[Effect.MISSEFFECT].getCount());}
			if(player.effect[Effect.FAILUREEFFECT].getCount()>0) {
				buffer.setColor(Color.RED);
				buffer.drawString("逃亡に失敗した！", 100, 150+player.effect[Effect.FAILUREEFFECT].getCount());}
			if(player.effect[Effect.DAMAGEEFFECT].getCount()>0) {
				buffer.setColor(Color.WHITE);
				buffer.drawString("ダメージを受けた！", 27, 150+player.effect[Effect.DAMAGEEFFECT].getCount()+2);
				buffer.setColor(Color.RED);
				buffer.drawString("ダメージを受けた！", 25, 150+player.effect[Effect.DAMAGEEFFECT].getCount());
			}
			if(player.getGage()<=100) {
				buffer.setColor(Color.BLUE);
				buffer.drawString("コマンド入力不可",250,25);
			}else {
				buffer.setColor(Color.RED);
				buffer.drawString("コマンド入力可能",250,25);
			}
			buffer.fillRect(250, 30, player.getGage(), 25);
		}
		/**
		 * Fills the left half of a panel of width size with the player's stats; at 500 the panel
		 * is 250 px wide and the box 230 px.
		 */
		void Menu(Graphics buffer,int size) {
			buffer.setColor(Color.BLACK);
			buffer.fillRect(0, 0, size/2, 500);
			buffer.setColor(Color.WHITE);
			buffer.drawRect(10, 10, size/2-20, 200);
			buffer.drawString("Lv: "+player.getLEVEL(), 20, 35);
			buffer.drawString("(EXP:"+player.getEXP()+"/"+player.NextEXP()+")", 120, 35);
			buffer.drawLine(10, 40, 240, 40);
			buffer.drawString("HP:"+player.getHP()+"/"+(player.getMAXHP()), 20, 60);
			buffer.drawString("MP:"+player.getMP()+"/"+(player.getMAXMP()), 20, 80);
			buffer.drawString("ATK:"+player.getATK(), 20, 100);
			buffer.drawString("MAG:"+player.getMAG(), 20, 120);
			buffer.drawString("DEF:"+player.getDEF(), 20, 140);
			buffer.drawString("SPD:"+player.getSPEED(), 20, 160);
			buffer.drawString("ITEM:"+player.ItemNumber()+"/10", 20, 180);
		}
		void drawMap(Graphics buffer,int stage) {
			// Nothing is drawn unless the map reports it is shown.
			if(map.isShow()) {
			// k is the map column and l the row.
			for(int k=0;k<map.map[stage].length;k++)
				for(int l=0;l<map.map[stage][k].length;l++) {
					if(map.map[stage][k][l]==MapUnit.FREE) {
						// Cell (k, l) covers x from mx+k*mix and y from l*mix, e.g. k=3, l=2 gives
						// x 310-330 and y 40-60; the source is a 10 px column of mapimage picked
						// by the tile kind.
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,0, 0,10,10,this);
					}
					else if(map.map[stage][k][l]==MapUnit.PASSED) {
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,20, 0,30,10,this);
					}
					else if(map.map[stage][k][l]==MapUnit.WALL) {
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,30, 0,40,10,this);
					}
					else if(map.map[stage][k][l]==MapUnit.END) {
						// Blinks: for counts whose last digit is 0-3 the end tile shows, otherwise
						// a free tile.
						if(count%10<4) {
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,40, 0,50,10,this);
						}else {
							buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,0, 0,10,10,this);
						}
					}
					else if(map.map[stage][k][l]==MapUnit.UP) {
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,50, 0,60,10,this);
					}
					else if(map.map[stage][k][l]==MapUnit.DOWN) {
						buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,60, 0,70,10,this);
					}
					else if(map.map[stage][k][l]==MapUnit.ITEMBOX) {
						if(count%10<4) {
							buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,70, 0,80,10,this);
							}else {
								buffer.drawImage(mapimage, mx+k*mix,l*mix, mx+(k+1)*mix,(l+1)*mix,80, 0,90,10,this);
							}
						}
				}
			// The player is drawn after the grid so it covers its cell; for counts ending in 8 or
			// 9 it uses the same tile as a passed cell, making it flash.
			if(count%10<8) {
				buffer.drawImage(mapimage, mx+player.getX()*mix,player.getY()*mix, mx+(player.getX()+1)*mix,(player.getY()+1)*mix,10, 0,20,10,this);
			}else {
					buffer.drawImage(mapimage, mx+player.getX()*mix,player.getY()*mix, mx+(player.getX()+1)*mix,(player.getY()+1)*mix,20, 0,30,10,this);
				}
			}
		}
		void drawSlot(Graphics buffer,int slot) {
			switch(slot) {
			case 0:
				// Shows 成功 when the slot number is divisible by 2 or 3, e.g. 4 or 9 succeed while
				// 5 or 7 fail.
				if(Slot.getExist()&&Main.Pressed==0) {
					buffer.setColor(Color.BLACK);
					buffer.fillRect(100, 130, 100, 50);
					buffer.setColor(Color.WHITE);
					if(Slot.getNumber()%3==0||Slot.getNumber()%2==0) {
						
						buffer.drawString("成功", 100, 150);
					}else {
						buffer.drawString("失敗", 100, 150);
					}
				}
				break;
			case 1:
				if(Slot.getExist()&&Main.Pressed==1) {
					// The five numbers from offset -2 to 2 step down diagonally: cell i starts at
					// x ix*i and y iy+(i-2)*ady, so the centre is at (100,120); each glyph is a
					// 16x32 column of the number sheet.
					buffer.drawImage(numberimg, ix*0-dx, iy-2*ady, ix*0+adx-dx, iy+idy-2*ady,16*Slot.getAttackNumber(-2), 0, 16*(Slot.getAttackNumber(-2)+1),32,this);
					buffer.drawImage(numberimg, ix*1-dx, iy-1*ady, ix*1+adx-dx, iy+idy-1*ady,16*Slot.getAttackNumber(-1), 0, 16*(Slot.getAttackNumber(-1)+1),32,this);
					buffer.setColor(Color.RED);
					// The red rounded box marks the centre number that the reel lands on.
					buffer.fillRoundRect(ix*2, iy, 25, 60, 50, 50);
					buffer.drawImage(numberimg, ix*2-dx, iy, ix*2+adx-dx, iy+idy,16*Slot.getAttackNumber(0), 0, 16*(Slot.getAttackNumber(0)+1),32,this);
					buffer.drawImage(numberimg, ix*3-dx, iy+1*ady, ix*3+adx-dx, iy+idy+1*ady,16*Slot.getAttackNumber(1), 0, 16*(Slot.getAttackNumber(1)+1),32,this);
					buffer.drawImage(numberimg, ix*4-dx, iy+2*ady, ix*4+adx-dx, iy+idy+2*ady,16*Slot.getAttackNumber(2), 0, 16*(Slot.getAttackNumber(2)+1),32,this);
				}
				break;
			case 2:
				if(Slot.getExist()) {
					// The item reel is horizontal; each icon is a 50x50 tile of the item sheet at
					// column 50*n.
					buffer.drawImage(item, ix*0-dx, iy, ix*0+idx-dx, iy+idy,50*Slot.getItemNumber(-2), 0, 50*(Slot.getItemNumber(-2)+1),50,this);
					buffer.drawImage(item, ix*1-dx, iy, ix*1+idx-dx, iy+idy,50*Slot.getItemNumber(-1), 0, 50*(Slot.getItemNumber(-1)+1),50,this);
					buffer.setColor(Color.RED);
					// The 60x60 red square sits 5 px around the centre cell at (100,120) to
					// highlight it.
					buffer.fillRect(ix*2-5, iy-5, 60, 60);
					buffer.drawImage(item, ix*2-dx, iy, ix*2+idx-dx, iy+idy,50*Slot.getItemNumber(0), 0, 50*(Slot.getItemNumber(0)+1),50,this);
					buffer.drawImage(item, ix*3-dx, iy, ix*3+idx-dx, iy+idy,50*Slot.getItemNumber(1), 0, 50*(Slot.getItemNumber(1)+1),50,this);
					buffer.drawImage(item, ix*4-dx, iy, ix*4+idx-dx, iy+idy,50*Slot.getItemNumber(2), 0, 50*(Slot.getItemNumber(2)+1),50,this);
				}
				break;
			case 3:
				if(Slot.getExist()&&Main.Pressed==3) {
					for(int i=0;i<ring.getCommand_Number();i++) {
						// Each ring position gets a 25x25 copy of a 120 px frame chosen by the
						// ring's count%5.
						buffer.drawImage(ring.getImage(),(int)(ring.getarray_x(i)),(int)(ring.getarray_y(i)),(int)(ring.getarray_x(i))+25,(int)(ring.getarray_y(i))+25,120*(ring.getCount()%5),0,120*(ring.getCount()%5+1),120,this);
					}
				}
			}
		}
		void update() {
			// Order: the slot runs first, effect counters step next, then gauges and attacks, then
			// the ring and the clock.
			Slot.run();
			for(int k=0;k<player.effect.length;k++) {
				player.effect[k].decrease();
			}
			for(int k=0;k<enemy.effect.length;k++) {
				enemy.effect[k].decrease();
			}
			for(int k=0;k<boss.effect.length;k++) {
				boss.effect[k].decrease();}
			// Gauges only move in battle (scene 1) or boss battle (scene 2).
			if(Main.Scene==1) {
				Damage(enemy);
			}else if(Main.Scene==2) {
				Damage(boss);
			}
			if(Main.Pressed==3) {
				// While Main.Pressed is 3 the ring turns one step a tick and feeds its position to
				// the slot as the magic number until its count reaches FendaTec.maxcount, then the
				// count returns to 0.
				if(ring.getCount()<FendaTec.maxcount) {
					ring.rightRotation();
					ring.update();
					Slot.setMagicNumber(ring.getRingPosition());
					ring.setCount(ring.getCount()+1);
				}else {
					ring.setCount(0);
				}
			}
			// count takes 101 values, so after 100 it wraps to 0 and both 100 and 0 give a last
			// digit of 0.
			if(count<100) {
				count++;
			}else {
				count=0;
			}
		}
		void Damage(Enemy e) {
			// Gauges freeze while either side's damage effect is still running, so the hit
			// animation plays out before the next attack.
			if(player.effect[Effect.DAMAGEEFFECT].getCount()<=0&&e.effect[Effect.DAMAGEEFFECT].getCount()<=0) {
				// Both gauges grow by their SPEED only while neither is past 100, so whichever
				// side fills first stops the other.
				if(player.getGage()<=100&&e.getGage()<=100) {
					player.setGage(player.getGage()+player.getSPEED());
					e.setGage(e.getGage()+e.getSPEED());
				}
				if(e.getGage()>100) {
					// (int)(1+Math.random()*2) is 1 or 2, so with ATK 10 and DEF 4 the hit is 6 or
					// 16; a DEF above the doubled ATK gives a negative value, which is passed on
					// as it is.
					int l=e.getATK()*(int)(1+ Math.random()*2)-player.getDEF();
					e.Attack(player,l);
					// After attacking, the enemy restarts from a random gauge of 0-49.
					e.setGage((int)(Math.random()*50));
					if(player.getHP()<=0) {
						// When the player falls to zero HP the player's zeroHP runs and the enemy
						// is healed to full.
						player.zeroHP();
						e.setHP(e.getMAXHP());
					}
				}
			}
		}
	}
