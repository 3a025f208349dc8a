/*
 * Runs a static slot-machine counter. Its last digit gives the rolled number, and its value
 * indexes the 12-entry ItemSlot table. start resets and arms it, run advances it while armed, and
 * end stops it; getInstance and update only forward to this static state.
 */
package main;

public final class Slot {
	public static final int Escape = 0;
	public static final int Battle = 1;
	public static final int ITEM = 2;
	private static int count = 0;
	private static boolean exist = false;
	private static int x = 0;
	private static int y = 0;
	private static int type = 0;
	static int[] ItemSlot =  { 1, 0, 4, 0, 1, 1, 1, 2, 0, 1, 1, 1 };
	private static int count2 = 0;//アイテムスロット用のカウンタ
	private static int magicnumber=0;
	private static final Slot instance = new Slot();
	static Slot getInstance() {
		return instance;
	}
	public static boolean getExist(){
		return exist;
	}
	public static int getCount(){
		return count;
	}
	
	public static int getX(){
		return x;
	}
	
	public static int getY(){
		return y;
	}
	
	public static int getType(){
		return type;
	}
	
	public static void setType(int t){
		type = t;
	}
	
	public void update() {
		run();
	}

	static void start(int k) {
		count2=0;
		count = 100;
		type = k;
		exist = true;
	}

	public static void run(){
		if(exist){
			if(type==ITEM){
				// Item spins advance count on every second call, half the speed of other types.
				if(count2 % 2==0){
					count++;
				}
				count2++;
			}else{
				count++;
			}

			// Wraps from 1001 back to 100, so the last digit jumps from 1 to 0.
			if(count > 1000){
				count = 100;
			}
			
			if(count2 > 1000){
				count2=100;
			}
		}
	}

	public static int getNumber(){
		return count % 10;
	}
	
	public static int getAttackNumber(int k){
		return (count + k) % 10;
	}
	public static int getMagicNumber() {
		return magicnumber;
	}
	
	public static int getItemNumber(int k){
		return ItemSlot[(count + k) % 12];
	}
	
	public static void ChangeItemSlot(){
		for(int k = 0;k<ItemSlot.length;k++){
			// About 90% of entries get 0 to 2 and the rest 2 to 4.
			if(Math.random()<0.9){
				ItemSlot[k]=(int)(Math.random()*3);
			}else{
				ItemSlot[k]=(int)(Math.random()*3)+2;
			}
		}
	}
	
	static void end() {
		exist = false;
	}

	public static void ChangeItemSlot(int i) {
		for(int k = 0;k<ItemSlot.length;k++){
				ItemSlot[k]=i;
		}
	}

	public static void setMagicNumber(int r) {
		magicnumber = r;
	}

}
