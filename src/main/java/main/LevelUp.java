/*
 * A title-only JFrame kept as one eagerly created instance, reached through getInstance; show just
 * calls the JFrame version.
 */
package main;

import javax.swing.JFrame;

/**
 * レベルアップ画面のクラス
 */
public final class LevelUp extends JFrame{

	/**
	 * 直列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 */
	LevelUp(){
		setTitle("LevelUp");


	}
	/**
	 * インスタンス
	 */
	private static final LevelUp instance=new LevelUp();

	/**
	 * インスタンスゲッター
	 * @return　instanceの値
	 */
	static LevelUp getInstance(){
		return instance;
	}

	void start(){

	}

	@Override
	public void show(){
		super.show();
	}

}
