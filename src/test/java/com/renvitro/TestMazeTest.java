/*
 * Runs TestMaze's main and finds the showing frame titled MazeTest. It paints that frame's first
 * component into a 600 by 600 image. It checks that the maze is 31 by 31 cells and that each
 * cell's centre pixel is white for block value 1 and black otherwise, with red at (1,1) and blue
 * at (29,29).
 */
package com.renvitro;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TestMazeTest {

	@Test
	public void drawsItsMazeWithStartAndGoal() throws Exception {
		TestMaze.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if ("MazeTest".equals(f.getTitle()) && f.isShowing()) {
				frame = (JFrame) f;
			}
		}
		TestMaze t = (TestMaze) frame.getContentPane().getComponent(0);
		assertEquals(31, t.maze.getLengthX());
		assertEquals(31, t.maze.getLengthY());
		BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		// invokeAndWait makes the painting finish on the Swing thread before any pixel is read.
		SwingUtilities.invokeAndWait(() -> t.paintComponent(img.getGraphics()));
		for (int i = 0; i < 31; i++) {
			for (int j = 0; j < 31; j++) {
				Color c = t.maze.getBlock(i, j) == 1 ? Color.WHITE : Color.BLACK;
				if (i == j && (i == 1 || i == 29)) {
					c = i == 1 ? Color.RED : Color.BLUE;
				}
				// Cells are 15 pixels square, so cell i is sampled at i * 15 + 7, e.g. cell 2 at
				// pixel 37.
				assertEquals(c.getRGB(), img.getRGB(i * 15 + 7, j * 15 + 7));
			}
		}
		frame.dispose();
	}
}
