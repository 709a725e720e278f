/*
 * Main menu screen: it draws a background, five menu buttons and top and bottom ad banners, and
 * turns keys and taps into focus moves, page changes, game start, ad URL opens or exit.
 * screenState picks the page (0 menu, 1 disclaimer, 2 about, 3 help). selectedIndex, topAdSelected
 * and bottomAdSelected together track which item has focus. Banners reach the static ad fields
 * from MainAdLoaderTask or from the GetAds callback adsReceived, and CanvasRefreshTask calls
 * reloadAds every 15 seconds. Every path ends in mypaint, which repaints at once.
 */
import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements AdsObserver {
    MyMidlet midlet;
    /**
     * Index into menuItems; it is -1 while the top ad has focus and menuCount while the bottom ad
     * has focus, so focus can move past either end of the list onto an ad.
     */
    private int selectedIndex = 0;
    private int screenState = 0;
    /**
     * The shown code only ever sets this to 1; any other value would paint a plain yellow screen
     * instead of the pages.
     */
    private int mode = 1;
    private Image mainBackground;
    public static Image imbutton1;
    public static Image imbutton2;
    public static Image backButton;
    private int width;
    private int height;
    private String[] menuItems = {"Start", "Disclaimer", "Help", "About", "Exit"};
    private int menuY = 0;
    private String[] disclaimerRows;
    private String[] helpRows;
    private Font font;
    private int itemSpacing = 5;
    private ScrollableTextFieldExt textField = null;
    /**
     * Set by sizeChanged when a later size differs from Constants.CANVAS_WIDTH by CANVAS_HEIGHT;
     * while it is true, keyPressed ignores every key and does not repaint.
     */
    private boolean needsReset = false;
    private boolean topAdSelected;
    private boolean bottomAdSelected;
    /**
     * Ad images and URLs are static so the loader tasks can write them directly; a null image
     * means no banner is drawn or focusable in that slot.
     */
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image messageBox;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public static boolean isTimeUp = false;
    public static int hitNumber = 0;
    public static int hitCount = 0;
    public GetAds getAds = null;
    private int buttonWidth = 100;
    /**
     * Set by any pointer event and never cleared; once set, paint shows the back button off the
     * menu and the about page lifts the bottom ad above it.
     */
    public static boolean isTouchEnable = false;
    private int menuCount = 0;
    private int boxTopOffset = 40;
    /**
     * Width threshold in pixels: at or below it the canvas uses small-screen sizes for buttons,
     * the back button and text spacing, and loads no placeholder banners.
     */
    private int displayWidth = 176;
    public String[] iFN = new String[5];
    public String[] iSN = new String[5];
    public long[] iScore = new long[5];
    /**
     * Lets the first sizeChanged call record the size without deciding needsReset.
     */
    private boolean firstSize = true;
    /**
     * Height of each ad band; it is 10% of the height while images are scaled, then reset after
     * the try block to 20% below 320 pixels or 15% otherwise for layout and hit tests.
     */
    private int adHeight;
    /**
     * Static copy of the last inset given to drawBottom, so pointerPressed tests the bottom banner
     * where it was last drawn.
     */
    private static int bottomInset;
    /**
     * Counts adsReceived calls: odd counts fill the top slot and even counts the bottom, so the
     * callbacks alternate, starting with the top.
     */
    private int adCount = 1;

    public MainCanvas(MyMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        menuCount = menuItems.length;
        width = this.getWidth();
        height = this.getHeight();

        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // This canvas is the GetAds observer, so banners fetched by getAds come back through
        // adsReceived.
        getAds = new GetAds(MyMidlet.midlet, ConfigValue.SmIdint, width, height, ConfigValue.OnOffPath, this);
        textField = new ScrollableTextFieldExt();
        textField.setText(Constants.disclaimer);
        try {
            adHeight = CommanFunctions.getPercentage(height, 10);

            messageBox = Image.createImage("/MenuCanvas/menu.png");
            int messageBoxHeight = 0;
            // A screen 208 pixels or shorter leaves 18 pixels of margin; a taller one loses twice
            // (boxTopOffset + 10), so 320 gives 320 - 100 = 220.
            if (height <= 208) {
                messageBoxHeight = height - 18;
            } else {
                messageBoxHeight = height - (2 * (boxTopOffset + 10));
            }
            System.out.println("messageBoxHeight " + messageBoxHeight + " heigth  " + height);
            // The box image fills the whole canvas; messageBoxHeight only sizes and places the
            // text field.
            messageBox = CommanFunctions.scale(messageBox, width, height);

            textField.setWidthHeight(messageBox.getWidth() - CommanFunctions.getPercentage(width, 13), messageBoxHeight - CommanFunctions.getPercentage(height, 10));
            // Centres the field on messageBoxHeight and raises it 20 pixels; paint adds a further
            // (10, 40) translation when drawing it.
            textField.setXYCordinate(15, height / 2 - messageBoxHeight / 2 - 20);
            buttonWidth = CommanFunctions.getPercentage(width, 80);
            if (width <= displayWidth) {
                buttonWidth = 120;
            }
            mainBackground = Image.createImage("/LodingCanvas/main.png");
            backButton = Image.createImage("/templateRes/back.png");

            if (width <= displayWidth) {
                backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
            }

            // A canvas of 240 x 320 keeps the background unscaled.
            if (width == 240 && height == 320) {
            } else {
                mainBackground = CommanFunctions.scale(mainBackground, width, height);
            }
            imbutton1 = Image.createImage("/templateRes/Button_1.png");
            imbutton1 = CommanFunctions.scale(imbutton1, buttonWidth, adHeight);
            imbutton2 = Image.createImage("/templateRes/Button_2.png");
            imbutton2 = CommanFunctions.scale(imbutton2, buttonWidth, adHeight);



            // Placeholder banners are loaded only on wide screens; narrow screens start with null
            // ads, so ad focus and drawing stay off until a real ad arrives.
            if (width > displayWidth) {
                topAdd = Image.createImage("/templateRes/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, width - 40, adHeight);
                bottomAdd = Image.createImage("/templateRes/bottamad.png");
                bottomAdd = CommanFunctions.scale(bottomAdd, width - 40, adHeight);
            }
        } catch (Exception e) {
        }
        // Recomputed after the images were scaled with the smaller value; from here on this larger
        // band height is what paint, drawBottom and the hit tests use.
        if (height < 320) {
            adHeight = CommanFunctions.getPercentage(height, 20);
        } else {
            adHeight = CommanFunctions.getPercentage(height, 15);
        }
        disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font, width - 20);
        helpRows = CommanFunctions.getTextRows(Constants.helpText, font, width - 20);
        // Centres the column of five buttons, each one imbutton1 height plus itemSpacing tall; for
        // example, height 320 and 32-pixel buttons give (320 - 37 * 5) / 2 = 67.
        menuY = (height - ((imbutton1.getHeight() + itemSpacing) * menuItems.length)) / 2;
        iFN[0] = "***";
        iFN[1] = "***";
        iFN[2] = "***";
        iFN[3] = "***";
        iFN[4] = "***";
        iSN[0] = "***";
        iSN[1] = "***";
        iSN[2] = "***";
        iSN[3] = "***";
        iSN[4] = "***";
        // Starts the first ad fetch, then a thread that repeats it every 15 seconds through
        // reloadAds.
        loadAds();//Get Add banner
        new Thread(new CanvasRefreshTask(this)).start();
    }

    protected void sizeChanged(int w, int h) {
        // The first call only stores the size. Later calls set needsReset unless the new size
        // equals Constants.CANVAS_WIDTH by CANVAS_HEIGHT.
        if (!firstSize) {
            if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
                needsReset = false;
            } else {
                needsReset = true;
            }
        }

        this.width = w;
        this.height = h;
        firstSize = false;
    }

    private void loadAds() {
        // When isRFWP differs from pasString, the IADView loader runs on a new thread; otherwise
        // GetAds fetches in its own thread and replies through adsReceived.
        if (!MyMidlet.isRFWP.equalsIgnoreCase(MyMidlet.pasString)) {
            new Thread(new MainAdLoaderTask(this)).start();
        } else {
            getAds.getAdsBannerInThread(false);
        }
    }

    public void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(font);
        if (mode == 1) {
            int yOffset = 0;
            if (screenState == 0) {
                g.drawImage(mainBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                yOffset = menuY;
                for (byte i = 0; i < menuItems.length; i++) {
                    // The focused button gets the highlighted image only while no ad holds focus;
                    // while an ad has focus, selectedIndex is -1 or menuCount, so no button
                    // matches.
                    if (i == selectedIndex && !topAdSelected && !bottomAdSelected) {
                        g.drawImage(imbutton1, width / 2, yOffset, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(imbutton2, width / 2, yOffset, Graphics.HCENTER | Graphics.TOP);
                    }

                    if (i == selectedIndex) {
                        g.setColor(0xffffff);
                    } else {
                        g.setColor(0x000000);
                    }

                    // Labels sit itemSpacing pixels below the button top on wide screens and 1
                    // pixel below on narrow ones.
                    if (width > displayWidth) {
                        g.drawString(menuItems[i], width / 2, yOffset + itemSpacing, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawString(menuItems[i], width / 2, yOffset + 1, Graphics.HCENTER | Graphics.TOP);
                    }
                    yOffset += imbutton1.getHeight() + itemSpacing;
                }
            } else if (screenState == 1) {
                g.drawImage(mainBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                // Text pages translate by (10, 40) to draw the field and then undo it, so the ad
                // and back-button drawing below uses canvas coordinates again.
                g.setClip(0, 0, width, height);
                g.translate(10, 40);
                textField.paint(g);
                g.translate(-10, -40);
                g.setClip(0, 0, width, height);

            } else if (screenState == 2) {
                g.drawImage(mainBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0x000000);
                int mediSpacing = 5;
                // The about text starts two font heights above centre, so height 320 with a
                // 13-pixel font gives 134; small screens use fixed tops of 40 or 30 with 1-pixel
                // gaps.
                yOffset = height / 2 - (font.getHeight() << 1);
                if (width > 128 && width <= displayWidth) {
                    yOffset = 40;
                    mediSpacing = 1;
                } else if (width <= 128) {
                    yOffset = 30;
                    mediSpacing = 1;
                }
                g.drawString(ConfigValue.AppNAme, width / 2, yOffset, Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.AppVer, width / 2, yOffset + font.getHeight() + mediSpacing, Graphics.HCENTER | Graphics.TOP);
                g.drawString("Developed By", width / 2, yOffset + 2 * (font.getHeight() + mediSpacing), Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.VenderName, width / 2, yOffset + 3 * (font.getHeight() + mediSpacing), Graphics.HCENTER | Graphics.TOP);
                g.setColor(Constants.appThemeColorCode);
                // A themed bar along the last font-height row holds the labels that keys -6 and -7
                // act on: privacy policy on the left and back on the right.
                g.fillRect(0, height - font.getHeight(), width, font.getHeight());
                g.setColor(Constants.appFontColorCode);
                g.drawString("Privacy Policy", 0, height, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("Back", width, height, Graphics.BOTTOM | Graphics.RIGHT);
            } else if (screenState == 3) {
                g.drawImage(mainBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(messageBox, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                g.setClip(0, 0, width, height);
                g.translate(10, 40);
                textField.paint(g);
                g.translate(-10, -40);
                g.setClip(0, 0, width, height);

            }
        } else {
            g.setColor(0xffff00);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

        }
        if (topAdd != null) {
            // A banner shorter than adHeight hangs from y 1 with a highlight 5 pixels taller than
            // the image. A taller one is bottom-aligned at adHeight, so its top runs off the
            // screen and the highlight fills the whole band.
            if (topAdd.getHeight() < adHeight) {
                if (topAdSelected) {
                    g.setColor(Constants.selectedAdsColorCode);
                    g.fillRect(0, 0, width, topAdd.getHeight() + 5);
                }
                g.drawImage(topAdd, width / 2, 1, Graphics.HCENTER | Graphics.TOP);
            } else {
                if (topAdSelected) {
                    g.setColor(Constants.selectedAdsColorCode);
                    g.fillRect(0, 0, width, adHeight);
                }
                g.drawImage(topAdd, width / 2, adHeight, Graphics.HCENTER | Graphics.BOTTOM);
            }
        }

        // Only the about page lifts the bottom ad, above the touch back button if a touch has been
        // seen or above its soft-key bar otherwise; other pages draw it flush with the bottom
        // edge.
        if (screenState != 2) {
            drawBottom(g, 0);
        } else {
            if (isTouchEnable) {
                drawBottom(g, backButton.getHeight());
            } else {
                drawBottom(g, font.getHeight());
            }
        }
        if (isTouchEnable && screenState != 0) {
            g.drawImage(backButton, width, height, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    /**
     * inset is a pixel offset from the bottom edge.
     */
    public void drawBottom(Graphics g, int inset) {
        // Records the inset for pointerPressed. A banner shorter than adHeight ends at height -
        // inset, with a highlight 2 pixels past each edge; for example, height 320, inset 13 and a
        // 30-pixel banner give a highlight from 275 to 309. A taller banner starts at height -
        // adHeight and ignores the inset.
        bottomInset = inset;
        if (bottomAdd != null) {
            if (bottomAdd.getHeight() < adHeight) {
                if (bottomAdSelected) {
                    g.setColor(150, 200, 0);
                    g.fillRect(0, height - (bottomAdd.getHeight() + inset + 2), width, bottomAdd.getHeight() + 4);
                }
                g.drawImage(bottomAdd, width / 2, height - inset, Graphics.HCENTER | Graphics.BOTTOM);
            } else {
                if (bottomAdSelected) {
                    g.setColor(150, 200, 0);
                    g.fillRect(0, height - adHeight, width, bottomAdd.getHeight() + 4);
                }
                g.drawImage(bottomAdd, width / 2, height - adHeight, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    public void mypaint() {
        // repaint only queues a paint; serviceRepaints waits until it is done, so callers on ad
        // threads return after the new frame is drawn.
        repaint();
        serviceRepaints();
    }

    public void keyPressed(int keyCode) {
        if (needsReset) {
            return;
        }

        mode = 1;
        // Key -2 moves focus down. Past the last item it goes to the bottom ad (selectedIndex =
        // menuCount) if one exists, otherwise it wraps to 0. Text pages scroll instead, and the
        // about page focuses the bottom ad.
        if (keyCode == -2) {
            if (screenState == 0) {
                selectedIndex++;
                if (selectedIndex >= menuCount) {
                    if (bottomAdd != null) {
                        selectedIndex = menuCount;
                        topAdSelected = false;
                        bottomAdSelected = true;
                    } else {
                        selectedIndex = 0;
                    }
                } else {
                    topAdSelected = false;
                    bottomAdSelected = false;
                }
            } else if (screenState == 1 || screenState == 3) {
                textField.scrollDown();
            } else {
                if (bottomAdd != null) {
                    topAdSelected = false;
                    bottomAdSelected = true;
                }
            }
        } else if (keyCode == -1) {
            System.out.println("screen " + screenState);
            if (screenState == 0) {
                selectedIndex--;
                if (selectedIndex < 0) {
                    if (topAdd != null) {
                        selectedIndex = -1;
                        topAdSelected = true;
                        bottomAdSelected = false;
                    } else {
                        selectedIndex = menuCount - 1;
                    }
                } else {
                    topAdSelected = false;
                    bottomAdSelected = false;
                }
            } else if (screenState == 1 || screenState == 3) {
                textField.scrollUp();
            } else {
                if (topAdd != null) {
                    bottomAdSelected = false;
                    topAdSelected = true;
                }
            }
        } else if (keyCode == -5) {
            // Key -5 opens the focused ad's URL. Opening a page also focuses the top ad, so a
            // further -5 on that page opens topAddURL rather than acting on a menu item again.
            if (topAdSelected) {
                if (topAdd != null) {
                    midlet.iOpenUrl(topAddURL);
                }
            } else if (bottomAdSelected) {
                if (bottomAdd != null) {
                    midlet.iOpenUrl(bottomAddURL);
                }
            } else {
                if (selectedIndex == 0) {
                    // The game timer is started before the game screen is shown.
                    midlet.gameScreen.startTimer();
                    midlet.callGameCanvas();
                } else {
                    if (selectedIndex == 1) {
                        topAdSelected = true;
                        screenState = 1;
                        textField.setText(Constants.disclaimer);
                    } else if (selectedIndex == 2) {
                        topAdSelected = true;
                        screenState = 3;
                        textField.setText(Constants.helpText);
                    } else if (selectedIndex == 3) {
                        topAdSelected = true;
                        screenState = 2;
                    } else if (selectedIndex == 4) {
                        midlet.midpStop();
                    }
                }
            }
        } else if (keyCode == -6) {
            // Key -6 acts only on the about page, opening the privacy policy address.
            if (screenState == 2) {
                MyMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
            }
        } else if (keyCode == -7) {
            // Key -7 returns to the menu and clears ad focus; on the menu itself it exits through
            // midpStop.
            if (screenState != 0) {
                screenState = 0;
                bottomAdSelected = false;
                topAdSelected = false;
            } else {
                midlet.midpStop();
            }
        }
        mypaint();
    }

    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;
        if (topAdd != null) {
            // A tap on the top banner opens its URL when it falls strictly inside the image's
            // height from y 1 and its centred width; this check runs on every page.
            if (y > 1 && y < topAdd.getHeight()) {
                int left = width / 2 - topAdd.getWidth() / 2;
                int right = width / 2 + topAdd.getWidth() / 2;
                if (x > left && x < right) {
                    midlet.iOpenUrl(topAddURL);
                }
            }
        }

        if (bottomAdd != null) {
            // The bottom banner's band comes from the last drawBottom inset. Taps in the back
            // button's column on the right are left out so that they reach the back check below.
            int top = height - (bottomAdd.getHeight() + bottomInset);
            int bottom = height - bottomInset;
            if (y > top && y < bottom) {
                if (x < width - backButton.getWidth()) {
                    midlet.iOpenUrl(bottomAddURL);
                }

            }
        }

        // On the menu, taps are matched to buttons using the same layout that paint uses. A tap on
        // the already focused button acts like key -5, while a tap on any other button only moves
        // focus.
        if (screenState == 0) {
            byte buttonPos = -1;
            int yOffset = menuY;
            for (byte i = 0; i < menuItems.length; i++) {
                int left = width / 2 - buttonWidth / 2;
                int right = width / 2 + buttonWidth / 2;
                // Buttons are drawn with their top edge at yOffset
                int top = yOffset;
                int bottom = yOffset + imbutton1.getHeight();
                if (x > left && x < right) {
                    if (y > top && y < bottom) {
                        buttonPos = i;
                        break;
                    }
                }
                yOffset += imbutton1.getHeight() + itemSpacing;
            }

            if (buttonPos != -1) {
                bottomAdSelected = false;
                topAdSelected = false;
                if (selectedIndex == buttonPos) {
                    keyPressed(-5);
                }
                selectedIndex = buttonPos;
            }
        }
        // The privacy policy area is a left strip as wide as the lowercase text and within one
        // back-button height of the bottom; it acts only on the about page.
        if (x < font.stringWidth("privacy policy") && y > height - backButton.getHeight()) {
            System.out.println(" Touch On privacy policy ");
            if (screenState == 2) {
                keyPressed(-6);
            }
        }
        // The bottom-right corner the size of the back button acts as key -7 on every page, so
        // tapping there on the menu exits even though no back button is drawn.
        if (x > width - backButton.getWidth() && y > height - backButton.getHeight()) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
        }
        mypaint();
    }

    protected void pointerReleased(int x, int y) {
        // Release and drag events only mark the device as touch-capable.
        isTouchEnable = true;
    }

    protected void pointerDragged(int x, int y) {
        isTouchEnable = true;
    }


    public void adsReceived(Vector imageUrl1) {
        // GetAds callback. A vector with at least two elements fills the top or bottom slot by
        // adCount. The counter still advances for a null or short vector, which changes which slot
        // the next ad fills; a failed cast skips the increment.
        try {
            System.out.println("adsReceived " + imageUrl1);
            if (imageUrl1 != null && imageUrl1.size() >= 2) {
                if (adCount % 2 != 0) {

                    topAdd = (Image) imageUrl1.elementAt(0);
                    topAddURL = (String) imageUrl1.elementAt(1);
                    System.out.println("topAddURL recive " + topAddURL);
                } else {
                    bottomAdd = (Image) imageUrl1.elementAt(0);
                    bottomAddURL = (String) imageUrl1.elementAt(1);
                    System.out.println("bottomAddURL recive " + bottomAddURL);

                }
            }
            mypaint();
            adCount++;
        } catch (Exception ex) {
        }
    }

    /**
     * Errors are ignored; the 15-second reload tries again.
     */
    public void adsReceivedError(int errCode) {
    }

    /**
     * Static entry point so CanvasRefreshTask can reach the private loadAds.
     */
    static void reloadAds(MainCanvas canvas) {
        canvas.loadAds();
    }
}
