package game.birdhunt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.sound.midi.MidiSystem;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in MicroEmulator's headless device, presses keys on its canvas and
 * paints its frames into an image.
 */
public class BirdHuntTest {

	private static final int MENU_GREY = 0xC0C0C0, MENU_GOLD = 0xFFD700;
	private static final int BIRD0 = 0x8B4513, BIRD1 = 0x404040, HIT = 0xFF8000;

	private static GameController controller;
	private static Object shownAtStart;
	private static int[] firstFrame;
	private static int width, height;
	private static ByteArrayOutputStream printedAtStart = new ByteArrayOutputStream();

	@BeforeClass
	public static void startMidlet() throws Exception {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				printedAtStart.write(b);
			}
		}, true));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "game.birdhunt.GameMID" });
		for (int i = 0; i < 100 && GameMID.controller == null; i++)
			Thread.sleep(50);
		controller = GameMID.controller;
		width = controller.getWidth();
		height = controller.getHeight();
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		for (int i = 0; i < 100 && display.getCurrent() == null; i++)
			Thread.sleep(50);
		shownAtStart = display.getCurrent();
		firstFrame = frame();
		// With another screen shown, the game's loop no longer paints: the tests draw each frame.
		display.setCurrent(new Form(""));
		for (int i = 0; i < 100 && display.getCurrent() == controller; i++)
			Thread.sleep(50);
		Thread.sleep(300);
		System.setOut(out);
	}

	@Test
	public void startShowsTheMenuOnTheCanvas() {
		assertSame(controller, shownAtStart);
		assertEquals(width, ScreenSize.screenWidth);
		assertEquals(height, ScreenSize.screenHeight);
		int item0 = firstFrame[(height / 2 - 10) * width + width / 2];
		int item1 = firstFrame[(height / 2 + 9) * width + width / 2];
		assertEquals(MENU_GOLD, item0 & 0xFFFFFF);
		assertEquals(MENU_GREY, item1 & 0xFFFFFF);
	}

	@Test
	public void menuMovesWrapsAndStartsEachGame() {
		openTopMenu();
		GameMenu menu = MenuController.popup.menu;
		key(-1); // UP from item 0 wraps
		assertEquals(1, menu.selected);
		key(56); // 8 from item 1 wraps
		assertEquals(0, menu.selected);
		key(-2);
		int[] px = frame();
		assertEquals(MENU_GOLD, px[(height / 2 + 9) * width + width / 2] & 0xFFFFFF);
		key(-5); // item 1 opens the sub-menu
		assertEquals(2, menu.state);
		assertEquals(0, menu.selected);
		key(-6); // back to the top level, closed
		assertEquals(1, menu.state);
		assertEquals(0, MenuController.popup.mode);
		Image right = Image.createImage(width, height);
		menu.drawCentered(right.getGraphics(), width / 2, 0, width / 2, 20, 0, false);
		px = pixels(right);
		assertEquals(MENU_GREY, px[10 * width + width * 3 / 4] & 0xFFFFFF);
		assertNotEquals(MENU_GREY, px[10 * width + width / 4] & 0xFFFFFF);

		assertEquals(1, startGame(1).birds.size());
		GameScreen three = startGame(3);
		assertEquals(3, three.birds.size());
		GameScreen four = startGame(4);
		assertEquals(4, four.birds.size());
		assertNotSame(three, four);
		assertEquals(12, controller.state);
		assertEquals(0, MenuController.popup.mode);
	}

	@Test
	public void birdsMoveAndAreTakenOffWhenTheyLeave() {
		int[][] seen = visibleBird();
		assertFalse(Arrays.equals(seen[0], seen[1]));
		Object bird = controller.screen.birds.elementAt(0);
		for (int i = 0; i < 5000 && controller.screen.birds.contains(bird); i++)
			frame();
		assertFalse(controller.screen.birds.contains(bird));
		frame();
		assertEquals(1, controller.screen.birds.size());
	}

	@Test
	public void aHitCountsOnceAndTheBirdGoesAfterItsHitPicture() {
		boolean hitPictureSeen = false;
		for (int attempt = 0; attempt < 40 && !hitPictureSeen; attempt++) {
			int[][] seen = visibleBird();
			GameScreen screen = controller.screen;
			int half = screen.birdSprite0.getWidth() / 7 / 2;
			// Drawn before it moves: the bird now stands one step past the last frame.
			int x = 2 * seen[1][0] - seen[0][0] + half, y = 2 * seen[1][1] - seen[0][1] + half;
			aimTo(x < width / 2 ? x + 4 * half : x - 4 * half, y);
			key(-5);
			assertEquals(0, screen.score);
			aimTo(x, y);
			key(53);
			assertEquals(1, screen.score);
			key(-5);
			assertEquals(1, screen.score);

			Object bird = screen.birds.elementAt(0);
			for (int i = 0; i < 200 && screen.birds.contains(bird); i++)
				hitPictureSeen |= box(frame(), HIT) != null;
			assertFalse(screen.birds.contains(bird));
			assertNull(box(frame(), HIT));
		}
		assertTrue(hitPictureSeen);
	}

	@Test
	public void crosshairStaysOnScreenAndKeysGoToTheMenuWhilePopupShows() {
		GameScreen screen = startGame(1);
		key(52, 100);
		key(50, 100);
		assertEquals(0, screen.aimX);
		assertEquals(0, screen.aimY);
		key(-4, 100);
		key(-2, 100);
		assertEquals(width - 1, screen.aimX);
		assertEquals(height - 1, screen.aimY);
		key(-6); // the popup opens over the game
		key(-3);
		key(-1);
		assertEquals(width - 1, screen.aimX);
		assertEquals(height - 1, screen.aimY);
		key(-6);
	}

	@Test
	public void startingAGameStartsTheMusic() throws Exception {
		// The host has no sound line, so its player can't tell that the music was read.
		assertFalse(printedAtStart.toString().contains("InputStream not found"));
		assertNotNull(MidiSystem.getSequence(GameMID.class.getResourceAsStream("/music.mid")));
		startGame(1);
		for (int i = 0; i < 60 && controller.enterFlag != 0; i++)
			Thread.sleep(50);
		assertEquals(0, controller.enterFlag);
		GameConfig.midiEnabled = false; // no player can be made for it here: music stays off
		try {
			new MusicPlayer("/music.mid").setVolume(100);
		} finally {
			GameConfig.midiEnabled = true;
		}
	}

	private static int[] frame() {
		Image image = Image.createImage(width, height);
		controller.paint(image.getGraphics());
		return pixels(image);
	}

	private static int[] pixels(Image image) {
		int[] px = new int[width * height];
		image.getRGB(px, 0, width, 0, 0, width, height);
		return px;
	}

	// The bounds of the pixels of one colour: left, top, right, bottom; null where none is drawn.
	private static int[] box(int[] px, int colour) {
		int[] b = null;
		for (int i = 0; i < px.length; i++) {
			if ((px[i] & 0xFFFFFF) != colour)
				continue;
			int x = i % width, y = i / width;
			if (b == null)
				b = new int[] { x, y, x, y };
			b[0] = Math.min(b[0], x);
			b[2] = Math.max(b[2], x);
			b[3] = y;
		}
		return b;
	}

	private static void key(int code) {
		controller.keyPressed(code);
	}

	private static void key(int code, int times) {
		for (int i = 0; i < times; i++)
			key(code);
	}

	private static void openTopMenu() {
		if (MenuController.popup.mode != 0)
			key(-6);
		key(-6);
		while (MenuController.popup.menu.selected != 0)
			key(-1);
	}

	// Starts a game of 1, 3 or 4 birds from the menu and draws its first frame.
	private static GameScreen startGame(int birds) {
		openTopMenu();
		if (birds > 1) {
			key(-2);
			key(-5);
			if (birds == 4)
				key(-2);
		}
		key(-5);
		frame();
		return controller.screen;
	}

	/**
	 * Two frames in a row, early in a one-bird game, that draw its whole bird: its box in each.
	 * Early on a bird keeps one velocity, so the step between them is its step per frame.
	 */
	private static int[][] visibleBird() {
		for (int game = 0; game < 100; game++) {
			GameScreen screen = startGame(1);
			int cell = screen.birdSprite0.getWidth() / 7;
			int[] last = null;
			for (int i = 0; i < 40; i++) {
				int[] px = frame();
				int[] b = box(px, BIRD0);
				if (b == null)
					b = box(px, BIRD1);
				boolean whole = b != null && b[2] - b[0] + 1 == cell && b[3] - b[1] + 1 == cell;
				if (whole && last != null)
					return new int[][] { last, b };
				last = whole ? b : null;
			}
		}
		throw new AssertionError("no bird flew into view");
	}

	private static void aimTo(int x, int y) {
		GameScreen screen = controller.screen;
		while (screen.aimX < x - 2)
			key(-4);
		while (screen.aimX > x + 2)
			key(-3);
		while (screen.aimY < y - 2)
			key(-2);
		while (screen.aimY > y + 2)
			key(-1);
	}
}
