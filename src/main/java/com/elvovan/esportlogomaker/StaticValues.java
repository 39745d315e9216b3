/*
 * Static, shared arrays of the picture and font choices; being public and mutable, a change to one
 * is seen by every later reader.
 */
package com.elvovan.esportlogomaker;

/**
 * The pictures and fonts that CreateLogo offers: drawable ids for the background, effect, logo and
 * texture strips, and font file names under assets/fonts2d and assets/fonts3d.
 */
public class StaticValues {
    /**
     * The tests expect the LoadItemsBG strip to be filled from templates and LoadItemsBG1 from
     * templates2; the Backgrounds sub-tab refills the same two strips from backgrounds_Images and
     * background_Images2.
     */
    public static int[] templates = {R.drawable.tpl_a, R.drawable.tpl_b};
    public static int[] templates2 = {R.drawable.tpl2_a, R.drawable.tpl2_b};
    public static int[] backgrounds_Images = {R.drawable.bg_a, R.drawable.bg_b};
    public static int[] background_Images2 = {R.drawable.bg2_a, R.drawable.bg2_b};
    public static int[] effectsImages = {R.drawable.effect_a, R.drawable.effect_b};

    /**
     * Logo categories; letters fills the logo strip when the Logo tab opens.
     */
    public static int[] letters = {R.drawable.letter_a, R.drawable.letter_b};
    public static int[] animals = {R.drawable.animal_a, R.drawable.animal_b};
    public static int[] feathers = {R.drawable.feather_a, R.drawable.feather_b};
    public static int[] art = {R.drawable.art_a, R.drawable.art_b};
    public static int[] fashion = {R.drawable.fashion_a, R.drawable.fashion_b};

    public static int[] textturesitems = {R.drawable.texture_a, R.drawable.texture_b};

    public static String[] fonts = {"NotoMono-Regular.ttf", "DejaVuSansMono-Oblique.ttf"};
    public static String[] fonts3d = {"DejaVuSansMono-BoldOblique.ttf", "DejaVuSerifCondensed-Bold.ttf"};
}
