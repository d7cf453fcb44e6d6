package game.birdhunt;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One game: a number of birds fly at once over the ground band, and the player fires at them
 * with a crosshair. The score counts the hits.
 */
public final class GameScreen {

	private static final int AIM_STEP = 4;	// crosshair move per key press

	Image birdSprite0 = GameUtil.loadImage("/bird0.png");
	Image birdSprite1 = GameUtil.loadImage("/bird1.png");
	Image hitImage = GameUtil.loadImage("/hit.png");
	Vector birds = new Vector();
	private Vector shot = new Vector();	// hit, falling, not yet killed
	private byte count;
	private Random random = new Random();
	int aimX = ScreenSize.screenWidth / 2, aimY = ScreenSize.screenHeight / 2;
	int score = 0;

	public GameScreen(byte count) {
		this.count = count;
	}

	final void draw(Graphics g) {
		g.setColor(0x228B22);	// ground
		g.fillRect(0, ScreenSize.screenHeight - GameConfig.groundHeight, ScreenSize.screenWidth, GameConfig.groundHeight);
		// Birds are added here, not in the constructor: Bird reads its sheet from the screen
		// that the controller already holds.
		while (birds.size() < count)
			birds.addElement(new Bird((byte) random.nextInt(2)));
		for (int i = birds.size() - 1; i >= 0; i--) {
			Bird bird = (Bird) birds.elementAt(i);
			// A shot bird that is done falling plays its hit picture before it goes.
			if (bird.draw(g)) {
				if (shot.removeElement(bird))
					bird.kill();
				else
					birds.removeElementAt(i);
			}
		}
		MenuController.drawOverlay(g);
		g.setColor(0xFF0000);
		g.drawLine(aimX - 5, aimY, aimX + 5, aimY);
		g.drawLine(aimX, aimY - 5, aimX, aimY + 5);
		g.setColor(0);
		g.setFont(GameConfig.smallFont);
		g.drawString(String.valueOf(score), 2, 2, Graphics.TOP | Graphics.LEFT);
	}

	final void keyPressed(int key) {
		switch (key) {
			case -1: // UP
			case Canvas.KEY_NUM2:
				aimY -= AIM_STEP;
				break;
			case -2: // DOWN
			case Canvas.KEY_NUM8:
				aimY += AIM_STEP;
				break;
			case -3: // LEFT
			case Canvas.KEY_NUM4:
				aimX -= AIM_STEP;
				break;
			case -4: // RIGHT
			case Canvas.KEY_NUM6:
				aimX += AIM_STEP;
				break;
			case -5: // CEN
			case Canvas.KEY_NUM5:
				for (int i = 0; i < birds.size(); i++) {
					Bird bird = (Bird) birds.elementAt(i);
					if (bird.shoot(aimX, aimY)) {
						score++;
						shot.addElement(bird);
					}
				}
				break;
		}
		aimX = Math.max(0, Math.min(aimX, ScreenSize.screenWidth - 1));
		aimY = Math.max(0, Math.min(aimY, ScreenSize.screenHeight - 1));
	}
}
