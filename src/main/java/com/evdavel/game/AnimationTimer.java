/*
 * Runs one game tick per timer run: it moves all objects every tick, animates them every delay
 * ticks, counts down an active boost and handles level-up timing. Each delay is a millisecond span
 * divided by context.time, so with time 50 the delay is 4 ticks, level-up and game-over delays are
 * 30 ticks, and the boost lasts 80 ticks.
 */
package com.evdavel.game;

import java.util.TimerTask;

class AnimationTimer extends TimerTask {

    DrawableObjects context;
    int delay;
    int count_delay = 0;
    int gameOverDelay;
    int levelUpDelay;
    int count_game_over = 0;
    int count_levelUp = 0;
    static int nosDelay;
    int boostTicks;

    AnimationTimer(DrawableObjects context) {
        this.context = context;
        delay = 200 / context.time;
        gameOverDelay = 1500 / context.time;
        levelUpDelay = 1500 / context.time;
        nosDelay = 4000/context.time;
        boostTicks = 0;
    }

    @Override
    public void run() {
        context.move();

        count_delay++;
        if (count_delay >= delay) {
            count_delay = 0;
            context.animate();
        }

        // boost active
        if (Player.PLAYER_POWER_STATE == 2) {
            DrawableObjects.nosSpeed = 1;
            DrawableObjects.count_nos++;
            boostTicks++;

            if (boostTicks % 2 == 0) {
                boostTicks = 0;
                DrawableObjects.nosWidth--;
            }
            
            if (DrawableObjects.count_nos >= nosDelay) {
                DrawableObjects.count_nos = 0;
                Player.PLAYER_POWER_STATE = 1;
                DrawableObjects.nosSpeed = 0;
            }

        }

        if (DrawAll.STATE == DrawAll.LEVEL_UP) {
            // reset runs once, on the third tick of LEVEL_UP.
            if (count_levelUp == 2) {
                context.reset();
            }
            count_levelUp++;
            // The counter wraps, so the billboard shows again every levelUpDelay ticks while the
            // state stays LEVEL_UP.
            if (count_levelUp >= levelUpDelay) {
                count_levelUp = 0;
                context.drawAll.AppMidlet.showMidBillboard();
            }
        }



        // This counter only wraps back to zero every gameOverDelay ticks.
        if (DrawAll.STATE == DrawAll.GAME_OVER) {
            count_game_over++;
            if (count_game_over >= gameOverDelay) {
                count_game_over = 0;
            }
        }
    }
}
