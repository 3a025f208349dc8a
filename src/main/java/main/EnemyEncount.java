/*
 * Static scene switches. Each method stops the MIDI track, starts another and sets Main.Scene: 1
 * for an encounter, 2 for a boss, 3 for clear, 4 for game over and 0 when back on the field.
 */
package main;

import sound.MidiSound;
import sound.SoundBox;

public class EnemyEncount {

	static EnemyEncount enemyEncount=new EnemyEncount();

	static void Encount(){
		SoundBox.singleton.playOneshot(3, 0);
		MidiSound.stop();
		MidiSound.playOneshot(2);
		Main.Scene=1;
	}

	public static void BossEncount(){
		MidiSound.stop();
		MidiSound.playOneshot(3);
		Main.Scene=2;
	}

	static void disEncount(){
		MidiSound.stop();
		if(Main.Stage==Map.LEVEL1){
			MidiSound.playOneshot(0);
		}else{
			MidiSound.playOneshot(1);
		}
		Main.Menu[0].setText("攻撃");
		Main.Menu[1].setText("魔法");
		Main.Menu[2].setText("道具");
		Main.Menu[3].setText("逃げる");
		Main.Scene=0;
	}

	public static void gameClear(){
		MidiSound.stop();
		MidiSound.playOneshot(4);
		Main.Scene=3;
	}

	public static void gameOver(){
		MidiSound.stop();
		MidiSound.playOneshot(1);
		Main.Scene=4;
	}

}
