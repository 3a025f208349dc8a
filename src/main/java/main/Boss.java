/*
 * An Enemy subtype that adds nothing, inheriting all of Enemy's behaviour.
 */
package main;

public class Boss extends Enemy {
}
