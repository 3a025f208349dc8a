/*
 * Holds a countdown for a visual effect, plus integer codes for effect kinds. setCount starts the
 * countdown and each decrease call ticks it down by one, stopping at zero.
 */
package main;

public class Effect {
	int count;	//演出時間
	
	static final int DAMAGEEFFECT=0;
	static final int MISSEFFECT=1;	//ミスエフェクト
	static final int SUCCESSEFFECT=2;
	static final int FAILUREEFFECT=3;
	static final int RESULTEFFECT=4;	//結果エフェクト
	public static final int LEVELEFFECT=5;
	public static final int ITEMUSEEFFECT=6;		//アイテム
	public static final int ITEMGETEFFECT=7;		//アイテム
	public static final int ITEMMISSEFFECT=8;
	public static final int ATKEFFECT=9;
	public static final int SKILLEFFECT=10;
	
	public static final int WALLEFFECT=11;		//壁エフェクト
	
	/**
	 * カウントエフェクト
	 */
	void decrease(){
		if(count>0){
			count--;
		}
	}
	/**
	 * エフェクト時間セット
	 * @param x エフェクト時間
	 */
	void setCount(int x){
		count=x;
	}
	/**
	 * エフェクトカウント取得
	 */
	public int getCount(){
		return count;
	}
}
