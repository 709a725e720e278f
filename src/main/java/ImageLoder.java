/*
 * The constructor reads each image from /ImageLoder/<name><index>.png, for every index from the
 * first one given up to the array's length less one, so the array sizes fix how many files each
 * name needs. An IOException stops loading where it happens: its stack trace is printed and every
 * field not yet reached stays null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images once into static fields. LevelMaker is indexed by tile value, Decorator
 * by tile value less 10, obj by gift kind.
 */
public class ImageLoder {
    public static Image Imback;
    public static Image Pause;
    public static Image[] Pathmaker = new Image[3];
    public static Image[] HeartAnim = new Image[5];
    public static Image[] LoadingObj = new Image[2];
    public static Image[] MenuObj = new Image[1];
    public static Image[] Kiss = new Image[6];
    public static Image[] Loding = new Image[9];
    public static Image[] Decorator = new Image[5];
    public static Image[] obj = new Image[4];
    /**
     * Index 0 stays null because loading begins at 1.
     */
    public static Image[] LevelMaker = new Image[15];

    public ImageLoder() {
        try {
            Imback = Image.createImage("/ImageLoder/Imback.png");
            Pause = Image.createImage("/ImageLoder/Pause.png");
            load("Pathmaker", Pathmaker, 0);
            load("HeartAnim", HeartAnim, 0);
            load("LoadingObj", LoadingObj, 0);
            load("MenuObj", MenuObj, 0);
            load("Kiss", Kiss, 0);
            load("Loding", Loding, 0);
            load("Decorator", Decorator, 0);
            load("obj", obj, 0);
            // Tile 0 is empty and never drawn.
            load("LevelMaker", LevelMaker, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void load(String name, Image[] images, int first) throws IOException {
        for (int i = first; i < images.length; i++) {
            // For example Kiss, with six slots, loads Kiss0.png to Kiss5.png.
            images[i] = Image.createImage("/ImageLoder/" + name + i + ".png");
        }
    }
}
