/*
 * Draws and scrolls a two-layer, horizontally looping backdrop. Each layer, background and road,
 * uses two sprites of the same image scaled to screen size, placed side by side. While the state
 * is RESUME_STATE, move shifts both layers left each tick, the road one pixel more than the
 * background. When the first copy has moved a full screen width off the left, the layer's copies
 * are placed back at their starting positions. draw fills the screen dark grey, then paints the
 * background copies and the road copies on top.
 */
package com.evdavel.game;

import unnamed.GameUtils;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background {

    Sprite spriteBg[], spriteRoad[];
    int MaxBackground = 2;
    Timer AnimationTimer;
    public static int roadSpeed = 20;
    int tunnelBgX[], tunnelBgY[], tunnelRoadX[], tunnelRoadY[];
    /**
     * Screen size is read once, when the object is created.
     */
    private int ScreenH = GameUtils.screenHeight;
    private int ScreenW = GameUtils.screenWidth;
    Image imageBg, imageRoad;
    DrawableObjects DO;

    /**
     * The order matters: createSprite needs the loaded images, and setCoordinates needs the image
     * width.
     */
    public Background(DrawableObjects DO) {
        this.DO = DO;
        getImage();
        createSprite();
        setCoordinates();
    }

    void getImage() {
        // If loading fails, the stack trace is printed and the image field stays null.
        try {
            imageBg = GameUtils.scaleImage(Image.createImage("/images/game/g_bg_1.png"), ScreenW, ScreenH);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            imageRoad = GameUtils.scaleImage(Image.createImage("/images/game/g_bg_2.png"), ScreenW, ScreenH);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void createSprite() {
        spriteBg = new Sprite[MaxBackground];
        spriteRoad = new Sprite[MaxBackground];
        for (int i = 0; i < MaxBackground; i++) {
            // Each frame is the size of the whole image, so every sprite has exactly one frame,
            // frame 0.
            spriteBg[i] = new Sprite(imageBg, imageBg.getWidth(), imageBg.getHeight());
            spriteRoad[i] = new Sprite(imageRoad, imageRoad.getWidth(), imageRoad.getHeight());
        }
    }

    public void setCoordinates() {
        MaxBackground = 2;
        tunnelBgX = new int[MaxBackground];
        tunnelBgY = new int[MaxBackground];
        tunnelRoadX = new int[MaxBackground];
        tunnelRoadY = new int[MaxBackground];
        int temp_back = 0;
        for (int i = 0; i < MaxBackground; i++) {
            // Copies are laid out side by side; with a 240 px image they sit at x 0 and x 240.
            // Road positions also step by the background image's width.
            tunnelBgX[i] = temp_back;
            tunnelRoadX[i] = temp_back;
            temp_back += imageBg.getWidth();
            tunnelBgY[i] = 0;
            tunnelRoadY[i] = 0;
        }
    }

    public void draw(Graphics g) {
        g.setColor(25,25,25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        
        spriteBg[0].setFrame(0);
        spriteBg[0].setPosition(tunnelBgX[0], tunnelBgY[0]);
        spriteBg[0].paint(g);

        spriteBg[1].setFrame(0);
        spriteBg[1].setPosition(tunnelBgX[1], tunnelBgY[1]);
        spriteBg[1].paint(g);

        spriteRoad[0].setFrame(0);
        spriteRoad[0].setPosition(tunnelRoadX[0], tunnelRoadY[0]);
        spriteRoad[0].paint(g);

        spriteRoad[1].setFrame(0);
        spriteRoad[1].setPosition(tunnelRoadX[1], tunnelRoadY[1]);
        spriteRoad[1].paint(g);
    }

    void move() {
        if (DrawAll.STATE == DrawAll.RESUME_STATE) {
            for (int i = 0; i < MaxBackground; i++) {
                // With SPEED 5 and nosSpeed 1, the background moves 6 px per tick and the road
                // moves 7.
                tunnelBgX[i] = tunnelBgX[i] - DrawableObjects.SPEED - DrawableObjects.nosSpeed;
                tunnelRoadX[i] = tunnelRoadX[i] - DrawableObjects.SPEED - DrawableObjects.nosSpeed - 1;
            }
            // With a 240 px screen moving 6 px per tick, the first copy reaches -240 after 40
            // ticks, and both copies jump back to 0 and the image width.
            if (tunnelBgX[0] <= -ScreenW) {
                int temp_back = 0;
                for (int j = 0; j < MaxBackground; j++) {
                    tunnelBgX[j] = temp_back;
                    temp_back += imageBg.getWidth();
                    tunnelBgY[j] = 0;
                }
            }
            if (tunnelRoadX[0] <= -ScreenW) {
                int temp_back = 0;
                for (int j = 0; j < MaxBackground; j++) {
                    tunnelRoadX[j] = temp_back;
                    temp_back += imageRoad.getWidth();
                    tunnelRoadY[j] = 0;
                }
            }
        }
    }
}
