/*
 * Holds shared layout coordinates, spacing, a font and game settings as package-private static
 * fields with no methods. Every field is mutable, and all of them are set when the class is first
 * initialized.
 */
package games.birdhunt;

import javax.microedition.lcdui.Font;

// class to hold shared layout and game parameters
public final class Layout {

	static {
		// Runs once at class initialization, before the field initializers below, because Java
		// runs static blocks and field initializers in textual order.
		Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE );
	}

    static Font smallFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
	static int lineHeight=8;

    static int titleY = 19, rowHeight = 15;
    /**
     * Byte fields such as this one hold only -128 to 127.
     */
    static byte bottomMargin = 45 ;
    static byte padding = 10;
    
    static int gap = 8;
	
    static int horizonY = 70, sceneWidth = 275;
	static byte scrollSpeed = 100;
	static int offsetX = 0;
	static int offsetY = 0;
	static int startX = -10;
	static int groundY = 176;
	static int midY = 164;
	static int bottomY = 176;
    
	static int birdRadius =35;

    static int hudTop = 106;
    static int originX = 0;

    static int leftX = 66;
    static int rightX = 129;
    static int targetY = 126;	
    /**
     * Evaluates to 163, eight more than 155.
     */
    static int shotY = 155+8;

    static int menuY = 78;
    static int menuGap = 35;
    static int buttonY = 75;
    static int tinyGap = 8;
    static int smallGap = 6;
    static int halfGap = 6;

    static int sceneHeight = 280;
    static int panelWidth = 80, borderSize =10;

    static byte lives = 2;
    static int level = 4, zero = 0, ammo=3;

    static boolean soundOn = true;
    static int maxItems = 10;

    
}
