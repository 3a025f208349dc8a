/*
 * Holds the dungeon as three grids indexed map[stage][x][y], one per stage constant, and rebuilds
 * each one from a Maze generator. The constructor's literal layouts fix the 3×12×11 shape. setMaze
 * then overwrites each stage from maze.block, scatters item boxes and places the END cell.
 * Movement code reads the grid, and pass marks cells the player has stepped on.
 */
package main;

import com.renvitro.Maze;

public class Map {

	/**
	 * Sized 12 by 11; makeMaze runs on every setMaze call, and block is read right after it.
	 */
	Maze maze;

	/**
	 * First-index values of map; Main.Stage holds one of them and is used directly as that index.
	 */
	static final int HELL = 1;
	static final int LEVEL1 = 0;
	static final int LEVEL2 = 2;

	int map[][][];
	private boolean exist;
	private int numberx, numbery;

	Map() {
		map = new int[][][] {
				// 0
				{ { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 },
						{ 1, 0, 0, 1, 0, 1, 0, 1, 1, 0, 1 }, { 1, 0, 0, 1, 0, 1, 0, 1, 1, 0, 1 },
						{ 1, 0, 0, 0, 1, 1, 7, 1, 1, 0, 1 }, { 1, 0, 0, 0, 1, 7, 1, 0, 0, 0, 1 },
						{ 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 1 }, { 1, 0, 0, 0, 1, 0, 1, 0, 1, 1, 1 },
						{ 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1 }, { 1, 0, 0, 1, 1, 0, 1, 1, 1, 0, 1 },
						{ 1, 7, 0, 1, 0, 1, 5, 0, 3, 0, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }

				},
				// 1
				{ { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 0, 0, 0, 0, 0, 0, 0, 7, 1, 1 },
						{ 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1 }, { 1, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1 },
						{ 1, 0, 0, 0, 1, 1, 0, 0, 1, 1, 1 }, { 1, 0, 0, 7, 1, 0, 1, 0, 0, 1, 1 },
						{ 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 1 }, { 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1 },
						{ 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1 }, { 1, 7, 1, 0, 0, 1, 0, 1, 1, 3, 1 },
						{ 1, 7, 7, 0, 0, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }

				},
				// 2
				{ { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 0, 0, 0, 0, 0, 0, 0, 0, 6, 1 },
						{ 1, 0, 0, 1, 0, 1, 0, 1, 1, 0, 1 }, { 1, 0, 0, 1, 0, 1, 0, 1, 1, 0, 1 },
						{ 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 1 }, { 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1 },
						{ 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 1 }, { 1, 0, 0, 0, 1, 0, 1, 0, 1, 1, 1 },
						{ 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1 }, { 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1 },
						{ 1, 0, 0, 1, 0, 1, 0, 0, 3, 0, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }

				} };

		exist = true;
		numberx = 12;
		numbery = 11;
		maze = new Maze(numberx, numbery);

		// Prints the array dimensions: 3, 12 and 11.
		System.out.println(map.length);
		System.out.println(map[0].length);
		System.out.println(map[0][0].length);

		setMaze(LEVEL1);
		setMaze(HELL);
		setMaze(LEVEL2);

	}

	/**
	 * Both loops stop one short of the array length, so only rows 0–10 and columns 0–9 are copied
	 * from block, and row 11 and column 10 keep their literal wall values. Each copied FREE cell
	 * becomes an ITEMBOX with probability 0.1.
	 */
	void setMaze(int stage) {
		maze.makeMaze();
		for (int k = 0; k < map[0].length - 1; k++) {
			for (int l = 0; l < map[0][0].length - 1; l++) {
				map[stage][k][l] = maze.block[k][l];
				if (map[stage][k][l] == MapUnit.FREE) {
					double d = Math.random();
					if (d < 0.1) {
						map[stage][k][l] = MapUnit.ITEMBOX;
					}
				}
			}
		}

		// Set after the item roll, so the exit overrides both the generator and a box.
		map[stage][10][9] = MapUnit.END;

	}

	/**
	 * Overwrites any code, ITEMBOX included, so a box can be opened only once.
	 */
	void pass(int x, int y, int stage) {
		map[stage][x][y] = MapUnit.PASSED;
	}

	public boolean isShow() {
		return exist;
	}

	public void show() {
		exist = true;
	}

	public void disshow() {
		exist = false;
	}

}
