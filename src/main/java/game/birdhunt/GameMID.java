package game.birdhunt;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the handset starts. It holds the one controller that the game's classes reach.
 */
public final class GameMID extends MIDlet {

	static GameController controller;

	protected final void startApp() {
		if (controller == null) {
			controller = new GameController();
			Display.getDisplay(this).setCurrent(controller);
			new Thread(controller).start();
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}
}
