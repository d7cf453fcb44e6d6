package game.birdhunt;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class GameUtil {

	// Null, with the name printed, where the resource is missing.
	static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			System.out.println("Error happens: Image not found " + name);
			return null;
		}
	}

	// Whether the point px, py lies in the rectangle.
	static boolean isInside(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}
}
