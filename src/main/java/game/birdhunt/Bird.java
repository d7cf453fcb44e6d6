/*
 * Simulates one bird: it enters from a random screen edge heading toward the middle, flies
 * straight, and for part of every 100 ticks drifts by small random offsets before taking a new
 * random velocity. The owner calls draw once per tick. draw paints the sprite cell for the current
 * angle index and flap frame, overlays the hit burst on a killed bird, then calls update, whose
 * true result tells the owner to drop the bird. shoot marks a hit so the bird is kicked upward and
 * falls, and kill starts a short removal countdown. All birds share one Random.
 */
package game.birdhunt;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bird {
    /**
     * Chooses the sheet in the constructor: 0 takes birdSprite0, any other value birdSprite1.
     */
    byte side = 0;
    //域－－－－－－－－－－
    private Image sprite;        // 大小为   7*3*(w,h)
    /**
     * The sheet is 7 angle columns by 3 rows; rows 0 and 1 are the flap frames, and row 2 is held
     * once the bird is hit or killed.
     */
    private int frameWidth,
            frameHeight;        // sprite中小鸟的宽度和高度
    private int posX, posY;        // 小鸟的坐标
    private byte frame = 0;        // 显示的帧号
    /**
     * Index 0 points left, 6 up, 12 and -12 right, and -6 down; computeAngle derives it from the
     * velocity.
     */
    private byte angle = 0;        // 此时小鸟应显示的角度编号，=  -12,...,0,...,12
    private byte prevAngle = 0;    // 观测角度变化
    private int velX, velY;    // velocity
    /**
     * Per-tick drift while wobbling; the sign of wobbleX also decides whether the wobble pose is
     * mirrored.
     */
    private byte wobbleX, wobbleY; // 转向时的位移速度

    /**
     * Exclusive upper bound: speeds are minSpeed + nextInt(maxSpeed - minSpeed), so with 8 and 0
     * each component is 0 to 7 in size, and maxSpeed must exceed minSpeed or nextInt throws.
     */
    static int maxSpeed = GameConfig.birdMaxSpeed;
    private static int minSpeed = GameConfig.birdMinSpeed;
    private static int wobbleRange = GameConfig.wobbleLimit;
    // One generator for all birds: birds made in the same frame still differ.
    private static Random random = new Random();

    //状态
    private boolean wobbling = false;
    /**
     * Counts update calls; it drives the 100-tick wobble cycle and the off-screen grace period,
     * and after kill resets it, the hit burst and the removal delay.
     */
    private int tick = 0;            // 算法用
    private boolean hit = false;
    private boolean dead = false;

    //计数器
    private byte frameTimer = 0;


    //方法－－－－－－－－
    //构造函数
    public Bird(byte side) {
        if (side == 0)
            this.sprite = GameMID.controller.screen.birdSprite0;
        else
            this.sprite = GameMID.controller.screen.birdSprite1;

        this.frameWidth = sprite.getWidth() / 7;
        this.frameHeight = sprite.getHeight() / 3;
        this.side = side;
        this.spawn();
    }

    // 随机选择飞入的边、位置和速度
    private void spawn() {
        // Redraws until the bird has some velocity, since nextInt can give 0 when minSpeed is 0.
        do {
            switch (random.nextInt(4)) {
                // 每种分三种情况
                case 0: // 左侧飞入
                    // Starts one frame off the left edge moving right; the vertical heading points
                    // toward the middle band: top third goes down, bottom third goes up, middle
                    // third goes either way.
                    posX = 0- frameWidth;
                    velX = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    int rangeY = ScreenSize.screenHeight - GameConfig.groundHeight;
                    posY = random.nextInt(rangeY);
                    if (posY < rangeY / 3) // 上侧1/3
                        velY = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else if (posY >= rangeY / 3 && posY < rangeY * 2 / 3) // 中间1/3
                        if (random.nextInt(2) == 1) // 分上下
                            velY = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                        else
                            velY = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else  // 下侧1/3
                        velY = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    break;

                case 1: // 从上方飞入
                    posY = 0 - frameHeight;
                    velY = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    int rangeX = ScreenSize.screenWidth;
                    posX = random.nextInt(rangeX);
                    if (posX < rangeX / 3) // 左侧1/3
                        velX = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else if (posX >= rangeX / 3 && posX < rangeX * 2 / 3) // 中间1/3
                        if (random.nextInt(2) == 1)
                            velX = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                        else
                            velX = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else // 右侧1/3
                        velX = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    break;

                case 2: // 从右侧飞入
                    posX = ScreenSize.screenWidth;
                    velX = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    int range = ScreenSize.screenHeight - GameConfig.groundHeight;
                    posY = random.nextInt(range);
                    if (posY < range / 3) // 上侧1/3
                        velY = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else if (posY >= range / 3 && posY < range * 2 / 3)// 中间1/3
                        if (random.nextInt(2) == 1)
                            velY = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                        else
                            velY = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else // 下侧1/3
                        velY = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    break;

                case 3: // 从下方飞入
                    posY = ScreenSize.screenHeight - GameConfig.groundHeight;
                    velY = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    int w = ScreenSize.screenWidth;  // 屏幕宽度
                    posX = random.nextInt(w);
                    if (posX < w / 3) // 左侧1/3  Note: w 是屏幕宽度，posX是小鸟坐标
                        velX = random.nextInt(maxSpeed - minSpeed) + minSpeed; // 向右飞
                    else if (posX >= w / 3 && posX < w * 2 / 3)// 中间1/3
                        if (random.nextInt(2) == 1) // 向左飞
                            velX = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                        else
                            velX = random.nextInt(maxSpeed - minSpeed) + minSpeed;
                    else // 右侧1/3
                        velX = -(random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    break;
            }
            // With wobbleRange 5, nextInt gives 0 to 4, and subtracting 2 yields a drift of -2 to
            // 2 per axis.
            wobbleX = (byte) (random.nextInt(wobbleRange) - wobbleRange / 2); // 转向时的位移速度
            wobbleY = (byte) (random.nextInt(wobbleRange) - wobbleRange / 2);
            angle = this.computeAngle();
            prevAngle = angle;
        } while (velX == 0 && velY == 0);
    }


    // 绘制并更新数据，返回 true 表示小鸟应被移除
    public final boolean draw(Graphics g) {

        // The clip is one cell at the bird; drawImage shifts the whole sheet so the wanted cell
        // lands under the clip, while drawRegion copies the cell directly.
        g.setClip(posX, posY, frameWidth, frameHeight);

        if (wobbling) {
            // Wobbling always shows column 3 of the current flap row, mirrored when drifting
            // right.
            if (wobbleX > 0) // 向右时镜像
                g.drawRegion(sprite, 3 * frameWidth, frame * frameHeight, frameWidth, frameHeight, Sprite.TRANS_MIRROR, posX, posY, 0);
            else
                g.drawImage(sprite, posX - 3 * frameWidth, posY - frame * frameHeight, 0);
        } else {
            // Angles 0 to 6 use their own column; 7 to 12 use column 12 - angle mirrored, so 8
            // shows column 4; -1 to -6 rotate column 6 + angle by 270; -7 to -12 use column -6 -
            // angle mirrored and rotated 90, so -7 shows column 1.
            if (angle >= 0 && angle <= 6) // 直接绘制的角度
                g.drawImage(sprite, posX - angle * frameWidth, posY - frame * frameHeight, 0);
            else if (angle > 6 && angle <= 12)
                g.drawRegion(sprite, (6 - (angle - 6)) * frameWidth, frame * frameHeight, frameWidth, frameHeight, Sprite.TRANS_MIRROR, posX, posY, 0);
                //angle＝7～12 时图片镜像来使用
            else if (angle < 0 && angle >= -6)
                g.drawRegion(sprite, (6 + angle) * frameWidth, frame * frameHeight, frameWidth, frameHeight, Sprite.TRANS_ROT270, posX, posY, 0);
            else if (angle < -6 && angle >= -12)
                g.drawRegion(sprite, (-6 - angle) * frameWidth, frame * frameHeight, frameWidth, frameHeight, Sprite.TRANS_MIRROR_ROT90, posX, posY, 0);
            else
                System.out.println("出错了:" + angle);
        }
        if (dead) {
            int w = GameMID.controller.screen.hitImage.getWidth() / 2;
            int h = GameMID.controller.screen.hitImage.getHeight() / 2;
            // hitImage is a 2 by 2 grid. Ticks 0 to 3 after kill step through its cells in row
            // order, and from tick 4 the last cell is held.
            int frameIndex = (tick / 2);
            int dx = tick % 2;
            if (tick > 3) {
                frameIndex = 1;
                dx = 1;
            }
            // Centers a w by h clip over the bird, and the image shift by dx*w and frameIndex*h
            // puts the chosen cell under it; tick 3 gives row 1, column 1.
            g.setClip(posX + (frameWidth - w) / 2, posY + (frameHeight - h) / 2, w, h);
            g.drawImage(GameMID.controller.screen.hitImage, posX + (frameWidth - w) / 2 - dx * w, posY + (frameHeight - h) / 2 - frameIndex * h, 0);
        }
        // Drawing comes before updating, so each frame shows the state left by the previous tick.
        return this.update();
    }

    //update bird data
    private boolean update() {
        tick++;
        if (dead) {
            // kill reset tick to 0, so a dead bird is removed on the eleventh update after it.
            if (tick > 5 * 2)
                return true;
        } else if (hit) {
            // A hit bird falls: shoot set velY to -10*|velX|, so with velX 3 it moves up 28, then
            // 23, then 18, until the growing velY carries it below the ground line.
            posY += velY + 2;
            velY += 5;
        } else {
// Step 1: Check angle/velocity
            if (tick % 100 > 50 && tick % 100 <= 90) {
                // For ticks 51 to 90 of each 100 the bird drifts by the wobble offsets instead of
                // its velocity, and on tick 90 it leaves the wobble with a new heading.
                wobbling = true;
                posX += wobbleX;
                posY += wobbleY;
                /*
                 * 转向结束时速度突变，angle随之变化。
                 */
                if (tick % 100 == 90) {
                    wobbling = false;
                    velX = 0;
                    velY = 0;
                    while (velX == 0 && velY == 0) {
                        // Each component gets a random sign and a size from minSpeed to maxSpeed -
                        // 1.
                        velX = (random.nextInt(2) == 1 ? (-1) : 1) * (random.nextInt(maxSpeed - minSpeed) + minSpeed);
                        velY = (random.nextInt(2) == 1 ? (-1) : 1) * (random.nextInt(maxSpeed - minSpeed) + minSpeed);
                    }
                    wobbleX = (byte) (random.nextInt(wobbleRange) - wobbleRange / 2);
                    wobbleY = (byte) (random.nextInt(wobbleRange) - wobbleRange / 2);
                    // The angle is recomputed only here and in spawn, so it stays fixed during
                    // straight flight.
                    angle = this.computeAngle();
                    if (this.prevAngle > 12 || this.prevAngle < -12)
                        System.out.println("----------------------------------------变的值有错吗?:" + prevAngle);
                }

            } else {

// Step 2: Move bird according to velocity
                posX += velX;
                posY += velY;
            }
        }

// Step 3: Check beyond screen or not
        if (tick > 10 && (posX < -frameWidth || posY < -frameHeight || posX > ScreenSize.screenWidth || posY > ScreenSize.screenHeight - GameConfig.groundHeight)) {
            // For the first ten ticks this exit is skipped, so a bird spawned exactly on an edge
            // is not dropped before it moves in.
            return true;
        } else {

// Step 4: Animate flapping
            if (frame != 2) {
                // Only rows 0 and 1 animate: every third tick the frame steps down, wrapping from
                // -1 to 1, so it alternates 0 and 1.
                frameTimer++;
                if (frameTimer > 2) {
                    frame--;
                    if (frame < 0)
                        frame = 1;
                    frameTimer = 0;
                }

            }
        }
        return false;
    }


    /*
     根据速度计算应显示的角度编号
     */

    private byte computeAngle() {
//		通过速度用查表的方法来求角度
        byte newAngle = 0;
        // Pure horizontal or vertical headings map straight to 12, 0, 6 or -6; diagonals add or
        // subtract a sector, e.g. velX 3 and velY -4 give 12 - sectorOf(3, 4) = 12 - 4 = 8.
        if (velX == 0 && velY > 0) {
            newAngle = -6;
        } else if (velX == 0 && velY < 0) {
            newAngle = 6;
        } else if (velX > 0 && velY == 0) {
            newAngle = 12;
        } else if (velX < 0 && velY == 0) {
            newAngle = 0;
        } else if (velX > 0 && velY > 0) {
            newAngle = (byte) (-6 - sectorOf(Math.abs(velY), Math.abs(velX)));
        } else if (velX > 0 && velY < 0) {
            newAngle = (byte) (12 - sectorOf(velX, Math.abs(velY)));
        } else if (velX < 0 && velY < 0) {
            newAngle = sectorOf(Math.abs(velX), Math.abs(velY));
        } else if (velX < 0 && velY > 0) {
            newAngle = (byte) (sectorOf(Math.abs(velY), Math.abs(velX)) - 6);
        }
        return newAngle;
    }

    // 按速度比例 far/near 查表得到 1~6 的角度分段
    private static byte sectorOf(int near, int far) {
        // far*10/near is ten times the slope; the limits 3, 6, 10, 18 and 38 sit near ten times
        // tan 15°, 30°, 45°, 60° and 75°, so each sector spans about 15 degrees. For example, near
        // 3 and far 4 give 13, which is sector 4.
        int reciprocal = far * 10 / near;
        if (reciprocal > 0 && reciprocal <= 3)
            return 1;
        else if (reciprocal > 3 && reciprocal <= 6)
            return 2;
        else if (reciprocal > 6 && reciprocal <= 10)
            return 3;
        else if (reciprocal > 10 && reciprocal <= 18)
            return 4;
        else if (reciprocal > 18 && reciprocal <= 38)
            return 5;
        else
            return 6;
    }

    // 判断是否击中小鸟，击中后改变帧并向上弹起
    public final boolean shoot(int x, int y) {
        // A bird already hit ignores further shots, so shoot returns true at most once per bird.
        if (this.hit) return false;
        // The shot point is made relative to the bird's cell and tested against a box a quarter
        // frame in from its corner and half a frame in size.
        hit = GameUtil.isInside(x - posX, y - posY, frameWidth/4, frameHeight/4, frameWidth/2, frameHeight/2);
        if (hit) {
            frame = 2;
            // The upward kick scales with horizontal speed; with velX 0 the bird just starts
            // falling.
            velY = -Math.abs(velX) * 10;
        }
        return hit;
    }
    //-----------------------
    /**
     * Calling this should not finish bird.<BR>
     * Use with <i>draw/update</i> which returns true to finish.
     */
    public final void kill() {
        this.dead = true;
        this.frame = 2;
        // Resetting tick restarts both the burst cells in draw and the ten-tick delay in update.
        tick = 0;// for animation
    }

}
