package game.birdhunt;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas that joins the game: its loop repaints about GameConfig.frameLimit times
 * a second, it draws the running game under the menu popup and hands the keys on.
 */
public final class GameController extends Canvas implements Runnable {

	GameScreen screen;
	byte enterFlag = 0;	// 1: a game was just started from the menu
	byte state = 0;		// 12: a game runs
	private MusicPlayer music = new MusicPlayer("/music.mid");

	public GameController() {
		setFullScreenMode(true);
		ScreenSize.screenWidth = getWidth();
		ScreenSize.screenHeight = getHeight();
		MenuController.popup = new MenuController();
	}

	public final void run() {
		while (true) {
			if (enterFlag == 1) {
				music.setVolume(100);
				enterFlag = 0;
			}
			repaint();
			try {
				Thread.sleep(1000 / GameConfig.frameLimit);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected final void paint(Graphics g) {
		g.setColor(0x87CEEB);	// sky
		g.fillRect(0, 0, ScreenSize.screenWidth, ScreenSize.screenHeight);
		if (state == 12)
			screen.draw(g);
		if (MenuController.popup.mode != 0)
			MenuController.popup.draw(g);
	}

	protected final void keyPressed(int key) {
		if (MenuController.popup.mode != 0)
			MenuController.popup.menu.handleKey(key);
		else if (key == -6) // LSK
			MenuController.popup.mode = 1;
		else if (state == 12)
			screen.keyPressed(key);
	}
}
