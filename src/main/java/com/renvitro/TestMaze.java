/*
 * Shows a generated maze in a Swing window. Each wall cell is drawn into an off-screen image as a
 * 15-pixel white square with a red outline, and the start and goal cells are then marked.
 */
package com.renvitro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestMaze extends JPanel {

	private static final long serialVersionUID = 1L;

	Maze maze;
	private Dimension size;
	private Image back;
	private Graphics buffer;
	int numberx, numbery;

	public static void main(String[] args) {
		TestMaze t=new TestMaze();
		JFrame jf=new JFrame();
		jf.add(t);
		jf.setTitle("MazeTest");
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jf.setSize(500,500);
		jf.setLocationRelativeTo(null);
		jf.setVisible(true);
	}

	TestMaze(){
		setSize(600,600);
		numberx=30;
		numbery=30;
		maze=new Maze(numberx,numbery);
		// size is read right after setSize, so the buffer stays 600x600 even though the frame is
		// 500x500.
		size=getSize();
	}

	@Override
	public void paintComponent(Graphics g){
		back=createImage(size.width,size.height);
		buffer=back.getGraphics();
		buffer.setColor(Color.black);
		buffer.fillRect(0,0,size.width,size.height);
		for(int i=0;i<maze.getLengthX();i++){
			for(int j=0;j<maze.getLengthY();j++){
				if(maze.getBlock(i,j)==1){
					buffer.setColor(Color.WHITE);
					buffer.fillRect(i*15,j*15,15,15);
					buffer.setColor(Color.RED);
					buffer.drawRect(i*15+1,j*15+1,13,13);
				}
			}
		}
		// スタート地点
		buffer.setColor(Color.red);
		// Cell (1,1) starts at pixel 15+1. The goal is cell (n-2,n-2): for n=31 that is pixel
		// 29*15+1 = 436.
		buffer.fillRect(16,16,13,13);
		// ゴール地点
		buffer.setColor(Color.blue);
		buffer.fillRect(15*(maze.getLengthY()-2)+1,15*(maze.getLengthY()-2)+1,13,13);
		g.drawImage(back,0,0,this);
	}
}
