/*
 * Generates a random maze by knocking over pillars on an odd-sized int grid, with 1 as wall and 0
 * as path, and keeps it in block for getBlock and the size getters.
 */
package com.renvitro;

public class Maze {

	public int[][] block;

	int[] dx = new int[4];
	int[] dy = new int[4];

	public Maze(int k, int l) {
		dx[1] = 1;
		dx[3] = -1;
		dy[0] = 1;
		dy[2] = -1;

		// 迷路の縦横は奇数にそろえる
		if (k % 2 == 0) {
			k++;
		}
		if (l % 2 == 0) {
			l++;
		}
		System.out.println(l);
		// With odd sizes, 30 becomes 31, so walls sit on indices 0 and 30 and pillars on even
		// indices 2 to 28.
		block = new int[k][l];
		System.out.println(block[0].length);
		makeMaze();
	}

	/**
	 * 棒倒し法で迷路を生成
	 */
	public void makeMaze() {
		for (int i = 0; i < block.length; i++) {
			for (int j = 0; j < block[i].length; j++) {
				block[i][j] = 0;
			}
		}
		// 外周を壁にする
		for (int i = 0; i < block.length; i++) {
			block[i][0] = 1;
			block[i][block[i].length - 1] = 1;
			for (int j = 0; j < block[i].length; j++) {
				block[0][j] = 1;
				block[block.length - 1][j] = 1;
			}
		}
		// 偶数座標に柱を立てる
		for (int i = 1; i <= block.length / 2 - 1; i++) {
			for (int j = 1; j <= block[i].length / 2 - 1; j++) {
				block[i * 2][j * 2] = 1;
			}
		}
		// 柱を倒す（最初の列は4方向、それ以降は3方向）
		for (int i = 1; i <= block.length / 2 - 1; i++) {
			for (int j = 1; j <= block[i].length / 2 - 1; j++) {
				if (i != 1) {
					boolean flag = true;
					while (flag) {
						int d = (int) (Math.random() * 3.0);
						if (block[i * 2 + dx[d]][j * 2 + dy[d]] == 0) {
							block[i * 2 + dx[d]][j * 2 + dy[d]] = 1;
							flag = false;
						}
					}
				} else {
					int d = (int) (Math.random() * 4.0);
					block[i * 2 + dx[d]][j * 2 + dy[d]] = 1;
				}
			}
		}
	}

	public int getBlock(int i, int j) {
		return block[i][j];
	}

	public int getLengthX() {
		return block.length;
	}

	public int getLengthY() {
		return block[0].length;
	}

}
