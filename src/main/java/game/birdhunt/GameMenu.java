package game.birdhunt;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two-item menu with a sub-menu. State 1 is the top level, and subMenuState is the sub-menu state
 * entered from it.
 */
public final class GameMenu {

	private Image image;
	private int width, height;
	private byte subMenuState = 2;	//start from 2
	byte state = 1;
	int selected = 0;
	public GameMenu() {
		this.image = GameUtil.loadImage("/gamemenu.png");
		// The sheet is 2 columns by 8 rows; highlighted picks the second column.
		this.width = image.getWidth()/2;// Image 被分成两列,八行
		this.height = image.getHeight()/4/2;
	}

	public final void drawCentered(Graphics g, int x, int y, int w, int h, int index, boolean highlighted) {
		int x2 = x + (w - this.width >> 1);
		int y2 = y + (h - this.height >> 1);
	
		g.setClip(x2, y2, this.width, this.height);
		if(highlighted)
			g.drawImage(image, x2 - this.width, y2 - (index)*this.height, 0);
		else
			g.drawImage(image, x2, y2 - (index)*this.height, 0);
		MenuController.drawOverlay(g);
	}

	// navigator
	// index: 0,1
	public final void handleKey(int key) {
		switch (key) {
			default:
				break;
			case -7: // RSK
				break;

			case -6: // LSK  返回
				state = 1;
				MenuController.popup.mode = 0;
				break;

			case -5: // CEN
			case Canvas.KEY_NUM5:
				// At the top level, item 0 starts GameScreen 1 and item 1 opens the sub-menu. In
				// the sub-menu, item 0 starts GameScreen 3 and item 1 GameScreen 4.
				if(state==1)
				{
					if(selected!=0){
						state = subMenuState;
						selected = 0;
						return ;
					}
					GameMID.controller.screen = new GameScreen((byte)1);
				}
				else{
					if(selected == 0)GameMID.controller.screen= new GameScreen((byte)3);
					else GameMID.controller.screen= new GameScreen((byte)4);
				}
				// After a game starts, the menu returns to the top level and the popup closes.
				GameMID.controller.enterFlag = 1;//enter
				GameMID.controller.state = 12;
				state = 1;
				MenuController.popup.mode = 0;
				break;

			case -1: // UP
			case Canvas.KEY_NUM2:
				// Selection wraps between 0 and 1.
				selected--;
				if(selected < 0){selected = 1;break;}
				break;

			case -3: // LEFT
			case Canvas.KEY_NUM4:
				break;

			case -2: // DOWN
			case Canvas.KEY_NUM8:
				selected++;
				if(selected > 1){selected = 0;break;}
				break;

		}
	}
}
