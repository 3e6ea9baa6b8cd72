/*
 * Game-over menu offering Retry and Menu between two ad strips. paint draws the chosen option
 * centred with the other beside it, next and prev move optionIndex on row 1, and pointerPressed
 * maps a tap to an ad click, a move or select. The label list keeps "Resume" at index 0, but only
 * entries 1 and 2 are shown, so optionIndex 0 means Retry. reset should run before paint because
 * it sets Midlet.AdHeight, which drawing and hit tests read.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.MenuCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameOverMenu{

private final GameCanvas host;

public Sprite selectedSprite,idleSprite;

public GameOverMenu(GameCanvas host){
 this.host = host;
}

private boolean[] enabledFlags = {
 true, true
};

public int topIndex = 0;

public int tick = 0;

/**
 * Row 0 is the top ad strip, row 1 the options and lastIndex the bottom ad strip; reset lowers
 * lastIndex when the bottom strip is off.
 */
public int lastIndex = 2;
private int maxIndex = 1;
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

 // When GameUtils.visible is false, both ad flags are cleared, so neither ad row gets its
 // highlight.
 if(!GameUtils.visible){
  enabledFlags[0] = false;
  enabledFlags[1] = false;
 }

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

 // the first option ("Resume") is skipped, so frames and labels are offset by one
 for(t = 0; t <= maxIndex; t++){
  if(t == optionIndex){
   selectedSprite.setFrame(t+1);
   selectedSprite.setPosition(x,y);
   selectedSprite.paint(g);
  }else{
   idleSprite.setFrame(t+1);
   // Each step away from the selection puts an idle option one idle width plus one gap further
   // out; to the right, the selected width is added first.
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
 // Anchor 0 draws top-left aligned, so the label sits just below the selected sprite, centred by
 // its measured width.
 g.drawString(
  options[optionIndex+1],
  GameUtils.screenWidth/2 - host.midlet.fontBoldL.stringWidth(options[optionIndex+1])/2,
  (GameUtils.screenHeight + selectedSprite.getHeight())/2,
  0
 );

 // The arrows sit in the bottom corners just above the bottom ad strip; frame 1 marks the right
 // one when touchZone is 2 and the left one when it is 1.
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
  // The highlight is bottom-anchored at AdHeight so it lies over the top strip, and the lower one
  // is top-anchored inside the bottom strip.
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

 if(row == 1 && optionIndex == 0){//"Retry"
  host.midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
  return;
 }
 if(row == 1 && optionIndex == 1){//"Menu"
  host.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
  return;
 }
 if(row == 1 && optionIndex == 2){
  return;
 }

 if(row == lastIndex){ 
  host.midlet.ClickAd();
  return;
 }
}


/**
 * next and prev move only while row is 1 and stop at the ends, yet the PreGame cue is stopped and
 * replayed on every call, even when the index stays put.
 */
public final void next(){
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
 // Ad strips are tested before the arrows, so a tap in a corner of the bottom strip counts as an
 // ad click.
 if(y < Midlet.AdHeight){
  host.midlet.ClickAd();
  return; 
 }
 if(y > GameUtils.screenHeight - Midlet.AdHeight){
  host.midlet.ClickAd();
  return; 
 }   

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
 
 // The bounds are strict, so a tap exactly on the border of the selected sprite does nothing.
 if(x > (GameUtils.screenWidth - selectedSprite.getWidth())/2 &&
  x < (GameUtils.screenWidth + selectedSprite.getWidth())/2 &&
  y > (GameUtils.screenHeight - selectedSprite.getHeight())/2 &&
  y < (GameUtils.screenHeight + selectedSprite.getHeight())/2
 ){
  select();
 }
}

/**
 * Every action is taken on press, so a release changes nothing.
 */
public final void pointerReleased(int x, int y){
}

}
