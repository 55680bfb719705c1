package com.AT.Game.Extent;

/**
 * Holds the player's sprites; loadSprites fills them.
 */
public final class GameScreen extends com.AT.AndroidEnginer.BaseEntityFactory {
    //images
    public com.AT.AndroidEnginer.Sprite fontSprite;
    
    public com.AT.AndroidEnginer.Sprite equalizerSprite;
    public com.AT.AndroidEnginer.Sprite nextButton;
    public com.AT.AndroidEnginer.Sprite turnOffButton;
    public com.AT.AndroidEnginer.Sprite backButton;
    public com.AT.AndroidEnginer.Sprite playlistButton;
    public com.AT.AndroidEnginer.Sprite settingsButton;
    public com.AT.AndroidEnginer.Sprite onButton;
    public com.AT.AndroidEnginer.Sprite visualizerButton;
    public com.AT.AndroidEnginer.Sprite playButton;
    public com.AT.AndroidEnginer.Sprite pauseButton;
    public com.AT.AndroidEnginer.Sprite swapThemeButton;
    public com.AT.AndroidEnginer.Sprite mediaPlayerBg;
    public com.AT.AndroidEnginer.Sprite mediaPlayerSettingsBg;
    public com.AT.AndroidEnginer.Sprite randomModeButton;
    public com.AT.AndroidEnginer.Sprite repeatModeButton;
    public com.AT.AndroidEnginer.Sprite albumButton;
    public com.AT.AndroidEnginer.Sprite genresButton;
    public com.AT.AndroidEnginer.Sprite favoriteButton;
    public com.AT.AndroidEnginer.Sprite artistButton;
    public com.AT.AndroidEnginer.Sprite songButton;
    public com.AT.AndroidEnginer.Sprite helpButton;
    public com.AT.AndroidEnginer.Sprite infoButton;
    public com.AT.Game.AudioEffectPresets audioPresets;
    // the current track, made by PlaybackScreen.playSongAt
    public com.AT.AndroidEnginer.AndroidMusic audioEffects;
    public com.AT.api.Screen playbackScreen;
    public com.AT.api.Screen settingsScreen;
    public com.AT.AndroidEnginer.Sprite sparkSprite;

    public String title = "";
    protected boolean loaded = false;
    public int spriteLineCount = 15;
    /**
     * Sized once from spriteLineCount. The loop in loadSprites runs up to that count, so both must
     * stay equal.
     */
    public com.AT.AndroidEnginer.Sprite[] spriteLines = new com.AT.AndroidEnginer.Sprite[spriteLineCount];

    public GameScreen(com.AT.api.GameHost game1) {
        super(game1);
    }

    /**
     * Backgrounds use the renderer's current width and height, so the renderer must be ready
     * before this runs.
     */
    public final void loadSprites() {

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


        mediaPlayerBg = createSprite("MediaPlayerBg.png", game.getRenderer().getWidth(), game.getRenderer().getHeight(), 1 , 1);
        mediaPlayerBg.depth= -10000;

        mediaPlayerSettingsBg = createSprite("mediaplayerSettingsBg.png", game.getRenderer().getWidth(), game.getRenderer().getHeight(), 1 , 1);
        mediaPlayerSettingsBg.depth = -10000;
        // spriteLine
        for(int i = 0; i < spriteLineCount; ++i) {
            // Loads spriteLine0.png through spriteLine14.png for the default count of 15.
            spriteLines[i] = createSprite("spriteLine" + i + ".png",32, 32, 1 ,1);
        }

        sparkSprite = createSprite("spark.png", 80, 80, 4, 16);

        this.dispose();

    }
}
