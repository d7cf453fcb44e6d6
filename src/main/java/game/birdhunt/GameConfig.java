/*
 * Holds static layout and tuning values shared across classes; of the code shown, Bird reads the
 * speed, wobble and ground values, and MusicPlayer reads midiEnabled.
 */
package game.birdhunt;

import javax.microedition.lcdui.Font;

public final class GameConfig {

    static {
        // Fetches the large system font without keeping it.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    }

    //game
    static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static int spacing = 8;
    static int rowHeight = 19;
    static int colWidth = 15;
    static byte horizonY = 90;
    static byte margin = 30;
    static int headerHeight = 25;
    static int boardWidth = 158;
    static int boardHeight = 715;
    static int panelWidth = 160;

    static int originX = 0;
    static int originY = 0;
    static int offsetX =-20;
    static int maxX = 440;

    static int menuY = 328;
    static int screenBottom = 440;

    static int buttonWidth = 70;
    static int logoY = 265;
    static int scoreX = 0;
    static int timerX = 165;
    static int pauseX = 258;
    static int soundX = 315;
    static int helpX = 326;

    static int titleY=195;
    /**
     * Bottom band birds never fly into; spawning and the exit test both subtract it from the
     * screen height.
     */
    static int groundHeight = 50;
    static int hudY = 100;
    static int iconSize = 14;
    static int padding = 10;
    static int gapSmall = 10;
    static int sceneWidth = 730;


    static int dialogY = 150;

	static int textSize =12;

	//Game 属性
	static byte maxLives = 3;
	/**
	 * Exclusive bound for bird speed components, giving 0 to 7 with birdMinSpeed 0; it must stay
	 * above birdMinSpeed.
	 */
	static int birdMaxSpeed = 2+6;
	static int birdMinSpeed = 0;
	/**
	 * Gives wobble drifts of -2 to 2 per axis; it must be positive for nextInt.
	 */
	static int wobbleLimit = 5;

	//game
	static boolean midiEnabled = true;
	static int frameLimit = 10;
}
