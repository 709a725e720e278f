/*
 * Runs a gift-routing puzzle on a full-screen MIDP canvas, together with top and bottom ad banners
 * and a support screen that offers Go and Skip buttons. The constructor sizes cells and key images
 * from the screen, builds the level grid through selectLevel and loadLevel, and asks for ads.
 * updateGame moves gifts across levelMap and scores them when they reach a target tile. paint
 * draws everything and also ends rounds, counts through the next-level screen and restarts levels.
 * Key and pointer input set Sprite.frameIndex, which decides how gifts turn on switch tiles, and
 * toggle pause, which starts or cancels the Timer that runs GameTimerTask every 50 ms.
 */
import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Receives banner results through the AdsObserver callbacks adsReceived and adsReceivedError,
 * because the GetAds loader is given this canvas as its observer.
 */
final class LoveGiftCanvas extends Canvas implements AdsObserver {
    /**
     * Shown in helpField until the intro is dismissed; at that point the field switches to
     * Constants.HelpUS.
     */
    private String introText = "Hostel Girls are crazy for you and You have to send the gifts to your love but beaware, it should not reach anyone else.It will help you get closer to her... ! Press Any Key/Touch Screen";
    MyMidlet midlet;
    /**
     * Up to maxGifts moving gifts. A null slot is free and is reused by the next spawn in
     * updateGame.
     */
    private Piece[] gifts;
    private Sprite[] switches;
    private TilePoint[] decorators;
    private GameTimerTask gameTask;
    private TextWriter textWriter;
    private Timer gameTimer;
    /**
     * Static tile size in pixels. The constructor replaces the 12 default with a value based on
     * the screen size.
     */
    public static int cellHeight = 12;
    public static int cellWidth = 12;
    /**
     * Horizontal pixel offset of column 0. updateGame treats a gift as sitting on a cell only when
     * x modulo cellWidth equals this value.
     */
    int cellOffsetX = 6;
    public static int sharedCounter = 0;
    private int screenHeight;
    private int screenWidth;
    /**
     * Capacity of gifts. Every scan of that array runs up to this bound.
     */
    private int maxGifts = 20;
    private int maxSwitches = 10;
    private int switchCount;
    private int giftSeq = 0;
    /**
     * Tile grid of 23 rows by 19 columns, indexed [row][col]. loadLevel fills it, and updateGame
     * reads the tile under each aligned gift.
     */
    int[][] levelMap = new int[23][19];
    /**
     * Cell where updateGame spawns each new gift.
     */
    int spawnRow;
    int spawnCol;
    private int maxDecorators = 10;
    private int decoratorCount;
    private int tickCount = 0;
    private boolean gameOver;
    /**
     * Counts tiles 10, 11 and 12 at indexes 0 to 2 and tile 14 at index 3. normalizeItemCounts
     * folds each count to 0 or 1.
     */
    private int[] itemCounts = new int[4];
    private int[][] pathFlags = new int[4][4];
    private boolean playing;
    /**
     * Only the value 70 is ever assigned in this class. keyPressed and paint treat it as the intro
     * state.
     */
    int introState = 70;
    private boolean showingIntro = true;
    /**
     * Highest gift kind for the level. updateGame cycles giftSeq from 0 up to this value.
     */
    private int levelType = 1;
    /**
     * Counts paints after a won round. Above 20 the next-level panel shows, and at 75 the level
     * changes.
     */
    private int levelProgress;
    /**
     * Gifts spawned this round. paint ends the round when this reaches 30.
     */
    private int giftsDropped = 0;
    private int loadingFrame = 0;
    private int kissFrame = 0;
    int levelNumber = 1;
    private int introTick;
    private int loadTick = 0;
    int goodCount;
    private int againTick;
    /**
     * Share of good deliveries, from 0 to 100, computed in updateGame. A value of 75 or more wins
     * the round.
     */
    private int heartPercent = 0;
    int badCount;
    private int heartFrame = 0;
    private int heartTick;
    /**
     * False while paused, and paint then draws the pause image.
     */
    private boolean running = true;
    /**
     * Picks which banner the select key (-5) opens. The static block starts with the bottom banner
     * focused.
     */
    private static boolean topAdFocus;
    private static boolean bottomAdFocus;
    static Image topAdImage;
    static Image bottomAdImage;
    private static Image backImage;
    private static Image pauseImage;
    private static Image resumeImage;
    static String topAdUrl;
    static String bottomAdUrl;
    private String[] helpLines;
    private Font font;
    private boolean goSelected;
    private boolean skipSelected;
    private boolean supportScreen;
    /**
     * Cleared by hideNotify. Nothing in this class sets it true again after the static
     * initializer, so later showNotify calls leave running unchanged.
     */
    private static boolean canResume;
    private boolean orientationChanged;
    /**
     * Starts at 40, is replaced in the constructor from the screen height, and is then updated by
     * paint. It also positions the intro prompt and the heart display.
     */
    private int textY;
    private int keySize;
    /**
     * Space reserved under the touch keys. paint sets it, and pointerPressed reads whatever value
     * the last paint left.
     */
    private int bottomAdHeight;
    /**
     * Has five slots, but only 2 (left), 3 (right) and 4 (up) are ever loaded and drawn.
     */
    private static Image[] keyImages;
    private GetAds adLoader;
    private ScrollableTextFieldExt helpField;
    /**
     * Y of the Go and Skip row on the support screen. drawSupportScreen updates it, and
     * pointerPressed hit-tests against it.
     */
    private int supportY;
    private int topAdMaxHeight;
    /**
     * Counts ad deliveries starting at 1, so odd-numbered deliveries go to the top banner.
     */
    private int adCycle;

    /**
     * Reads the screen size only once, here, so a later size change is merely flagged by
     * sizeChanged. Ends by requesting ads and starting a GameRefreshTask thread on this canvas.
     */
    public LoveGiftCanvas(MyMidlet midlet) {
        this.goSelected = true;
        this.skipSelected = false;
        this.supportScreen = false;
        this.orientationChanged = false;
        this.textY = 40;
        this.adLoader = null;
        this.supportY = 200;
        this.adCycle = 1;
        this.midlet = midlet;
        this.setFullScreenMode(true);
        this.screenHeight = this.getHeight();
        this.screenWidth = this.getWidth();
        // Maximum banner height, derived from the screen height with
        // CommanFunctions.getPercentage(…, 12). It also sets where the game area starts when a top
        // banner exists.
        this.topAdMaxHeight = CommanFunctions.getPercentage(this.screenHeight, 12);
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.helpField = new ScrollableTextFieldExt();
        this.helpField.setWidthHeight(this.screenWidth - 30, this.screenHeight - 50);
        this.helpField.setXYCordinate(20, 25);
        this.helpField.setText(this.introText);
        // Cells start at CommanFunctions.getPercentage(screenWidth, 5). The branches below replace
        // this for three exact screen sizes; for example, a screen 320 wide and 240 high gets
        // 8-pixel cells.
        cellHeight = cellWidth = CommanFunctions.getPercentage(this.screenWidth, 5);
        this.adLoader = new GetAds(MyMidlet.midlet, ConfigValue.SmIdint, this.screenWidth, this.screenHeight, ConfigValue.OnOffPath, this);
        if (this.screenHeight == 640) {
            cellWidth = 20;
            cellHeight = 20;
        } else if (this.screenHeight == 160) {
            cellWidth = 8;
            cellHeight = 8;
        } else if (this.screenHeight == 240 && this.screenWidth == 320) {
            cellWidth = 8;
            cellHeight = 8;
        }

        System.out.println("cell H " + cellHeight);
        this.textY = CommanFunctions.getPercentage(this.screenHeight, 12);
        this.gifts = new Piece[this.maxGifts];
        this.switches = new Sprite[this.maxSwitches];
        this.decorators = new TilePoint[this.maxDecorators];

        // All images load in one try block, so the first failure skips every load after it and
        // leaves those images null. paint checks for null before drawing the key, back, pause and
        // resume images.
        try {
            keyImages[2] = Image.createImage("/keypad/left.png");
            keyImages[3] = Image.createImage("/keypad/right.png");
            keyImages[4] = Image.createImage("/keypad/up.png");
            backImage = Image.createImage("/templateRes/back.png");
            pauseImage = Image.createImage("/pause.png");
            resumeImage = Image.createImage("/resume.png");
            if (this.screenWidth <= 176) {
                backImage = CommanFunctions.scale(backImage, backImage.getWidth(), 30);
            }

            // Touch keys are 40 pixels square, or 22 on screens 320 or fewer pixels high.
            // pointerPressed uses the same size for its hit areas.
            this.keySize = 40;
            if (this.screenHeight <= 320) {
                this.keySize = 22;
            }

            keyImages[2] = CommanFunctions.scale(keyImages[2], this.keySize, this.keySize);
            keyImages[3] = CommanFunctions.scale(keyImages[3], this.keySize, this.keySize);
            keyImages[4] = CommanFunctions.scale(keyImages[4], this.keySize, this.keySize);
            // Placeholder banners load only on screens wider than 176 pixels. They are scaled to
            // 40 pixels narrower than the screen and topAdMaxHeight high.
            if (this.screenWidth > 176) {
                topAdImage = Image.createImage("/templateRes/topadd.png");
                topAdImage = CommanFunctions.scale(topAdImage, this.screenWidth - 40, this.topAdMaxHeight);
                bottomAdImage = Image.createImage("/templateRes/bottamad.png");
                bottomAdImage = CommanFunctions.scale(bottomAdImage, this.screenWidth - 40, this.topAdMaxHeight);
            }
        } catch (Exception e) {
        }

        this.updateLevelType();
        // loadLevel appends at switchCount and decoratorCount, which are still 0 at this point in
        // the constructor.
        this.selectLevel();
        this.textWriter = new TextWriter();
        // Wraps the help text into rows 20 pixels narrower than the screen, for the support screen
        // on wide displays.
        this.helpLines = CommanFunctions.getTextRows(Constants.HelpUS, this.font, this.screenWidth - 20);
        System.out.println("helpUSArry  " + this.helpLines.length);
        this.startAds();
        (new Thread(new GameRefreshTask(this))).start();
    }

    /**
     * Switches and decorators are appended at the current counts, so callers must zero switchCount
     * and decoratorCount first. More than 10 of either throws ArrayIndexOutOfBoundsException, and
     * the level array must be at least 23 by 19.
     */
    private void loadLevel(int[][] level) {
        // Copies the grid cell by cell. One cell can add a gift, a switch, a decorator and an item
        // count at once; for example, tile 13 creates gifts[0] and also a decorator.
        for(int i = 0; i < 23; ++i) {
            for(int j = 0; j < 19; ++j) {
                this.levelMap[i][j] = level[i][j];
                if (this.levelMap[i][j] == 13) {
                    // Every tile 13 writes slot 0, so when there are several, only the last one
                    // scanned remains.
                    this.gifts[0] = new Piece(this, i, j, 3, this.giftSeq);
                }

                if (this.levelMap[i][j] == 7 || this.levelMap[i][j] == 8) {
                    this.switches[this.switchCount] = new Sprite(this, i, j);
                    ++this.switchCount;
                }

                if (this.levelMap[i][j] == 10 || this.levelMap[i][j] == 11 || this.levelMap[i][j] == 12 || this.levelMap[i][j] == 14 || this.levelMap[i][j] == 13) {
                    this.decorators[this.decoratorCount] = new TilePoint(this, i, j, this.levelMap[i][j]);
                    ++this.decoratorCount;
                }

                if (this.levelMap[i][j] == 10 || this.levelMap[i][j] == 11 || this.levelMap[i][j] == 12) {
                    this.itemCounts[this.levelMap[i][j] - 10]++;
                }

                // Tile 14 maps to index 3 (14 - 11), just after tiles 10 to 12 at indexes 0 to 2.
                if (this.levelMap[i][j] == 14) {
                    this.itemCounts[this.levelMap[i][j] - 11]++;
                }

                // Tile 9 is a switch only on level 3.
                if (this.levelMap[i][j] == 9 && this.levelNumber == 3) {
                    this.switches[this.switchCount] = new Sprite(this, i, j);
                    ++this.switchCount;
                }
            }
        }

    }

    /**
     * Compares against the size read in the constructor. A mismatch sets orientationChanged, which
     * makes paint cover the screen with a notice until the original size returns.
     */
    protected final void sizeChanged(int width, int height) {
        if (width == this.screenWidth && height == this.screenHeight) {
            this.orientationChanged = false;
            return;
        }

        this.orientationChanged = true;
    }

    /**
     * Sets each count to 1 if that tile type appeared and 0 otherwise, so counts summed over
     * several loadLevel calls become presence flags.
     */
    private void normalizeItemCounts() {
        for(int i = 0; i < 4; ++i) {
            if (this.itemCounts[i] > 0) {
                this.itemCounts[i] = 1;
            } else {
                this.itemCounts[i] = 0;
            }
        }

    }

    /**
     * Levels 1, 3 and 4 use type 1, level 2 uses type 2 and level 5 uses type 3. Any other level
     * number keeps the previous value.
     */
    private void updateLevelType() {
        if (this.levelNumber != 1 && this.levelNumber != 3 && this.levelNumber != 4) {
            if (this.levelNumber == 2) {
                this.levelType = 2;
            } else {
                if (this.levelNumber == 5) {
                    this.levelType = 3;
                }

            }
        } else {
            this.levelType = 1;
        }
    }

    /**
     * Pauses when the canvas is hidden: it cancels the timer, marks the support screen to show,
     * and repaints at once so that state is drawn.
     */
    public final void hideNotify() {
        canResume = false;
        this.running = false;
        this.supportScreen = true;
        this.stopTimer();
        this.refresh();
    }

    public final void showNotify() {
        if (canResume) {
            this.running = true;
        }

    }

    /**
     * If MyMidlet.isRFWP equals MyMidlet.pasString ignoring case, the GetAds loader fetches a
     * banner on its own thread. Otherwise an AdLoaderTask thread is started on this canvas.
     */
    private void startAds() {
        if (MyMidlet.isRFWP.equalsIgnoreCase(MyMidlet.pasString)) {
            this.adLoader.getAdsBannerInThread(false);
        } else {
            (new Thread(new AdLoaderTask(this))).start();
        }
    }

    /**
     * Expects the banner Image at index 0 and its URL String at index 1. A vector with fewer than
     * two entries changes nothing but still counts as a delivery. A cast failure is swallowed
     * before adCycle advances, so the next delivery targets the same banner.
     */
    public final void adsReceived(Vector ads) {
        try {
            System.out.println("adsReceived " + ads);
            if (ads != null && ads.size() >= 2) {
                // odd deliveries fill the top banner, even ones the bottom banner
                if (this.adCycle % 2 != 0) {
                    topAdImage = (Image)ads.elementAt(0);
                    topAdUrl = (String)ads.elementAt(1);
                    System.out.println("topAddURL recive " + topAdUrl);
                } else {
                    // Screens under 400 pixels high never draw the bottom banner, so on those
                    // screens even-numbered deliveries also replace the top banner.
                    if (this.screenHeight < 400) {
                        topAdImage = (Image)ads.elementAt(0);
                        topAdUrl = (String)ads.elementAt(1);
                    }

                    bottomAdImage = (Image)ads.elementAt(0);
                    bottomAdUrl = (String)ads.elementAt(1);
                    System.out.println("bottomAddURL recive " + bottomAdUrl);
                }
            }

            this.refresh();
            ++this.adCycle;
        } catch (Exception e) {
        }

    }

    /**
     * Errors are ignored, so the placeholder or previous banners stay in place.
     */
    public final void adsReceivedError(int errorCode) {
    }

    /**
     * Draws in layers from back to front: game screen or intro, round-end and next-level panels,
     * pause image, bottom banner, support screen, orientation notice and finally the touch
     * controls. Along the way it advances the heart, blink and loading animations.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if (!this.showingIntro) {
            graphics.drawImage(ImageLoder.Imback, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            if (!this.supportScreen) {
                if (topAdImage != null) {
                    // A banner shorter than topAdMaxHeight sits 1 pixel from the top. A taller one
                    // is placed with its bottom edge at topAdMaxHeight, so its upper part falls
                    // off the screen.
                    if (topAdImage.getHeight() < this.topAdMaxHeight) {
                        if (topAdFocus) {
                            graphics.setColor(Constants.selectedAdsColorCode);
                            graphics.fillRect(0, 0, this.screenWidth, topAdImage.getHeight() + 5);
                        }

                        graphics.drawImage(topAdImage, this.screenWidth / 2, 1, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        if (topAdFocus) {
                            graphics.setColor(Constants.selectedAdsColorCode);
                            graphics.fillRect(0, 0, this.screenWidth, this.topAdMaxHeight);
                        }

                        graphics.drawImage(topAdImage, this.screenWidth / 2, this.topAdMaxHeight, Graphics.HCENTER | Graphics.BOTTOM);
                    }

                    // textY becomes the top of the game area that the map, gifts and switches are
                    // translated by. It is only updated while the support screen is hidden.
                    this.textY = this.topAdMaxHeight;
                } else {
                    this.textY = 5;
                }
            }

            graphics.setColor(0, 0, 0);
            if (this.playing || this.gameOver) {
                // The heart frame advances on every second paint through 0, 1 and 2. Frame 2 is
                // swapped for 3 while heartPercent is below 75, so frame 2 appears only at 75 or
                // more.
                ++this.heartTick;
                if (this.heartTick % 2 == 0) {
                    this.heartTick = 0;
                    ++this.heartFrame;
                    if (this.heartFrame >= 3) {
                        this.heartFrame = 0;
                    }
                }

                if (this.heartFrame == 2 && this.heartPercent < 75) {
                    this.heartFrame = 3;
                }

                graphics.drawImage(ImageLoder.HeartAnim[this.heartFrame], this.screenWidth, this.textY, Graphics.TOP | Graphics.RIGHT);
                // On 128-pixel-wide screens the second heart image is anchored 5 pixels past the
                // right edge.
                if (this.screenWidth == 128) {
                    graphics.drawImage(ImageLoder.HeartAnim[4], this.screenWidth + 5, this.textY + 25, Graphics.TOP | Graphics.RIGHT);
                } else {
                    graphics.drawImage(ImageLoder.HeartAnim[4], this.screenWidth, this.textY + 25, Graphics.TOP | Graphics.RIGHT);
                }

                graphics.drawString(this.heartPercent + "%", this.screenWidth, this.textY + 27, Graphics.TOP | Graphics.RIGHT);
            } else {
                // Before play starts, the start prompt takes the heart's place at textY.
                this.textWriter.paint(graphics, "Press * key to play / touch scrren", this.screenWidth / 2, this.textY, 5, 6);
            }

            // The map, gifts, decorators and switches are drawn in grid coordinates shifted down
            // by textY. The shift is undone afterwards so later layers use screen coordinates.
            graphics.translate(0, this.textY);
            this.drawLevelMap(graphics);
            this.drawGifts(graphics);
            this.drawDecorators(graphics);
            this.drawSwitches(graphics);
            graphics.translate(0, -this.textY);
        }

        if (this.showingIntro) {
            // introTick counts paints so the prompt blinks, appearing on one paint in four.
            ++this.introTick;
            graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            graphics.drawImage(ImageLoder.LoadingObj[1], this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(ImageLoder.MenuObj[0], this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.setColor(255, 0, 255);
            if (this.introState == 70 && this.introTick % 4 == 0) {
                this.textWriter.paint(graphics, "Press any Key ", this.screenWidth / 2 + 10, ImageLoder.MenuObj[0].getHeight() + this.textY, 5, 6);
            }

            this.helpField.paint(graphics);
            // Restores a full-screen clip for the layers drawn after the intro.
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        }

        // Round logic runs inside paint, so its pace follows the repaint rate. At 30 dropped
        // gifts, or after '#', gameOver stops new spawns, and scoring waits until every gift on
        // the board is gone.
        if (this.giftsDropped >= 30 || this.gameOver) {
            this.gameOver = true;
            if (this.noGiftsLeft()) {
                this.giftSeq = 0;
                this.playing = false;
                this.normalizeItemCounts();
                this.updateLevelType();
                // A won round makes levelProgress climb by one per paint while gameOver stays set.
                // For example, 3 good and 1 bad gift give exactly 75 and win.
                if (this.heartPercent >= 75) {
                    ++this.levelProgress;
                    this.tickCount = 0;
                } else {
                    // A lost round keeps the Play again panel up for ten paints, then restartLevel
                    // reloads the same level.
                    ++this.againTick;
                    graphics.setColor(0, 0, 255);
                    graphics.fillRoundRect(10, 10, this.screenWidth - 20, this.screenHeight - 20, 10, 10);
                    graphics.setColor(121, 145, 19);
                    graphics.fillRoundRect(12, 12, this.screenWidth - 24, this.screenHeight - 24, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.setFont(this.font);
                    this.textWriter.paint(graphics, "Play again ", this.screenWidth / 2, this.screenHeight / 2, 5, 6);
                }

                if (this.againTick == 10) {
                    this.againTick = 0;
                    this.restartLevel(1);
                }
            }
        }

        // The next-level panel shows while levelProgress runs from 21 to 75. kissFrame cycles 0 to
        // 5 whenever loadTick is a multiple of 3, and loadingFrame cycles 0 to 7 on each paint
        // below 75.
        if (this.levelProgress > 20) {
            graphics.setColor(0, 0, 255);
            graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            graphics.fillRoundRect(10, 10, this.screenWidth - 19, this.screenHeight - 20, 10, 10);
            graphics.setColor(255, 200, 0);
            graphics.fillRoundRect(12, 12, this.screenWidth - 23, this.screenHeight - 24, 10, 10);
            graphics.drawImage(ImageLoder.Kiss[this.kissFrame], this.screenWidth / 2, 15, Graphics.HCENTER | Graphics.TOP);
            graphics.drawImage(ImageLoder.Loding[this.loadingFrame], this.screenWidth / 2, this.screenHeight - 50, Graphics.HCENTER | Graphics.VCENTER);
            graphics.setColor(0, 0, 0);
            this.textWriter.paint(graphics, "Loding Next Level ", this.screenWidth / 2, this.screenHeight - 80, 5, 6);
            if (this.loadTick % 3 == 0) {
                if (this.kissFrame == 5) {
                    this.kissFrame = 0;
                } else {
                    ++this.kissFrame;
                }
            }

            if (this.levelProgress < 75) {
                ++this.loadTick;
                if (this.loadingFrame == 7) {
                    this.loadingFrame = 0;
                } else {
                    ++this.loadingFrame;
                }
            }

            // At 75 the level number wraps from 5 back to 1. restartLevel then resets
            // levelProgress to 0, which closes this panel.
            if (this.levelProgress == 75) {
                if (this.levelNumber == 5) {
                    this.levelNumber = 1;
                } else {
                    ++this.levelNumber;
                }

                // Frame 8 is shown only at the level change, after frames 0..7 have cycled, so
                // ImageLoder.Loding needs at least nine images.
                this.loadingFrame = 8;
                this.restartLevel(1);
            }
        }

        if (!this.running) {
            graphics.drawImage(ImageLoder.Pause, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        // The bottom banner is drawn only on screens at least 400 pixels high. bottomAdHeight
        // records the space it takes, or 35 when none is drawn, so the touch keys sit above it.
        if (!this.supportScreen && this.screenHeight >= 400) {
            if (bottomAdImage != null) {
                if (bottomAdImage.getHeight() < this.topAdMaxHeight) {
                    if (bottomAdFocus) {
                        graphics.setColor(150, 200, 0);
                        graphics.fillRect(0, this.screenHeight - (bottomAdImage.getHeight() + 1 + 2), this.screenWidth, bottomAdImage.getHeight() + 4);
                    }

                    graphics.drawImage(bottomAdImage, this.screenWidth / 2, this.screenHeight - 1, Graphics.HCENTER | Graphics.BOTTOM);
                } else {
                    if (bottomAdFocus) {
                        graphics.setColor(150, 200, 0);
                        graphics.fillRect(0, this.screenHeight - this.topAdMaxHeight, this.screenWidth, 4 + bottomAdImage.getHeight());
                    }

                    graphics.drawImage(bottomAdImage, this.screenWidth / 2, this.screenHeight - this.topAdMaxHeight, Graphics.HCENTER | Graphics.TOP);
                }

                this.bottomAdHeight = this.topAdMaxHeight;
            } else {
                this.bottomAdHeight = 35;
            }
        } else {
            this.bottomAdHeight = 35;
        }

        // The support screen draws topAdImage and measures its height, so it is skipped while that
        // image is null.
        if (topAdImage != null && this.supportScreen) {
            this.drawSupportScreen(graphics);
        }

        // The notice is painted over all game layers; only the touch controls are drawn after it.
        if (this.orientationChanged) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(0);
            graphics.drawString("screen orientation change", this.screenWidth / 2, 55, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("is not supported", this.screenWidth / 2, 75, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Please switch back to", this.screenWidth / 2, 95, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("previous screen orientation", this.screenWidth / 2, 115, Graphics.HCENTER | Graphics.TOP);
        }

        // Touch controls are placed to match pointerPressed: back at bottom right, pause or resume
        // at bottom left, and the left, right and up keys just above bottomAdHeight.
        if (MainCanvas.isTouchEnable) {
            if (backImage != null) {
                graphics.drawImage(backImage, this.screenWidth, this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }

            if (!this.running) {
                if (resumeImage != null) {
                    graphics.drawImage(resumeImage, 0, this.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                }
            } else if (pauseImage != null) {
                graphics.drawImage(pauseImage, 0, this.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }

            try {
                System.out.println(" bottamAddHeight " + this.bottomAdHeight);
                if (keyImages[2] != null) {
                    graphics.drawImage(keyImages[2], 0, this.screenHeight - this.bottomAdHeight, Graphics.BOTTOM | Graphics.LEFT);
                }

                if (keyImages[3] != null) {
                    graphics.drawImage(keyImages[3], this.screenWidth, this.screenHeight - this.bottomAdHeight, Graphics.BOTTOM | Graphics.RIGHT);
                }

                if (keyImages[4] != null) {
                    graphics.drawImage(keyImages[4], this.screenWidth / 2, this.screenHeight - this.bottomAdHeight - 13, Graphics.HCENTER | Graphics.VCENTER);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Draws a framed panel with the top banner, the help text and the Go and Skip buttons. On wide
     * screens the frame runs from height / 2 - 100 down to supportY + 50, using supportY from the
     * previous paint. For example, height 320 with the initial 200 gives a frame 190 pixels tall
     * starting at y 60.
     */
    private void drawSupportScreen(Graphics graphics) {
        int width = this.screenWidth;
        int height = this.screenHeight;
        if (width > 176) {
            graphics.setColor(0);
            graphics.fillRect(5, height / 2 - 100, width - 10, this.supportY + 50 - (height / 2 - 100));
            graphics.setColor(0xffffff);
            graphics.fillRect(7, height / 2 - 98, width - 14, this.supportY + 46 - (height / 2 - 98));
        } else {
            graphics.setClip(0, 0, width, height);
            graphics.setColor(0);
            graphics.fillRect(1, 10, width - 2, height - 20);
            graphics.setColor(0xffffff);
            graphics.fillRect(3, 12, width - 6, height - 24);
            graphics.setClip(0, 0, width, height);
        }

        graphics.drawImage(topAdImage, width / 2, height / 2 - 90, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(0);
        graphics.setFont(this.font);
        // Text starts 5 pixels below the banner, whose top is at height / 2 - 90.
        int y = height / 2 - 85 + topAdImage.getHeight();
        if (width > 176) {
            for(int i = 0; i < this.helpLines.length; ++i) {
                graphics.drawString(this.helpLines[i], width / 2, y, Graphics.HCENTER | Graphics.TOP);
                y += this.font.getHeight() + 2;
            }

            // The next paint uses this row position to size the frame, and pointerPressed uses it
            // for the buttons.
            this.supportY = y;
        } else {
            // Screens 176 or fewer pixels wide show the scrolling helpField instead, and the
            // buttons go to a fixed y of height - 50.
            graphics.translate(5, 10);
            this.helpField.paint(graphics);
            graphics.translate(-5, -10);
            y = this.supportY = height - 50;
        }

        graphics.setClip(0, 0, width, height);
        // Buttons are 60 pixels wide on screens wider than 128 pixels and 50 otherwise. The
        // selected button is filled and the other is outlined.
        if (width > 128) {
            if (this.goSelected) {
                graphics.setColor(0xff00ff);
                graphics.fillRect(10, y + 5, 60, 25);
                graphics.setColor(0xffffff);
                graphics.drawString("Go", 15, y + 8, 0);
            } else {
                graphics.setColor(0);
                graphics.drawRect(10, y + 5, 60, 25);
                graphics.drawString("Go", 15, y + 8, 0);
            }

            if (this.skipSelected) {
                graphics.setColor(0xff00ff);
                graphics.fillRect(width - 72, y + 5, 60, 25);
                graphics.setColor(0xffffff);
                graphics.drawString("Skip", width - 67, y + 8, 0);
            } else {
                graphics.setColor(0);
                graphics.drawRect(width - 72, y + 5, 60, 25);
                graphics.drawString("Skip", width - 67, y + 8, 0);
            }
        } else {
            if (this.goSelected) {
                graphics.setColor(0xff00ff);
                graphics.fillRect(10, y + 5, 50, 25);
                graphics.setColor(0xffffff);
                graphics.drawString("Go", 15, y + 8, 0);
            } else {
                graphics.setColor(0);
                graphics.drawRect(10, y + 5, 50, 25);
                graphics.drawString("Go", 15, y + 8, 0);
            }

            if (this.skipSelected) {
                graphics.setColor(0xff00ff);
                graphics.fillRect(width - 62, y + 5, 50, 25);
                graphics.setColor(0xffffff);
                graphics.drawString("Skip", width - 57, y + 8, 0);
            } else {
                graphics.setColor(0);
                graphics.drawRect(width - 62, y + 5, 50, 25);
                graphics.drawString("Skip", width - 57, y + 8, 0);
            }
        }

    }

    /**
     * Draws each decorator centred on its TilePoint x and y, using the image picked by imageIndex.
     */
    private void drawDecorators(Graphics graphics) {
        for(int i = 0; i < this.decoratorCount; ++i) {
            if (this.decorators[i] != null) {
                TilePoint decorator = this.decorators[i];
                graphics.drawImage(ImageLoder.Decorator[decorator.imageIndex], decorator.x, decorator.y, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

    }

    /**
     * Returns true only when all maxGifts slots are null. paint waits for this before scoring a
     * finished round.
     */
    private boolean noGiftsLeft() {
        for(int i = 0; i < this.maxGifts; ++i) {
            if (this.gifts[i] != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Clears all pieces and counters and reloads the level for levelNumber. The counts must be
     * zeroed before selectLevel, because loadLevel appends switches and decorators at those
     * indexes. It ends with the support screen up and a fresh ad request, so play resumes only
     * through Go, Skip or the pause key.
     */
    private void restartLevel(int mode) {
        this.playing = false;

        int i;
        for(i = 0; i < this.maxGifts; ++i) {
            if (this.gifts[i] != null) {
                this.gifts[i] = null;
            }
        }

        for(i = 0; i < this.maxSwitches; ++i) {
            if (this.switches[i] != null) {
                this.switches[i] = null;
            }
        }

        for(i = 0; i < this.decoratorCount; ++i) {
            if (this.decorators[i] != null) {
                this.decorators[i] = null;
            }
        }

        this.badCount = 0;
        this.heartPercent = 0;
        this.switchCount = 0;
        this.decoratorCount = 0;
        this.giftsDropped = 0;
        this.loadTick = 0;
        // Runs before giftSeq is reset, so the first gift built by loadLevel uses whatever giftSeq
        // holds here. paint's restart paths have already set it to 0.
        this.selectLevel();
        this.goodCount = 0;
        this.levelProgress = 0;
        this.giftSeq = 0;
        this.loadingFrame = 0;
        this.gameOver = false;
        this.againTick = 0;
        // Only column 0 of each pathFlags row is cleared.
        this.pathFlags[0][0] = 0;
        this.pathFlags[1][0] = 0;
        this.pathFlags[2][0] = 0;
        this.pathFlags[3][0] = 0;
        this.gameOver = false;
        this.updateLevelType();
        this.startAds();
        this.supportScreen = true;
    }

    /**
     * Levels 1 and 3 share Levels.levelOne, while levels 2, 4 and 5 load levelTwo, levelThree and
     * levelFour. Any other number loads nothing.
     */
    private void selectLevel() {
        if (this.levelNumber != 1 && this.levelNumber != 3) {
            if (this.levelNumber == 2) {
                this.loadLevel(Levels.levelTwo);
            } else if (this.levelNumber == 4) {
                this.loadLevel(Levels.levelThree);
            } else {
                if (this.levelNumber == 5) {
                    this.loadLevel(Levels.levelFour);
                }

            }
        } else {
            this.loadLevel(Levels.levelOne);
        }
    }

    private void drawGifts(Graphics graphics) {
        for(int i = 0; i < this.maxGifts; ++i) {
            // Read once: the game timer may free the slot while this paints.
            Piece gift = this.gifts[i];
            if (gift != null) {
                graphics.drawImage(ImageLoder.obj[gift.kind], gift.x, gift.y, Graphics.TOP | Graphics.LEFT);
            }
        }

    }

    /**
     * Each switch draws itself onto the Graphics that paint has already translated by textY.
     */
    private void drawSwitches(Graphics graphics) {
        for(int i = 0; i < this.maxSwitches; ++i) {
            if (this.switches[i] != null) {
                this.switches[i].draw(graphics);
            }
        }

    }

    /**
     * Tile values index ImageLoder.LevelMaker directly, and 0 means an empty cell. With 12-pixel
     * cells, row 2, column 3 is drawn at x 3 * 12 + 6 = 42 and y 24, relative to textY.
     */
    private void drawLevelMap(Graphics graphics) {
        for(int row = 0; row < 23; ++row) {
            for(int col = 0; col < 19; ++col) {
                int x = col * cellWidth + this.cellOffsetX;
                int y = row * cellHeight;
                if (this.levelMap[row][col] != 0) {
                    graphics.drawImage(ImageLoder.LevelMaker[this.levelMap[row][col]], x, y, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

    }

    /**
     * Only presses are handled; key and pointer releases do nothing.
     */
    public final void keyReleased(int keyCode) {
    }

    protected final void pointerReleased(int x, int y) {
    }

    /**
     * Maps taps onto the same actions as keys. On the support screen it tests the Go and Skip row
     * and then the two bottom corners. Otherwise the first tap closes the intro and later taps
     * start play; after that the touch keys, the corners and the banners are tested in that order.
     */
    protected final void pointerPressed(int x, int y) {
        if (this.supportScreen) {
            System.out.println("pointer pressed in support screen");
            // The hit band is the 25 pixels below supportY. Go spans x 15 to 74, and Skip spans
            // the 60 pixels that end 12 from the right edge.
            if (y > this.supportY && y < this.supportY + 25) {
                System.out.println("in y range");
                if (x >= 15 && x < 75) {
                    this.supportScreen = false;
                    if (!this.running) {
                        this.running = true;
                    }

                    this.midlet.iOpenUrl(topAdUrl);
                } else if (x >= this.screenWidth - 72 && x < this.screenWidth - 12) {
                    System.out.println("press Skip");
                    this.startTimer();
                    this.supportScreen = false;
                    this.running = true;
                }
            }

            // A bottom-left tap narrower than the text width of "privacy policy" and within the
            // back image's height acts as key -6. A tap over the back image at bottom right acts
            // as key -7.
            if (x < this.font.stringWidth("privacy policy") && y > this.screenHeight - backImage.getHeight()) {
                this.keyPressed(-6);
                return;
            }

            if (x > this.screenWidth - backImage.getWidth() && y > this.screenHeight - backImage.getHeight()) {
                this.keyPressed(-7);
                return;
            }
        } else {
            if (this.showingIntro) {
                this.showingIntro = false;
                this.helpField.setText(Constants.HelpUS);
                return;
            }

            // The first tap after the intro starts play, unless the round is already ending.
            if (!this.playing && !this.gameOver) {
                this.playing = true;
            }

            System.out.println("key press");
            // Example: with height 320, keySize 22 and bottomAdHeight 35, the left key answers for
            // 0 < x < 22 and 263 < y < 285. The up key's band is the same height but 12 pixels
            // lower, centred horizontally.
            if (x > 0 && y > this.screenHeight - (this.bottomAdHeight + this.keySize) && x < this.keySize && y < this.screenHeight - this.bottomAdHeight) {
                System.out.println("press left key");
                this.keyPressed(-3);
            } else if (x > this.screenWidth - this.keySize && y > this.screenHeight - (this.bottomAdHeight + this.keySize) && x < this.screenWidth && y < this.screenHeight - this.bottomAdHeight) {
                System.out.println("press r key");
                this.keyPressed(-4);
            } else if (x > this.screenWidth / 2 - this.keySize / 2 && y > this.screenHeight - (this.bottomAdHeight + this.keySize) + 12 && x < this.screenWidth / 2 + this.keySize / 2 && y < this.screenHeight - this.bottomAdHeight + 12) {
                System.out.println("press UP key");
                this.keyPressed(-1);
            }

            if (x < this.font.stringWidth("privacy policy") && y > this.screenHeight - backImage.getHeight()) {
                this.keyPressed(-6);
                return;
            }

            if (x > this.screenWidth - backImage.getWidth() && y > this.screenHeight - backImage.getHeight()) {
                this.keyPressed(-7);
                return;
            }

            // Key checks do not return, so the same tap can also open a banner's URL through the
            // midlet.
            if (topAdImage != null && y > 1 && y < topAdImage.getHeight() && x > this.screenWidth / 2 - topAdImage.getWidth() / 2 && x < this.screenWidth / 2 + topAdImage.getWidth() / 2) {
                this.midlet.iOpenUrl(topAdUrl);
            }

            // The bottom banner's hit area leaves out the back button's width at the right.
            if (bottomAdImage != null && y > this.screenHeight - bottomAdImage.getHeight() && y < this.screenHeight && x < this.screenWidth - backImage.getWidth()) {
                this.midlet.iOpenUrl(bottomAdUrl);
            }
        }

    }

    /**
     * While the intro shows, any key only dismisses it. Otherwise the key changes play state,
     * switch direction, banner focus or the support-screen selection, and refresh then repaints
     * immediately.
     */
    public final void keyPressed(int keyCode) {
        if (this.introState == 70 && this.showingIntro) {
            this.showingIntro = false;
            this.introState = 70;
        } else {
            switch(keyCode) {
            case Canvas.KEY_POUND:
                // Ends the round: no more gifts spawn, and paint scores the round once the board
                // is empty.
                this.gameOver = true;
                break;
            case Canvas.KEY_STAR:
            // Key code 117 starts play the same way as '*'.
            case 117:
                this.playing = true;
                this.helpField.setText(Constants.HelpUS);
                break;
            // '4' and -3 act as left. frameIndex 0 turns gifts on switch tiles to the right.
            case Canvas.KEY_NUM4:
            case -3:
                topAdFocus = false;
                bottomAdFocus = false;
                if (this.playing) {
                    Sprite.frameIndex = 0;
                }

                // On the support screen, left moves the selection to Go and right moves it to
                // Skip.
                if (this.supportScreen && !this.goSelected) {
                    this.goSelected = true;
                    this.skipSelected = false;
                }
                break;
            case Canvas.KEY_NUM6:
            case -4:
                topAdFocus = false;
                bottomAdFocus = false;
                if (this.playing) {
                    Sprite.frameIndex = 2;
                }

                if (this.supportScreen && !this.skipSelected) {
                    this.goSelected = false;
                    this.skipSelected = true;
                }
                break;
            case Canvas.KEY_NUM2:
                // Because && binds tighter than ||, level 2 sets the down direction even when not
                // playing, while level 5 does so only while playing.
                if (this.levelNumber == 2 || this.levelNumber == 5 && this.playing) {
                    Sprite.frameIndex = 1;
                }
                break;
            case -1:
                if (this.levelNumber == 2 || this.levelNumber == 5 && this.playing) {
                    Sprite.frameIndex = 1;
                }

                // Up and down (-1, -2) move banner focus to the top or bottom banner.
                topAdFocus = true;
                bottomAdFocus = false;
                if (this.showingIntro) {
                    this.helpField.scrollUp();
                }
                break;
            case -2:
                topAdFocus = false;
                bottomAdFocus = true;
                if (this.showingIntro) {
                    this.helpField.scrollDown();
                }
                break;
            default:
                break;
            // Select (-5): off the support screen it opens the focused banner's URL. On the
            // support screen, Go opens the top banner URL and Skip starts the timer; both hide the
            // panel.
            case -5:
                if (!this.supportScreen) {
                    if (bottomAdFocus && bottomAdImage != null) {
                        this.midlet.iOpenUrl(bottomAdUrl);
                    } else if (topAdFocus && topAdImage != null) {
                        this.midlet.iOpenUrl(topAdUrl);
                    }
                } else if (this.goSelected) {
                    if (!this.running) {
                        this.running = true;
                    }

                    this.supportScreen = false;
                    this.midlet.iOpenUrl(topAdUrl);
                } else {
                    this.startTimer();
                    this.supportScreen = false;
                    this.running = true;
                }
                break;
            // Toggles pause, cancelling or restarting the timer.
            case -6:
                if (this.running) {
                    this.running = false;
                    this.stopTimer();
                } else if (!this.running) {
                    this.startTimer();
                    this.running = true;
                }
                break;
            // The first press pauses a running game. A press while paused stops the timer and
            // hands control to the midlet's main canvas.
            case -7:
                if (!this.showingIntro) {
                    if (this.running) {
                        this.running = false;
                        this.stopTimer();
                    } else if (!this.running) {
                        this.running = true;
                        this.stopTimer();
                        this.midlet.callMainCanvas();
                    }
                }

                if (this.showingIntro) {
                    this.showingIntro = false;
                }
            }

            this.refresh();
        }
    }

    /**
     * Moves every gift 4 pixels in its direction (state 2 down, 3 right, 4 left) and reacts to the
     * tile when a gift lands exactly on a cell. It also frees finished gifts, recomputes
     * heartPercent and spawns a gift every 20 calls. Nothing happens unless playing is set.
     */
    final void updateGame() {
        if (this.playing) {
            ++this.tickCount;

            int i;
            for(i = 0; i < this.maxGifts; ++i) {
                if (this.gifts[i] != null) {
                    Piece piece = this.gifts[i];
                    if (piece.state == 2) {
                        piece.y += 4;
                    } else if (piece.state == 3) {
                        piece.x += 4;
                    } else if (piece.state == 4) {
                        piece.x -= 4;
                    }

                    // the gift sits exactly on a cell: react to the tile under it
                    if (piece.x % cellWidth == piece.game.cellOffsetX && piece.y % cellHeight == 0) {
                        piece.row = piece.y / cellHeight;
                        piece.column = piece.x / cellWidth;
                        piece.tile = piece.game.levelMap[piece.row][piece.column];
                        // Tiles 3 and 4 send the gift down, 5 sends it left and 6 right. Tiles 7
                        // and 8 follow Sprite.frameIndex: 0 right, 1 down, 2 left.
                        if (piece.tile != 4 && piece.tile != 3) {
                            // On level 3, tile 9 lets a gift drop only when the switch matches its
                            // travel: frameIndex 0 while moving right, or 2 while moving left. Any
                            // other gift ends there without scoring. On other levels tile 9 simply
                            // turns the gift down.
                            if (piece.tile == 9) {
                                if (piece.game.levelNumber == 3) {
                                    if (Sprite.frameIndex != 0 || piece.state != 3) {
                                        if (Sprite.frameIndex != 2 || piece.state != 4) {
                                            piece.finished = true;
                                            System.out.println("playe life end 3");
                                        } else {
                                            piece.state = 2;
                                        }
                                    } else {
                                        piece.state = 2;
                                    }
                                } else {
                                    piece.state = 2;
                                }
                            } else if (piece.tile == 5) {
                                piece.state = 4;
                            } else if (piece.tile == 6) {
                                piece.state = 3;
                            } else if (piece.tile != 7 && piece.tile != 8) {
                                if (piece.tile != piece.kindZeroTarget && piece.tile != piece.kindTwoTarget && piece.tile != piece.kindOneTarget) {
                                    // On kind 3's target tile only kind 3 counts as good.
                                    if (piece.tile == piece.kindThreeTarget) {
                                        if (piece.kind == 3) {
                                            piece.game.goodCount++;
                                        } else {
                                            piece.game.badCount++;
                                        }

                                        piece.finished = true;
                                        System.out.println("playe life end 1");
                                    }
                                } else {
                                    // Scores by comparing kind with the tile value minus 10: kind
                                    // 1 on a tile of value 11 is good, while on 10 it is bad.
                                    // Either way the gift ends.
                                    if (piece.kind == piece.tile - 10) {
                                        piece.game.goodCount++;
                                    } else {
                                        piece.game.badCount++;
                                    }

                                    piece.finished = true;
                                    System.out.println("playe life end 2");
                                }
                            } else if (Sprite.frameIndex == 0) {
                                piece.state = 3;
                            } else if (Sprite.frameIndex == 1) {
                                piece.state = 2;
                            } else if (Sprite.frameIndex == 2) {
                                piece.state = 4;
                            }
                        } else {
                            piece.state = 2;
                        }
                    }

                    // Finished gifts free their slot in the same pass, so a spawn later in this
                    // call can reuse it.
                    if (this.gifts[i].finished) {
                        this.gifts[i] = null;
                    }
                }
            }

            // Scored after this tick's moves, so a round that ends in this tick counts its last gift.
            if (this.goodCount + this.badCount > 0) {
                // Integer percentage: for example, 2 good and 1 bad give 200 / 3 = 66. It stays
                // unchanged while nothing has been scored.
                this.heartPercent = this.goodCount * 100 / (this.goodCount + this.badCount);
            }

            // Every 20th call spawns into the first free slot. giftSeq advances even after
            // gameOver, but no gift is added then. With levelType 1 the kinds alternate 1, 0, 1,
            // and with levelType 3 they run 1, 2, 3, 0.
            if (this.tickCount == 20) {
                this.tickCount = 0;

                for(i = 0; i < this.maxGifts; ++i) {
                    if (this.gifts[i] == null) {
                        if (this.giftSeq == this.levelType) {
                            this.giftSeq = 0;
                        } else {
                            ++this.giftSeq;
                        }

                        if (!this.gameOver) {
                            this.gifts[i] = new Piece(this, this.spawnRow, this.spawnCol, 3, this.giftSeq);
                            ++this.giftsDropped;
                        }
                        break;
                    }
                }

            }
        }
    }

    /**
     * At most one Timer exists, so a call while one is running does nothing. GameTimerTask first
     * runs 10 ms after scheduling and then every 50 ms.
     */
    final void startTimer() {
        if (this.gameTimer == null) {
            this.gameTimer = new Timer();
            this.gameTask = new GameTimerTask(this);
            this.gameTimer.schedule(this.gameTask, 10L, 50L);
        }

    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is nulled to let startTimer build a
     * fresh one.
     */
    private void stopTimer() {
        if (this.gameTimer != null) {
            this.gameTimer.cancel();
            this.gameTimer = null;
        }

        this.refresh();
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so state changed just before this
     * call is on screen when it returns.
     */
    final void refresh() {
        this.repaint();
        this.serviceRepaints();
    }

    /**
     * Lets code outside the class trigger the private startAds for a given canvas.
     */
    static void loadAdsOf(LoveGiftCanvas canvas) {
        canvas.startAds();
    }

    static {
        // Focus starts on the bottom banner, and keyImages is allocated before any constructor
        // fills slots 2 to 4.
        topAdFocus = false;
        bottomAdFocus = true;
        topAdUrl = "";
        bottomAdUrl = "";
        canResume = true;
        keyImages = new Image[5];
    }
}
