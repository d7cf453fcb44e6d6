package game.birdhunt;

import javax.microedition.lcdui.Graphics;

/**
 * The popup that shows the game menu over the screen. Mode 0 is closed, 1 shows the menu.
 */
public final class MenuController {

	static MenuController popup;
	byte mode = 1;
	GameMenu menu = new GameMenu();

	// The two items of the menu's current state, one under the other in mid-screen.
	final void draw(Graphics g) {
		int y = ScreenSize.screenHeight / 2 - GameConfig.rowHeight;
		for (int item = 0; item < 2; item++)
			menu.drawCentered(g, 0, y + item * GameConfig.rowHeight, ScreenSize.screenWidth,
					GameConfig.rowHeight, (menu.state - 1) * 2 + item, item == menu.selected);
	}

	// Gives the clip back to the whole screen.
	static void drawOverlay(Graphics g) {
		g.setClip(0, 0, ScreenSize.screenWidth, ScreenSize.screenHeight);
	}
}
