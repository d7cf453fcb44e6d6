/*
 * Keeps the game's shared layout and state as mutable package-private statics: pixel positions and
 * sizes for panels, bars, buttons and text, a small font, and values such as lives, selection and
 * a running flag.
 */
package game.birdhunt;

import javax.microedition.lcdui.Font;

public final class GameLayout {

	// The large font is requested once but not kept
	static {
		Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_LARGE);
	}

	/**
	 * Static initialisers run in textual order, so this font is fetched after the block above.
	 */
	static Font smallFont = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);
	static int cellSize = 8;

	static int rowHeight = 19;
	static int labelOffset = 15;
	static byte startAngle = 45;

	static byte stepSize = 10;

	static int gridPadding = 8;
	static int hudTop = 70;
	static int hudBottom = 275;

	static byte maxAlpha = 100;

	static int offsetX = 0;
	static int offsetY = 0;

	static int clipMargin = -10;

	static int panelWidth = 176;
	static int panelHeight = 164;
	static int barWidth = 176;
	static int barHeight = 35;
	static int buttonY = 106;
	static int scrollX = 0;
	static int buttonWidth = 66;
	static int iconX = 129;
	static int iconY = 126;

	static int textWidth = 163;
	static int textX = 78;
	static int textY = 35;

	static int menuY = 75;

	static int borderWidth = 8;
	static int dotSize = 6;
	static int dotGap = 6;
	static int bottomBarY = 280;
	static int innerPadding = 8;
	static int titleY = 80;

	static int shadowOffset = 10;

	static byte dragMode = 1;
	static int frameCount = 4;

	/**
	 * Being non-final, these values can be changed at run time from anywhere in the package.
	 */
	static int selectedIndex = 0;
	static int lives = 3;

	static boolean isRunning = true;
	static int spawnInterval = 10;
}
