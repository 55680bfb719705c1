/*
 * Holds the player's graphics and shared state: sprites for the buttons, backgrounds, font,
 * equalizer, line and spark images, plus the audio presets, the current track and the playback and
 * settings screens. Each sprite field stays null until loadSprites runs, because that method alone
 * creates them, each one from its image file through createSprite. The line sprites go into an
 * array sized from spriteLineCount. After every sprite is made, loadSprites ends by calling
 * dispose.
 */
package com.AT.Game.Extent;

import com.AT.AndroidEnginer.AndroidMusic;
import com.AT.AndroidEnginer.BaseEntityFactory;
import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.AudioEffectPresets;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class GameScreen extends BaseEntityFactory {
    //images
    public Sprite fontSprite;
    
    public Sprite equalizerSprite;
    public Sprite nextButton;
    public Sprite turnOffButton;
    public Sprite backButton;
    public Sprite playlistButton;
    public Sprite settingsButton;
    public Sprite onButton;
    public Sprite visualizerButton;
    public Sprite playButton;
    public Sprite pauseButton;
    public Sprite swapThemeButton;
    public Sprite mediaPlayerBg;
    public Sprite mediaPlayerSettingsBg;
    public Sprite randomModeButton;
    public Sprite repeatModeButton;
    public Sprite albumButton;
    public Sprite genresButton;
    public Sprite favoriteButton;
    public Sprite artistButton;
    public Sprite songButton;
    public Sprite helpButton;
    public Sprite infoButton;
    public AudioEffectPresets audioPresets;
    // the current track, made by PlaybackScreen.playSongAt
    public AndroidMusic audioEffects;
    /**
     * Neither screen is assigned in this class; both stay null until set from outside.
     */
    public Screen playbackScreen;
    public Screen settingsScreen;
    public Sprite sparkSprite;

    public String title = "";
    protected boolean loaded = false;
    /**
     * The array below is sized from this value once, at construction; raising it later without a
     * new array makes loadSprites index past the end.
     */
    public int spriteLineCount = 15;
    public Sprite[] spriteLines = new Sprite[spriteLineCount];

    public GameScreen(GameHost game) {
        super(game);
    }

    public final void loadSprites() {

        // Most buttons share an 80 by 80 size; onButton is the exception at 100 by 100.
        nextButton = createSprite("nextPlaybt.png", 80, 80 ,1 ,1);
        backButton = createSprite("backplayBt.png", 80, 80 ,1 ,1);
        playlistButton = createSprite("playlistBt.png", 80, 80 ,1 ,1);
        settingsButton = createSprite("settingsBt.png", 80, 80 ,1 ,1);
        onButton = createSprite("onButton.png", 100, 100 ,1 ,1);
        fontSprite = createSprite("font.png", 50, 50, 10, 100);
        equalizerSprite = createSprite("Equalizer_.png", 512, 512 ,1 ,1);	
        visualizerButton = createSprite("visualizer.png", 80, 80 ,1 ,1);
        playButton = createSprite("playBt.png",80, 80 ,1 ,1);
        pauseButton = createSprite("pauseBt.png",80, 80 ,1 ,1);
        swapThemeButton = createSprite("swapThemeBt.png",80, 80 ,1 ,1);
        randomModeButton = createSprite("randomSongModeBt.png",80, 80 ,1 ,1);
        repeatModeButton = createSprite("repeatSongModeBt.png",80, 80 ,1 ,1);
        albumButton = createSprite("albumBt.png", 80, 80 ,1 ,1);
        songButton = createSprite("songBt.png", 80, 80 ,1 ,1);
        artistButton = createSprite("artistBt.png", 80, 80 ,1 ,1);
        favoriteButton = createSprite("favoriteBt.png", 80, 80 ,1 ,1);
        helpButton = createSprite("helpBt.png", 80, 80 ,1 ,1);
        infoButton = createSprite("infomationBt.png", 80, 80 ,1 ,1);
        genresButton = createSprite("genresBt.png", 80, 80 ,1 ,1);
        turnOffButton = createSprite("turnOffBt.png", 80, 80 ,1 ,1);


        // Both backgrounds take the renderer's width and height at load time, so they match the
        // screen size as it was when loadSprites ran.
        mediaPlayerBg = createSprite("MediaPlayerBg.png", game.getRenderer().getWidth(), game.getRenderer().getHeight(), 1 , 1);
        mediaPlayerBg.depth= -10000;

        mediaPlayerSettingsBg = createSprite("mediaplayerSettingsBg.png", game.getRenderer().getWidth(), game.getRenderer().getHeight(), 1 , 1);
        mediaPlayerSettingsBg.depth = -10000;
        // spriteLine
        for(int i = 0; i < spriteLineCount; ++i) {
            // At the default count of 15, this loads spriteLine0.png through spriteLine14.png,
            // each 32 by 32.
            spriteLines[i] = createSprite("spriteLine" + i + ".png",32, 32, 1 ,1);
        }

        sparkSprite = createSprite("spark.png", 80, 80, 4, 16);

        // Called last, only after every sprite above has been created.
        this.dispose();

    }
}
