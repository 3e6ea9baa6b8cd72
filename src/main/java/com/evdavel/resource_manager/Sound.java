/*
 * Loads and plays the game's sound effects and its looping theme through the mobile media API, and
 * also wraps vibration. Callers pass one of the int constants, and play and stop map it to one
 * Player each, except Car_Sound, which maps to empty methods. play and vibrate are gated by the
 * settings but stop is not, so sounds can still be silenced after sound is switched off. Every
 * player call sits in its own try with an empty catch, so a missing or failed player is skipped
 * quietly instead of throwing into the game.
 */
package com.evdavel.resource_manager;

import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/* ------- sound engine -------- */
public class Sound
{
    /*constant variable for each sound*/
    public static final int Car_Sound = 1;
    /**
     * The codes must stay consecutive from Car_Sound to BOMB_SOUND, because stop() loops over that
     * range.
     */
    public static final int Blast = 2;
    public static final int Gems = 3;
    public static final int PreGame = 4;
    public static final int THEME_SOUND = 5;
    public static final int BOMB_SOUND = 6;
    //-------------Variable for each sound-------//
    Player PreGameSound;
    Player Car;
    Player Blast_Sound;
    Player Gems_Sound;
    Player sound_theme;
    Player sound_bomb;
    /**
     * Used here only as the source of the Display for vibration.
     */
    Midlet midlet;
    //VOLUME CONTROL
    VolumeControl volumeCar, volumeBlast, volumeGems,volumePreGameSound, volumeThemeSound,volumeBombSound;
    /**
     * Reads the media property that says whether several players can sound at once; an absent
     * property gives null and so false.
     */
    public static boolean supportsMixing() {
        String s = System.getProperty("supports.mixing");
        return s != null && s.equalsIgnoreCase("true");
    }
    /**
     * All players are created and prefetched here, so construction waits until every resource has
     * loaded.
     */
    public Sound(Midlet m)
    {
        midlet = m;
        loadSounds();
    }
    /**
     * The duration is in milliseconds; nothing happens while vibration is off in the settings.
     */
    public final void vibrate(int timeMilliseconds){
          if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
          }
    }
    private void loadSounds()
    {
        // Each step is tried for each player on its own, so a sound that fails to load, realize or
        // give its volume control stays silent (its player may stay null) and the others still work.
        try { Blast_Sound  = Manager.createPlayer(getClass().getResourceAsStream("/sound/blast.wav"), "audio/wav"); } catch (Exception ex){}
        try { Gems_Sound   = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/wav"); } catch (Exception ex){}
        // PreGame reads the same gems.wav resource as Gems, but it is a separate player, so it can
        // play at its own volume and independently of Gems.
        try { PreGameSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/wav"); } catch (Exception ex){}
        try { sound_theme  = Manager.createPlayer(getClass().getResourceAsStream("/sound/theme_sound.mid"),"audio/mid"); } catch (Exception ex){}
        try { sound_bomb   = Manager.createPlayer(getClass().getResourceAsStream("/sound/bomb_sound.wav"), "audio/x-wav"); } catch (Exception ex){}

        // Realize and then prefetch move each player to the prefetched state, where it holds its
        // media resources and start has less delay.
        try { Blast_Sound.realize(); } catch (Exception ex){}
        try { Gems_Sound.realize(); } catch (Exception ex){}
        try { PreGameSound.realize(); } catch (Exception ex){}
        try { sound_theme.realize(); } catch (Exception ex){}
        try { sound_bomb.realize(); } catch (Exception ex){}

        try { Blast_Sound.prefetch(); } catch (Exception ex){}
        try { Gems_Sound.prefetch(); } catch (Exception ex){}
        try { PreGameSound.prefetch(); } catch (Exception ex){}
        try { sound_theme.prefetch(); } catch (Exception ex){}
        try { sound_bomb.prefetch(); } catch (Exception ex){}

        // Levels use the 0 to 100 scale: PreGame plays at 30, the theme at 70 and the rest at full
        // volume.
        try { volumeBlast = (VolumeControl) Blast_Sound.getControl("VolumeControl"); volumeBlast.setLevel(100); } catch (Exception ex){}
        try { volumeGems = (VolumeControl) Gems_Sound.getControl("VolumeControl"); volumeGems.setLevel(100); } catch (Exception ex){}
        try { volumePreGameSound = (VolumeControl) PreGameSound.getControl("VolumeControl"); volumePreGameSound.setLevel(30); } catch (Exception ex){}
        try { volumeThemeSound = (VolumeControl) sound_theme.getControl("VolumeControl"); volumeThemeSound.setLevel(70); } catch (Exception ex){}
        try { volumeBombSound = (VolumeControl) sound_bomb.getControl("VolumeControl"); volumeBombSound.setLevel(100); } catch (Exception ex){}
        try { sound_theme.setLoopCount(-1); } catch (Exception ex){} //LoopSound indefinite: Set -1
    }
    public void play(int SOUND_PLAY_REQUEST)
    {
        // With sound off every request is ignored, including the theme; unknown codes match no
        // branch and do nothing.
        if (SettingsManager.isSoundOn()) {
            if (SOUND_PLAY_REQUEST == Sound.Car_Sound) {
                play_SoundRunWheel();
            } else if (SOUND_PLAY_REQUEST == Sound.Blast) {
                play_SoundBlast();
            } else if (SOUND_PLAY_REQUEST == Sound.Gems) {
                play_SoundGems();
            } else if (SOUND_PLAY_REQUEST == Sound.PreGame) {
                play_SoundPreGame();
            } else if (SOUND_PLAY_REQUEST == Sound.THEME_SOUND) {
                play_theme_sound();
            } else if (SOUND_PLAY_REQUEST == Sound.BOMB_SOUND) {
                play_bomb_sound();
            }
        }
    }
    public void stop(int SOUND_STOP_REQUEST)
    {
        // Not gated by the sound setting, so a stop still takes effect after sound has been turned
        // off.
        if (SOUND_STOP_REQUEST == Sound.Car_Sound)
            stop_SoundRunWheel();
        else if (SOUND_STOP_REQUEST == Sound.Blast)
            stop_SoundBlast();
        else if (SOUND_STOP_REQUEST == Sound.Gems)
            stop_SoundGems();
         else if (SOUND_STOP_REQUEST == Sound.PreGame)
            stop_SoundPreGame();
         else if (SOUND_STOP_REQUEST == Sound.THEME_SOUND)
            stop_theme_sound();
         else if (SOUND_STOP_REQUEST == Sound.BOMB_SOUND)
            stop_bomb_sound();
    }
    /**
     * Plays the sound once from its start. It goes through stop and play, so the sound setting
     * still gates it.
     */
    public void playOnce(int SOUND_PLAY_REQUEST)
    {
        // Stopping first is needed because start on a player that is already playing has no
        // effect, and a stopped player resumes where it paused; the rewind below makes it start
        // again from zero.
        stop(SOUND_PLAY_REQUEST);
        try
        {
            // Car_Sound has no player, so it has nothing to rewind.
            if (SOUND_PLAY_REQUEST == Sound.Blast)
                Blast_Sound.setMediaTime(0);
            else if (SOUND_PLAY_REQUEST == Sound.Gems)
                Gems_Sound.setMediaTime(0);
            else if (SOUND_PLAY_REQUEST == Sound.PreGame)
                PreGameSound.setMediaTime(0);
            else if (SOUND_PLAY_REQUEST == Sound.THEME_SOUND)
                sound_theme.setMediaTime(0);
            else if (SOUND_PLAY_REQUEST == Sound.BOMB_SOUND)
                sound_bomb.setMediaTime(0);
        }
        catch (Exception ex){}
        play(SOUND_PLAY_REQUEST);
    }
    /**
     * Stops every sound.
     */
    public void stop()
    {
        // Car_Sound to BOMB_SOUND covers 1 through 6, so each constant is visited once.
        for (int i = Sound.Car_Sound; i <= Sound.BOMB_SOUND; i++)
            stop(i);
    }
    /**
     * The car sound has no player, so requests for it do nothing.
     */
    private void play_SoundRunWheel()
    {
    }
    private void stop_SoundRunWheel()
    {
    }
    private void play_SoundPreGame()
    {
        try
        {
           // A null player throws here, and the catch turns that into silence.
           PreGameSound.start();
        }
        catch (Exception ex){}
    }
    private void stop_SoundPreGame()
    {
        try
        {
            PreGameSound.stop();
        }
        catch (Exception ex){}
    }
    private void stop_SoundBlast()
    {
        try
        {
            Blast_Sound.stop();
        }
        catch (Exception ex){}
    }
    private void stop_SoundGems()
    {
        try
        {
            Gems_Sound.stop();
        }
        catch (Exception ex){}
    }
    private void play_SoundBlast()
    {
        try
        {
            Blast_Sound.start();
        }
        catch (Exception ex){}
    }
    private void play_SoundGems()
    {
        try
        {
            Gems_Sound.start();
        }
        catch (Exception ex){}
    }
    private void play_theme_sound(){
        try{
            // Since the loop count is -1, the theme keeps playing until stop_theme_sound or stop()
            // is called.
            sound_theme.start();
        }catch(Exception ex){}
    }
    private void stop_theme_sound(){
        try{
            sound_theme.stop();
        }catch(Exception ex){}
    }
    private void play_bomb_sound(){
        try{
            sound_bomb.start();
        }catch(Exception ex){}
    }
    private void stop_bomb_sound(){
        try{
            sound_bomb.stop();
        }catch(Exception ex){}
    }
    
}
