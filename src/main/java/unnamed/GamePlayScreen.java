/*
 * Runs the play screen of a vertical scroller. Bricks, coins and an enemy rise up the screen while
 * the player falls, rides bricks and moves sideways by keys or touch. loadImages must run before
 * resetLevel or paint, because both read the shared static sprites. update moves everything by
 * scrollSpeed each tick. paint draws and also resolves collisions, writing Player.verticalState,
 * the score and the enemy hit state that update reads on the next tick. unloadImages nulls every
 * image and sprite, so loadImages must run again before the next draw.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GamePlayScreen {

	private GameCanvas canvas;
	private Floor floor;
	private Enemy enemy;
	private Player player;
	private Brick[] bricks;
	/**
	 * The brick and coin arrays are sized from brickCount and coinCount in the constructor, and
	 * every loop reads these statics, so they must not change once an instance exists.
	 */
	public static int brickCount = 15;
	/**
	 * A single Sprite is shared by all bricks, so paint sets its frame and position before drawing
	 * each brick.
	 */
	public static Sprite brickSprite;
	private static Image brickImage;
	private int brickFrameRows = 2;
	private int brickFrameCols = 4;
	/**
	 * Bricks, the floor and the riding player move scrollSpeed + 1 pixels per tick, while coins
	 * and the enemy move scrollSpeed. paint raises it and resetLevel sets it back to 3.
	 */
	public static int scrollSpeed = 3;
	private Image pauseImage;
	private Coin[] coins; 
	public static int coinCount = 15;
	private static Image pointImage;
	public static Sprite pointSprite;
	private int pointFrameCols = 8;
	private int pointFrameRows = 1;
	/**
	 * Counts ticks since the enemy was last hit. Once it reaches spawnTicks, update makes the
	 * enemy active again.
	 */
	private int elapsedTicks;
	/**
	 * This is a 3 second duration in ticks. With a frameDelay of 50 it is 60 ticks.
	 */
	private int spawnTicks = 3000 / GameCanvas.frameDelay;
	public Hud hud;
	
	
	
	
	public GamePlayScreen(GameCanvas canvas){
		this.canvas = canvas;
		this.player = new Player(canvas);
		this.enemy = new Enemy(canvas);
		this.hud = new Hud(canvas);
		this.floor = new Floor(canvas);		
		this.coins = new Coin[coinCount];
		for (int i = 0; i < coinCount;i++){
			coins[i] = new Coin(canvas);
		}
		this.bricks = new Brick[brickCount];
		for (int i = 0; i < brickCount;i++){
			bricks[i] = new Brick(canvas);
		}
		// Images are not loaded here, so loadImages is still needed before resetLevel or paint.
		layoutBounds();
	}
	
	
	
	

	/**
	 * The enemy image is sized from the shorter and longer screen sides, so it keeps the same
	 * shape in either orientation. For 240x320, the frames become (int)(0.125*240)=30 by
	 * (int)(0.09375*320)=30.
	 */
	public void layoutBounds(){
		
		if (GameUtils.screenWidth < GameUtils.screenHeight){
			
			this.enemy.smallerSide = GameUtils.screenWidth;
			this.enemy.largerSide =	GameUtils.screenHeight;

		}
		else {
			this.enemy.smallerSide = GameUtils.screenHeight;
			this.enemy.largerSide =	GameUtils.screenWidth;

		}
	}
	
	
	
	public void loadImages(){

		try {
			// Each frame size is cast to int before it is multiplied by the frame count, so the
			// sheet divides into whole frames. For width 240: (int)(0.208333*240)=49, times 4
			// gives 196, or 49 px per frame.
			brickImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/bricks.png"), (int)(0.208333*GameUtils.screenWidth)*brickFrameCols, (int)(0.0625*GameUtils.screenHeight)*brickFrameRows);
		} catch (IOException e) {
		   
			e.printStackTrace();
		}
		brickSprite = new Sprite(brickImage,brickImage.getWidth()/brickFrameCols,brickImage.getHeight()/brickFrameRows);
		
		try {
			pointImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/point.png"), (int)(0.0666666*GameUtils.screenWidth)*pointFrameCols, (int)(0.05*GameUtils.screenHeight)*pointFrameRows);
		} catch (IOException e) {
		   
			e.printStackTrace();
		}
		pointSprite = new Sprite(pointImage,pointImage.getWidth()/pointFrameCols,pointImage.getHeight()/pointFrameRows);
			
			
		try {
			this.pauseImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/pause.png"), (int)(0.125*GameUtils.screenWidth), (int)(0.09375*GameUtils.screenHeight));
		} catch (IOException e) {
		   
			e.printStackTrace();
		}

		try {
			this.player.image = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/brickplayer.png"), (int)(0.15625*GameUtils.screenHeight)*this.player.frameCols, (int)(0.15625*GameUtils.screenHeight)*this.player.frameRows);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		// hitSprite is built from the scaled image before conversion, so hitSprite and altSprite
		// come from different images. player.image then holds the converted one.
		this.player.hitSprite = new Sprite(this.player.image,this.player.image.getWidth()/this.player.frameCols,this.player.image.getHeight()/this.player.frameRows);
		// second sprite built from the converted player image
		this.player.image = GameUtils.convertImage(this.player.image);
		this.player.altSprite = new Sprite(this.player.image,this.player.image.getWidth()/this.player.frameCols,this.player.image.getHeight()/this.player.frameRows);
		this.player.canvas.imagesUnloaded = false;

		try {
			this.enemy.image = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/enemy.png"), (int)(0.125*this.enemy.smallerSide)*this.enemy.frameCols, (int)(0.09375*this.enemy.largerSide)*this.enemy.frameRows);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		this.enemy.sprite = new Sprite(this.enemy.image,this.enemy.image.getWidth()/this.enemy.frameCols,this.enemy.image.getHeight()/this.enemy.frameRows);
		this.enemy.canvas.imagesUnloaded = false;

		try {
			// The score and high score backgrounds are as wide as their sample text in the midlet
			// font, and twice as tall as the width of "A".
			this.hud.scoreImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/button.png"), this.hud.canvas.midlet.font.stringWidth("SCORE:20/20 "), this.hud.canvas.midlet.font.stringWidth("A") << 1);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		try {
			this.hud.highScoreImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/button.png"), this.hud.canvas.midlet.font.stringWidth("HIGHSCORE:    "), this.hud.canvas.midlet.font.stringWidth("A") << 1);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		this.hud.canvas.imagesUnloaded = false;
	
		
		
		
		// The floor loads its own images. Bricks and coins only take references to the shared
		// static sprites built above.
		this.floor.loadImages();
		for (int i = 0; i < brickCount;i++){
			this.bricks[i].sprite = brickSprite;
		}
		for (int i = 0; i < coinCount;i++){
			this.coins[i].sprite = pointSprite;
			this.coins[i].canvas.imagesUnloaded = false;
		}


		
		this.canvas.imagesUnloaded = false;
	    
	}
	
	/**
	 * Drops every image and sprite reference and marks each part's canvas as unloaded. paint and
	 * resetLevel must not run again until loadImages has restored them.
	 */
	public void unloadImages(){
		
		this.canvas.imagesUnloaded = true;
		this.player.canvas.imagesUnloaded = true;
		this.player.image = null;
		this.player.hitSprite = null;
		this.player.altSprite = null;
		this.pauseImage = null;
		System.out.println("DUMPED PLAYER IMAGE");
		this.hud.canvas.imagesUnloaded = true;
		this.hud.scoreImage = null;
		this.hud.highScoreImage = null;
		this.floor.canvas.imagesUnloaded = true;
		for (int i = 0; i < this.floor.imageCount;i++){
			this.floor.images[i] = null;
		}
		this.enemy.canvas.imagesUnloaded = true;
		this.enemy.image = null;
		this.enemy.sprite = null;
		System.out.println("DUMPED PLAYER IMAGE");
		for (int i = 0; i < brickCount;i++){
			bricks[i].sprite = null;
			System.out.println("DUMPED PLAYER IMAGE");
		}
		brickSprite = null;
		brickImage = null;
		for (int i = 0; i < coinCount;i++){
			coins[i].canvas.imagesUnloaded = true;
			coins[i].sprite = null;
			System.out.println("DUMPED PLAYER IMAGE");
		}
		pointSprite = null;
		pointImage = null;
		System.out.println("DUMPED GAME HELP IMAGE");
	}
	
	public void resetLevel(){
		hud.reset();
		// Setting elapsedTicks to spawnTicks makes the first update clear enemy.hit and set
		// player.hit.
		elapsedTicks = spawnTicks; 
		scrollSpeed = 3;
		Player.horizontalState = 1;
		// 4: falling, 5: standing on a brick
		Player.verticalState = 4;
		this.player.frameSet = 0;
		this.player.frameIndex = 0;
		this.player.x = GameUtils.screenWidth / 2;
		this.player.y = GameUtils.screenHeight / 2;
		this.player.frameInterval = 400 / GameCanvas.frameDelay;
		this.hud.score = 0;
		this.hud.reset();
		this.floor.y = GameUtils.screenHeight;
		this.enemy.hit = false;
		this.enemy.sprite.setFrameSequence(this.enemy.frameSequence);
		this.enemy.x = GameUtils.randomInRange(0, GameUtils.screenWidth - this.enemy.sprite.getWidth());
		// The enemy starts two to three screen heights below the top, so it scrolls into view
		// later.
		this.enemy.y = GameUtils.randomInRange(2 * GameUtils.screenHeight, 3 * GameUtils.screenHeight);
		this.enemy.frameInterval = 160 / GameCanvas.frameDelay;
		int[] brickXs = new int[brickCount];
		int count = 0;
		int temp;
		boolean found = false;
		boolean loop = true;
		// Keeps drawing x positions until brickCount values not already in the array have been
		// stored. This ends only if the x range holds enough distinct values.
		while (loop==true){
			temp = GameUtils.randomInRange(0, GameUtils.screenWidth-brickSprite.getWidth());
			for (int i = 0; i < brickXs.length; i++){
				if (brickXs[i] == temp){
					found = true;
					break;
				}
			}
			if (found == true){
				found = false;
			}
			else {
				brickXs[count] = temp;
				count++;
			}
			if (count > (brickXs.length - 1)){
				loop = false;
			}
		}
		int[] brickYs = new int[brickCount];
		for (int i = 0; i < brickCount;i++){
			// Spaces the bricks evenly over three screen heights below the screen. With height 320
			// and 15 bricks, brick i sits at 320 + i*64, so brick 5 is at 640.
			brickYs[i] = GameUtils.screenHeight + ((i*(3*GameUtils.screenHeight))/brickCount);
		}
		int[] frames = new int[8];
		int count2 = 0;
		int temp2;
		boolean found2 = false;
		boolean loop2 = true;
		// Picks 8 distinct values from randomInRange(1, 9), one per frame of the 4x2 sheet.
		while (loop2==true){
			temp2 = GameUtils.randomInRange(1, 9);
			for (int i = 0; i < frames.length; i++){
				if (frames[i] == temp2){
					found2 = true;
					break;
				}
			}
			if (found2 == true){
				found2 = false;
			}
			else {
				frames[count2] = temp2;
				count2++;
			}
			if (count2 > (frames.length - 1)){
				loop2 = false;
			}
		}
		int fCounter = 0;
		// fCounter cycles 0..7, so bricks 0..7 take frames[0..7] and bricks 8..14 reuse
		// frames[0..6].
		for (int i = 0; i < brickCount;i++){
			if (fCounter > 7){
				fCounter = 0;
			}
			// Clamps a stored value below 1 up to 1, so the frame index never goes negative.
			if (((frames[fCounter])-1) < 0){
				frames[fCounter] = 1;
			}
			bricks[i].x = brickXs[i];
			bricks[i].y = brickYs[i];
			bricks[i].frame = (frames[fCounter]-1);
			fCounter++;
		}
		
		int[] coinXs = new int[coinCount];
		int count3 = 0;
		int temp3;
		boolean found3 = false;
		boolean loop3 = true;
		while (loop3==true){
			temp3 = GameUtils.randomInRange(0, GameUtils.screenWidth-pointSprite.getWidth());
			for (int i = 0; i < coinXs.length; i++){
				if (coinXs[i] == temp3){
					found3 = true;
					break;
				}
			}
			if (found3 == true){
				found3 = false;
			}
			else {
				coinXs[count3] = temp3;
				count3++;
			}
			if (count3 > (coinXs.length - 1)){
				loop3 = false;
			}
		}
		int[] coinYs = new int[coinCount];
		for (int i = 0; i < coinCount;i++){
			coinYs[i] = GameUtils.screenHeight + ((i*(3*GameUtils.screenHeight))/coinCount);
		}
	
		
		
		// Each coin is uncollected again, restarts its animation sequence and gets an interval of
		// 80 ms in ticks.
		for (int i = 0; i < coinCount;i++){
			coins[i].collected = false;
			coins[i].x = coinXs[i];
			coins[i].y = coinYs[i];
			coins[i].sprite.setFrameSequence(coins[i].frameSequence);
			coins[i].frameInterval = 80 / GameCanvas.frameDelay;
		}
	
		
		
	}

	
	
	public void paint(Graphics g){


		// Tiles the floor images upward from floor.y, each one image height above the one before.
		for (int i = 0; i < floor.imageCount;i++){
			g.drawImage(floor.images[i], 0, floor.y - i*floor.images[0].getHeight(), Graphics.TOP|Graphics.LEFT);
		}
	
		// Once a brick lands the player this frame, later bricks that miss cannot switch the state
		// back to falling.
		boolean landed = false;
		for (int i = 0; i < brickCount;i++){
			bricks[i].sprite.setFrame(bricks[i].frame);
			bricks[i].sprite.setPosition(bricks[i].x, bricks[i].y);
			bricks[i].sprite.paint(g);
			if (!enemy.hit){
				// Landing needs both a pixel-level overlap and the player's x plus a third of its
				// width to be past the brick's left edge.
				if ((bricks[i].sprite.collidesWith(player.hitSprite, true)) && ((player.x+(player.hitSprite.getWidth()/3))>bricks[i].x)){
					

					// The brick's bottom must lie below the player's vertical midpoint. The player
					// is then snapped so it stands on the brick's top edge.
					if((bricks[i].y+bricks[i].sprite.getHeight())>(player.y+(player.hitSprite.getHeight()/2))){
						Player.verticalState = 5;
						player.y = bricks[i].y - player.hitSprite.getHeight();
						landed = true;
					}
					
				}
				else if (!landed) {
					Player.verticalState = 4;
				}
			}
		}

		// player.hit is false for the spawnTicks period after an enemy hit, and during that time
		// the converted-image sprite is drawn.
		if (!player.hit){
			player.altSprite.setFrame(player.frames[player.frameSet][player.frameIndex]);
			player.altSprite.setPosition(player.x, player.y);
			player.altSprite.paint(g);
		}
		else {
			player.hitSprite.setFrame(player.frames[player.frameSet][player.frameIndex]);
			player.hitSprite.setPosition(player.x, player.y);
			player.hitSprite.paint(g);
		}
		for (int i = 0; i < coinCount;i++){
			coins[i].sprite.setFrame(coins[i].frame);
			coins[i].sprite.setPosition(coins[i].x, coins[i].y);
			coins[i].sprite.paint(g);
			if (!enemy.hit){
				// Only coins not yet collected count; update respawns a collected coin.
				if (!coins[i].collected && player.hitSprite.collidesWith(coins[i].sprite, true)){
					coins[i].collected = true;
					canvas.midlet.sound.play(Sound.PreGame);
					hud.score = hud.score+1;
					if (hud.score > hud.highScore){
						hud.highScore = hud.score;
						// The new high score is saved as a string under "highScore" each time it
						// is beaten.
						RecordStoreUtil.writeValue("highScore",""+hud.highScore);
					}
					// Each multiple of 50 points adds one to the static scrollSpeed, until
					// resetLevel puts it back to 3.
					if (hud.score%50==0){
						scrollSpeed++;
					}
				} 
			}
		}
		enemy.sprite.setPosition(enemy.x, enemy.y);
		enemy.sprite.paint(g);
		// The test is pixel-level only while the enemy is active. Moving the enemy above the
		// screen makes the next update respawn it below.
		if ((player.hitSprite.collidesWith(enemy.sprite, !enemy.hit))){
			enemy.hit = true;
			canvas.midlet.sound.play(Sound.Blast);
			elapsedTicks = 0;
			player.hit = false;
			enemy.y = -GameUtils.screenHeight;
		}


		g.setColor(0, 0, 0);
		g.drawImage(hud.scoreImage, 2, 2, Graphics.TOP|Graphics.LEFT);
		g.drawString(" SCORE: "+hud.score, 2, 2, Graphics.TOP|Graphics.LEFT);
		g.drawImage(hud.highScoreImage, GameUtils.screenWidth - hud.highScoreImage.getWidth(), 2, Graphics.TOP|Graphics.LEFT);
		g.drawString(" HIGHSCORE: "+hud.highScore, GameUtils.screenWidth - hud.highScoreImage.getWidth(), 2, Graphics.TOP|Graphics.LEFT);
		// The pause image is anchored at the bottom-left corner, where a pointer release pauses
		// the game.
		g.drawImage(this.pauseImage,0,  GameUtils.screenHeight, Graphics.LEFT|Graphics.BOTTOM);



	}

	public void onKeyPressed(int keyCode){
		// Key -4 moves right and key -3 moves left on press. On release, onKeyReleased makes both
		// of them jump.
		switch (keyCode) {
		case -7:
			break;
		case -6:
			break;
		case -4: // right
			this.player.moveRight();
			break;
		case -3: // left
			this.player.moveLeft();
			break;
		case -2:
			break;
		case -1:
			break;

		}
		
		
	}
	
	
	
	public void onKeyReleased(int keyCode){
		switch (keyCode) {

		case -7:
			break;
		case -6: // left soft key pauses the game
			GameCanvas.state = GameCanvas.STATE_PAUSE;
			this.canvas.midlet.sound.playOnce(Sound.Car_Sound);
			break;
		case -4:
			this.player.jump();
			break;
		case -3:
			this.player.jump();
			break;
		case -2:
			break;
		case -1:
			break;
		}
		
	}

	
	public void onPointerPressed(int x, int y){
		// The bottom-left square of side Midlet.AdHeight is left to the release handler.
		// Elsewhere, the left half moves left and the right half moves right, and x equal to half
		// the width does neither.
		if (x < Midlet.AdHeight && y > GameUtils.screenHeight-Midlet.AdHeight){
			
		} else {
		if ((x > 0) && (x < (GameUtils.screenWidth/2))&&(y > 0)&&(y < (GameUtils.screenHeight)) ){
			player.moveLeft();
		}
		else if ((x > ((GameUtils.screenWidth/2))) && (x < (GameUtils.screenWidth))&&(y > 0)&&(y < (GameUtils.screenHeight))){
			player.moveRight();
 		}
		}
	}

	public void onPointerReleased(int x, int y){

		if (x < Midlet.AdHeight && y > GameUtils.screenHeight-Midlet.AdHeight){
			GameCanvas.state = GameCanvas.STATE_PAUSE;
			this.canvas.midlet.sound.playOnce(Sound.Car_Sound);
		} else {
		// A release anywhere strictly inside the screen, outside the pause square, makes the
		// player jump.
		if ((x > 0) && (x < (GameUtils.screenWidth))&&(y > 0)&&(y < (GameUtils.screenHeight)) ){
			player.jump();
		}
		}
	}
	
	
	
	public void update(){
		// The floor moves up twice per tick when it does not wrap. With scrollSpeed 3 that is 8 px
		// per tick, and it snaps back to screenHeight once it passes 0.
		floor.y = floor.y - scrollSpeed - 1;
		if (floor.y < 0){
			floor.y = GameUtils.screenHeight;
		}
		else {
			floor.y = floor.y - scrollSpeed - 1;
		}

		// A falling player moves down, and a player on a brick moves up at the bricks' own rate,
		// so it stays on its brick.
		if (Player.verticalState == 4){
			player.y = player.y + scrollSpeed + 1;
		}
		else if (Player.verticalState == 5){
			player.y = player.y - scrollSpeed - 1;
		}
		// States 2 and 3 move the player sideways by scrollSpeed + 3 px, wrapping to the opposite
		// edge once it is fully off screen.
		if (Player.horizontalState == 2){
			player.x = player.x + scrollSpeed + 3;
			if (player.x > GameUtils.screenWidth){
				player.x = -player.hitSprite.getWidth();
			}
		}
		else if (Player.horizontalState == 3){
			player.x = player.x - scrollSpeed - 3;
			if (player.x < -player.hitSprite.getWidth()){
				player.x = GameUtils.screenWidth;
			}
		}
		// player left the screen at the top or bottom
		if (player.y + 3*player.hitSprite.getHeight()/4 < 0 || player.y > GameUtils.screenHeight){
			GameCanvas.state = GameCanvas.STATE_GAME_OVER;
			player.canvas.midlet.sound.playOnce(Sound.Car_Sound);
		}
		// The player animates through frameIndex 0..2 only while the game is laid out and playing.
		if (GameCanvas.layoutReady && GameCanvas.state == GameCanvas.STATE_PLAYING){
			player.frameCounter++;
			if (player.frameCounter >= player.frameInterval){
				player.frameIndex++;
				if (player.frameIndex > 2){
					player.frameIndex = 0;
				}
				player.frameCounter = 0;
			}
		}

		for (int i= 0; i < brickCount;i++){
			bricks[i].y = bricks[i].y - scrollSpeed - 1;
			if (bricks[i].y < 0){
				// A brick that passes the top gets a new random x. The inner loop leaves y at its
				// last value, (brickCount-1)*3*screenHeight/brickCount, which is 896 for height
				// 320.
				bricks[i].x = GameUtils.randomInRange(0, GameUtils.screenWidth - brickSprite.getWidth());
				for (int j = 0; j < brickCount;j++){
					bricks[i].y = j*(3*GameUtils.screenHeight)/brickCount;
				}
			}
		}
		for (int i= 0; i < coinCount;i++){
			coins[i].y = coins[i].y - scrollSpeed;
			// A collected coin is recycled the same way as one that left the top, which puts it
			// back below the screen.
			if (coins[i].y < 0 || coins[i].collected){
				coins[i].x = GameUtils.randomInRange(0, GameUtils.screenWidth - pointSprite.getWidth());
				for (int j = 0; j < coinCount;j++){
					coins[i].y = j*(3*GameUtils.screenHeight)/coinCount;
					coins[i].collected = false;
				}
			}
			coins[i].frameCounter++;
			if (coins[i].frameCounter >= coins[i].frameInterval){
				coins[i].frameCounter = 0;
				// Wraps the coin frame within its frame sequence.
				coins[i].frame = (coins[i].frame + 1) % coins[i].frameSequence.length;
			}
		}

		// Once the enemy passes the top, including after a hit moves it above, it respawns two to
		// three screen heights below.
		enemy.y = enemy.y - scrollSpeed;
		if (enemy.y < 0){
			enemy.x = GameUtils.randomInRange(0, GameUtils.screenWidth - enemy.sprite.getWidth());
			enemy.y = GameUtils.randomInRange(2*GameUtils.screenHeight, 3*GameUtils.screenHeight);
		}
		enemy.frameCounter++;
		if (enemy.frameCounter >= enemy.frameInterval){
			enemy.frameCounter = 0;
			enemy.sprite.nextFrame();
		}

		this.elapsedTicks++;
		// This check repeats on every tick after the period ends, which keeps the enemy active
		// until the next hit resets elapsedTicks.
		if (this.elapsedTicks >= this.spawnTicks){
			enemy.hit = false;
			player.hit = true;
		}
		
		
		
		
	}
}
