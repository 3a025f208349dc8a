/*
 * Integer cell codes; movement compares neighbouring cells against WALL, END and ITEMBOX.
 */
package main;

public class MapUnit {

	/**
	 * Cell codes held in Map.map.
	 */
	static final int FREE = 0;
	static final int WALL = 1;
	static final int START = 2;
	static final int END = 3;
	static final int PASSED = 4;
	static final int UP = 5;
	static final int DOWN = 6;
	static final int ITEMBOX = 7;

	int element;
}
