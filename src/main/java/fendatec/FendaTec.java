/*
 * Keeps a ring of command_Number points spaced evenly on a circle of radius r around (x, y) and
 * turned by RingTheta radians, for a caller to draw. The rotation methods change only RingTheta.
 * The stored coordinates move only when update or InisetR recomputes them, so callers rotate first
 * and update after. rightRotation advances only while count is below maxcount, so the caller
 * drives a stepping cycle through count.
 */
package fendatec;

import java.awt.Image;

public class FendaTec {
private int command_Number;
private double x;//ring_systemの中心座標
private double y;//ring_systemの中心座標
private double r;//ring_systemの半径
private double[] array_x;//コマンドx座標
private double[] array_y;//コマンドy座標
private boolean RingFlag;								//回すフラッグ
private int RingPosition;								//前，左，右基準位置
public double RingVelocity;							//ringの回転速度
private double RingCount;								//ringを回す長さ
public double RingTheta;								//基準位置
private Image img;										//イメージ
private int count;
public static int maxcount=10;

public FendaTec(int i,int ini_x,int ini_y,int tr){
	setCommand_Number(i);
	setX(ini_x);
	setY(ini_y);
	// Starting count at maxcount leaves rightRotation idle until a caller sets count lower.
	count=maxcount;
	array_x=new double[i];
	array_y=new double[i];
	r=tr;
	// Runs last because it reads x, y and r; ResetRing relies on those keeping their values.
	InisetR();
}

public void setImage(Image image){
	img=image;
}

public Image getImage(){
	return img;
}

public void ResetRing(int e){
	setCommand_Number(e);
	array_x=new double[e];
	array_y=new double[e];
	InisetR();
}

/**
 * The commands stand k*360/command_Number degrees apart. Example: 12 commands give 0, 30, 60...;
 * 7 give 0, 51.4, 102.9...
 */
void InisetR(){
	try{
		for(int k=0;k<array_x.length;k++){
			array_x[k]=x+r*Math.cos((getRingTheta())+k*360.0/command_Number*Math.PI/180);
			array_y[k]=y+r*Math.sin((getRingTheta())+k*360.0/command_Number*Math.PI/180);
		}
	}catch(IndexOutOfBoundsException l){
		System.out.println("IndexOutOfBoundsException");
	}
}

public int getCommand_Number(){
	return command_Number;
}

void setCommand_Number(int k){
	command_Number=k;
}

public double getX(){
	return x;
}
public double getY(){
	return y;
}

void setX(int k){
	x=k;
}
void setY(int k){
	y=k;
}

public boolean getRingFlag(){
	return RingFlag;
}

public void setRingFlag(boolean b){
	RingFlag=b;
}

public int getRingPosition(){
	return RingPosition;
}

public double getRingCount(){
	return RingCount;
}

public void setRingCount(double k){
	RingCount=k;
}

public void setRingPosition(int i){
	RingPosition=i;
}

public double getRingTheta(){
	return RingTheta;
}

public void setRingTheta(double i){
	RingTheta=i;
}

public double getarray_x(int k){
	return array_x[k];
}

public double getarray_y(int k){
	return array_y[k];
}

public void rightRotation(){
	// With 12 commands and maxcount 10, dTheta is pi/3 (two slots, 60 degrees) and each call adds
	// pi/30, so ten counted calls turn the ring two slots.
	double dTheta=4*Math.PI/command_Number;	
	if(count<maxcount){
		double theta =dTheta/maxcount;
		setRingTheta(getRingTheta()+theta);
	}

}

public void leftRotation(){
	// Moves back one whole slot at once, with no count check.
	double theta =2*Math.PI/command_Number;
	setRingTheta(getRingTheta()-theta);
}

public void update(){
	for(int k=0;k<array_x.length;k++){
		array_x[k]=x+r*Math.cos((getRingTheta())+k*360.0/command_Number*Math.PI/180);
		array_y[k]=y+r*Math.sin((getRingTheta())+k*360.0/command_Number*Math.PI/180);
	}

}

public int getCount() {
	return count;
}

public void setCount(int count) {
	this.count=count;
}

}
