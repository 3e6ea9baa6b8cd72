/*
 * Pause menu with Resume, Retry and Menu between two ad strips, indexing frames and labels
 * directly by option. next and prev move optionIndex on row 1, and select acts on the chosen row
 * and option. Touch is split in two: pointerPressed only records which arrow is held for its
 * highlight, and pointerReleased performs the action, clearing that highlight through next or
 * prev. reset sets Midlet.AdHeight, which paint and both pointer handlers read.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.MenuCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PauseMenu{

private final GameCanvas host;

public Sprite selectedSprite,idleSprite;

public PauseMenu(GameCanvas host){
 this.host = host;
}

private boolean[] enabledFlags = {
 true, true
};

public int topIndex = 0;

public int tick = 0;

public int lastIndex = 2;
/**
 * maxIndex 2 lets optionIndex reach all three labels.
 */
private int maxIndex = 2;
public int firstIndex = 1;
public int optionCount = 3;
public int rows = 1;

public int row = 1;
public int optionIndex = 0;

public int touchZone;

private String[] options = {
 "Resume", "Retry", "Menu"
};

public final void reset(){
 if(GameUtils.screenHeight < 240){
  Midlet.AdHeight = 35;
 }else{
  Midlet.AdHeight = 50;
 }

 if(!GameUtils.visible){
  enabledFlags[0] = false;
  enabledFlags[1] = false;
 }

 // topIndex is 0 when the top ad row can be used and 1 otherwise; lastIndex drops to 1 when the
 // bottom one cannot.
 if(enabledFlags[0]){
  topIndex = 0;
 }else{
  topIndex = 1;
 }
 
 if(!enabledFlags[1]){
  lastIndex--;
 }
 
 tick = 0;
 
}

public final void paint(Graphics g){
 int x = (GameUtils.screenWidth - selectedSprite.getWidth())/2;
 int y = (GameUtils.screenHeight - selectedSprite.getHeight())/2;
 int y2 = (GameUtils.screenHeight - idleSprite.getHeight())/2;

 int space = (int)(GameUtils.screenWidth * 0.01);

 int t;

 for(t = 0; t <= maxIndex; t++){
  if(t == optionIndex){
   // Frame and label both use index t here, while the game-over menu adds one.
   selectedSprite.setFrame(t);
   selectedSprite.setPosition(x,y);
   selectedSprite.paint(g);
  }else{
   idleSprite.setFrame(t);
   // distance is how many places t sits left of the selection; a negative value means it sits right.
   // With a 240 px screen, selected width 80 and idle width 60, x is 80, so the left neighbour
   // lands at 18 and the right one at 80+80+2=162.
   int distance = optionIndex - t;
   if(distance < 0){
    idleSprite.setPosition(x - (distance+1)*idleSprite.getWidth() + selectedSprite.getWidth() - distance*space,y2);
   }else{
    idleSprite.setPosition(x - distance*idleSprite.getWidth() - distance*space,y2);
   }
   idleSprite.paint(g);
  }
 }

 g.setColor(0,0,0);
 g.setFont(host.midlet.fontBoldL);
 g.drawString(
  options[optionIndex],
  GameUtils.screenWidth/2 - host.midlet.fontBoldL.stringWidth(options[optionIndex])/2,
  (GameUtils.screenHeight + selectedSprite.getHeight())/2,
  0
 );

 if(Midlet.TouchPad){
  if(touchZone == 2){
   MenuCanvas.direction.setFrame(1);
  }else{
   MenuCanvas.direction.setFrame(0);
  }
  MenuCanvas.direction.setTransform(Sprite.TRANS_NONE);
  MenuCanvas.direction.setPosition(
   GameUtils.screenWidth - MenuCanvas.direction.getWidth(),
   GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
  );
  MenuCanvas.direction.paint(g);

  if(touchZone == 1){
   MenuCanvas.direction.setFrame(1);
  }else{
   MenuCanvas.direction.setFrame(0);
  }
  MenuCanvas.direction.setTransform(Sprite.TRANS_MIRROR);
  MenuCanvas.direction.setPosition(
   0,
   GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
  );
  MenuCanvas.direction.paint(g);
 }

 host.midlet.ShowAd(g, 0);
 host.midlet.ShowAd(g, 2);


 if(enabledFlags[0] && row == 0){
  g.drawImage(
   host.midlet.adSelected,
   GameUtils.screenWidth/2,
   Midlet.AdHeight,
   Graphics.BOTTOM | Graphics.HCENTER
  ); 
 }
 if(enabledFlags[1] && row == lastIndex){
  g.drawImage(
   host.midlet.adSelected,
   GameUtils.screenWidth/2,
   GameUtils.screenHeight - Midlet.AdHeight,
   Graphics.TOP | Graphics.HCENTER
  );
 }
}

public final void select(){

 if(row == 0){
  host.midlet.ClickAd();
  return;
 }

 if(row == 1 && optionIndex == 0){
  // Resume switches the canvas state back to playing and plays Car_Sound; the menu fields are left
  // unchanged.
  GameCanvas.state = GameCanvas.STATE_PLAYING;
  host.midlet.sound.play(Sound.Car_Sound);
  return;
 }
 if(row == 1 && optionIndex == 1){//"Retry"
  host.midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
  return;
 }
 if(row == 1 && optionIndex == 2){//"Menu"
  host.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN); 
  return;
 }

 if(row == lastIndex){
  host.midlet.ClickAd();
  return;
 }
}

public final void next(){
 // The index moves only on row 1 and clamps at 0 and maxIndex, while the PreGame cue restarts on
 // every call.
 if(optionIndex < maxIndex && row == 1){
  optionIndex++;
 } 
 touchZone = 0;
 host.midlet.sound.stop(Sound.PreGame);
 host.midlet.sound.play(Sound.PreGame);
}
public final void prev(){
 if(optionIndex > 0 && row == 1){
  optionIndex--;
 } 
 touchZone = 0;
 host.midlet.sound.stop(Sound.PreGame);
 host.midlet.sound.play(Sound.PreGame);
}

public final void pointerPressed(int x, int y){
 // The left arrow is the bottom-left corner just above the bottom ad strip; touchZone 1 makes
 // paint show its pressed frame.
 if(x < MenuCanvas.direction.getWidth() &&
  y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
 ){
  touchZone = 1;
  return;
 }

 if(x > GameUtils.screenWidth - MenuCanvas.direction.getWidth() &&
  y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
 ){
  touchZone = 2;
  return;
 }
 
 // A press on the centre option triggers nothing here; select runs on release.
 if(x > (GameUtils.screenWidth - selectedSprite.getWidth())/2 &&
  x < (GameUtils.screenWidth + selectedSprite.getWidth())/2 &&
  y > (GameUtils.screenHeight - selectedSprite.getHeight())/2 &&
  y < (GameUtils.screenHeight + selectedSprite.getHeight())/2
 ){
 }
}

public final void pointerReleased(int x, int y){
 // Ad strips are checked first, so a release there clicks the ad even inside an arrow's column.
 if(y < Midlet.AdHeight){
  host.midlet.ClickAd();
  return; 
 }
 if(y > GameUtils.screenHeight - Midlet.AdHeight){
  host.midlet.ClickAd();
  return; 
 }

 // A press and a release can land in different zones, and a touchZone set on press is cleared only
 // when next or prev runs.
 if(x < MenuCanvas.direction.getWidth() &&
  y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
 ){
  prev();
  return;
 }
 if(x > GameUtils.screenWidth - MenuCanvas.direction.getWidth() &&
  y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()
 ){
  next();
  return;
 }
 // The bounds are strict, so a release on the exact edge of the selected sprite does nothing.
 if(x > (GameUtils.screenWidth - selectedSprite.getWidth())/2 &&
  x < (GameUtils.screenWidth + selectedSprite.getWidth())/2 &&
  y > (GameUtils.screenHeight - selectedSprite.getHeight())/2 &&
  y < (GameUtils.screenHeight + selectedSprite.getHeight())/2
 ){
  select();
 }
}

}
