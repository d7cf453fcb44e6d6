/*
 * Keeps the screen width and height, 240 by 320, as package-shared statics.
 */
package game.birdhunt;

public final class ScreenSize {
	static int screenWidth = 240, screenHeight = 320;
}
