/*
 * A Player whose constructor sets EXP to 1 and whose reported ATK is one above the stored value.
 */
package main;

/**
 * エネミークラス
 * 
 * モンスターの個別データを扱い、
 * Playerクラスから継承しています
 *
 */
public class Enemy extends Player{

	/**
	*コンストラクタ
	*/
	Enemy(){
		setEXP(1);
	}

	/**
	 * type flips to 1; on the next call the enemy levels up and type returns to 0.
	 */
	void setStatus(){
		if(type==0){
			type=1;
		}else{
			UpLevel();
			type=0;
		}
	}

	/**
	* 攻撃力を返します
	* @return　ATK+1の攻撃力
	*/
	@Override
	int getATK() {
		return ATK+1;
	}

	/**
	 * エネミーレベルアップ
	 * 一律で上昇します。
	 */
	void UpLevel(){
	setLEVEL(getLEVEL()+1);
	setMAXHP(getMAXHP()+2);
	setMAXMP(getMAXMP()+1);
	setHP(getMAXHP());
	setMP(getMAXMP());
	setATK(getATK()+1);
	setDEF(getDEF()+1);
	}
}
