/*
 * Holds an item's grid position and whether it exists, which starts false.
 */
package main;

public class Item {

	Item(){
		}

	int x;
	int y;
	boolean exist = false;

	void setExist(boolean b){
		exist=b;
	}
	/**
	 * アイテムが存在するかの返答
	 * @return　true=有り / false=無し
	 */
	boolean getExist(){
		return exist;
	}


}
