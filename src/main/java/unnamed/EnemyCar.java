/*
 * Moves one enemy car diagonally down and to the left. Once it leaves the screen it respawns off
 * the right edge with a random frame, and when destroyed it adds 100 points and lifts a "100"
 * label. loadSprite must run first, since respawn, paint and move all use the sprite.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EnemyCar{

private GameCanvas game;

public Sprite sprite;
private boolean destroyed;
private int x,y,frame;
private int columns = 3, rows = 3;

private int popX, popY;

public EnemyCar(GameCanvas game){
 this.game = game;
}

/**
 * Each of the nine cells of the 3 by 3 sheet comes out about tempSize/4 square, for example 60 px
 * when tempSize is 240.
 */
public final void loadSprite(){
  try {
   Image img = GameUtils.scaleImage(
    Image.createImage("/images/game/game_Play/enemy.png"),
    (Midlet.tempSize/4)*columns,
    (Midlet.tempSize/4)*rows
   );
   sprite = new Sprite(
    img,
    img.getWidth()/columns,
    img.getHeight()/rows
   );
   sprite.setPosition(2*GameUtils.screenWidth,2*GameUtils.screenHeight);
   System.out.println("ENEMY CARS GET IMAGE");
  }catch(IOException e){
   System.out.println("ERROR ENEMY CARS GET IMAGE");
 }
}

/**
 * A larger chunk starts the car farther right and higher up; an even first roll also shifts it one
 * sprite width to the left.
 */
public final void respawn(int chunk){
 int roll = GameUtils.randomInRange(0,20);
 if(roll%2 == 0){
  x = Midlet.tempSize + chunk-sprite.getWidth();

  // For roll in 0..9 this yields an even frame from 0 to 8.
  roll = GameUtils.randomInRange(0,9);
  if(roll%2 == 0){
   if(roll == 9){
    frame = roll - 1;
   }else{
    frame = roll;
   }
  }else{
   frame = roll - 1;
  }
 }else{
  x = Midlet.tempSize + chunk;

  // For roll in 0..9 this yields an odd frame from 1 to 7, or 8 when roll is 8 or 9.
  roll = GameUtils.randomInRange(0,9);
  if(roll%2 == 0 && roll != 8){
   frame = roll + 1;
  }else{
   if(roll == 9){
    frame = roll - 1;
   }else{
    frame = roll;
   }
  }
 }

 // With screen height 320, tempSize 240, sprite height 60 and chunk 250, y is (320-240-60)/2-250 =
 // -240, above the top edge.
 y =
  (GameUtils.screenHeight - Midlet.tempSize - sprite.getHeight())/2 -
  chunk;

 popX = 0;
 popY = 0;

 destroyed = false;

 sprite.setVisible(true);
}

public final void paint(Graphics g){
 sprite.setFrame(frame);
 sprite.setPosition(x - sprite.getWidth()/2,y);
 sprite.paint(g);

 // The "100" popup shows only while it rises after a destroy (see move).
 if(popY > 0){
  CustomFont.drawString(
   g,"100",popX,popY,
   4,1,0,2
  );
 }
}

public final void destroy(){
 // The flag makes the car score only once until its next respawn.
 if(!destroyed){
  destroyed = true;
  popX = x;
  popY = y;
  game.mainView.laneState.controls.addScore(100);
  game.midlet.sound.play(Sound.Gems);
  sprite.setVisible(false);
 }
}

public final void move(){
 x-= (int)(Midlet.tempSize*0.05);
 y+= (int)(Midlet.tempSize*0.05);
 // The new chunk runs from tempSize to a quarter more than tempSize.
 if(x <= -sprite.getWidth()){
  respawn(GameUtils.randomInRange(Midlet.tempSize,Midlet.tempSize+(int)(Midlet.tempSize*0.25)));
 }
 if(popY > 0){
  popY-= (int)(GameUtils.screenHeight*0.02);
 }
}

}
