/*
 * Runs the logo editing screen: a StickerView canvas drawn over two picture layers,
 * main_background and effect_background, with three top-level tabs (background, logo, text) that
 * show one menu at a time and fill scroll rows with generated thumbnails. onCreate binds views
 * through the initialize methods. After that, onClick routes taps on the bound controls by
 * comparing the tapped view with each field, and onProgressChanged routes the seek bars the same
 * way. The colour and gradient dialogs share fields such as gradColor1, gradColor2 and mbitmap,
 * and the text-styling controls cast whatever sticker is current to MyTextSticker. Gallery picks
 * write to one shared temp file and are read back in onActivityResult, keyed by request code.
 */
package com.elvovan.esportlogomaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.danielnilsson9.colorpickerview.view.ColorPanelView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elvovan.esportlogomaker.workspace.Save;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own click and seek-bar listener, so every view given setOnClickListener(this) or
 * setOnSeekBarChangeListener(this) arrives in onClick or onProgressChanged. Those two methods then
 * use chains of separate if statements that test identity with equals.
 */
public class CreateLogo extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the movable stickers: logo, shape and text items are added to it, styling acts on its
     * current sticker, and Save receives it when exporting.
     */
    StickerView stickerView;
    /**
     * main_background is the picture behind the stickers and also the shape source for gradients.
     * effect_background is a second layer, set by the effects panel and by target 2 of the colour
     * and gradient dialogs.
     */
    ImageView main_background,effect_background;
    ImageView openBG,save,openText,openLogo;
    ImageView open_bg_gallery;
    SeekBar opacity_bg;
    ImageView open_logo_fromGallery;
    SeekBar logo_opacity;
    ImageView openGallery_bg,openGallery_bgeffects;
    SeekBar bg_opacity_seekbar;
    ImageView createColor,createGradient;
    ImageView createColoreff,createGradienteff;
    SeekBar bg_opacity_effects;
    RelativeLayout bg_allitems_layout;
    RelativeLayout logo_items_all_layout;
    RelativeLayout bg_menu_allitems_layout;
    HorizontalScrollView bg_menu;
    HorizontalScrollView logomenu;
    HorizontalScrollView shapesmenu;

    /**
     * Labels of the background menu; onClick paints the tapped one black and the other three
     * transparent, so the black label marks the active section.
     */
    TextView loadTemplates,loadBg;
    HorizontalScrollView textmenu;

    /**
     * Starting colour of the plain-colour dialog. Nothing in this class assigns it after this
     * declaration, so each opening starts from black rather than from the last pick.
     */
    int initialColor=Color.BLACK;
    int bgColor=Color.WHITE;

    /**
     * Panels whose visibility onClick switches as tabs and section labels change.
     */
    RelativeLayout createColorGradientlayout,effectspannellayout,textEditingToolsLayout,logo_types_layout,text_all_items_layout;

    /**
     * Shape source for addGradient. applyGradient captures it from main_background before the two
     * gradient dialogs open, and both dialogs' OK handlers read it.
     */
    Bitmap mbitmap;
    /**
     * Gradient end colours. They persist across dialogs, so each dialog starts from the last
     * confirmed value, and confirming one end repaints with the other's current value. For
     * example, the first OK after launch combines the new pick with black.
     */
    int gradColor1 = Color.BLACK;
    int gradColor2 = Color.BLACK;

    /**
     * Rows that the loader methods empty with removeAllViews and then refill with generated
     * thumbnails or swatches.
     */
    LinearLayout loadingBgITems,loadingBgItems2,loadEffectsImages,logo_colors,logo_data,textDataLoading,shadowColorLayout;
    TextView loadcolorsBg,loadEffectsbg,textsimplefonts,textthreedfonts,
            texttextures,textcolor,textEditing;
    ImageView ad_new_text;
    SeekBar textseekbar;
    SeekBar shadowSeekbarUp,shadowSeekbarDn,strokeSeekbar,linespacingSeekbar;
    /**
     * Colour passed to setStroke by the stroke bar. It starts transparent and is changed only by a
     * shadow swatch tap in loadShadowColors.
     */
    int strokeColor=Color.TRANSPARENT;

    /**
     * Loaded in loadInterstitialAd and reloaded after each close or failed load, so the tab
     * buttons and save can show it whenever isLoaded is true.
     */
    InterstitialAd interstitialAd;

    /**
     * The category labels, looked up by initialzeCatagoryItems.
     */
    public TextView letter,animal,feather,art,fasion,holiday,party,camera,cirlces,property,resturant,business,medical,food,education,science,it,transport,birthday,shopping,social,shapes,toys,game,icons,architect,others;

    /**
     * The initialize methods must run before any tap can arrive, because onClick and
     * onProgressChanged dereference the fields they bind. initialzeCatagoryItems runs last and
     * touches only its own labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_logo);

        //INITILIAZING
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initializeItems();
        initializeBGITems();
        initializeColorSegmat();
        iniliazingEffects();

        inializeLogoItems();

        initializeTextITems();
        loadInterstitialAd();
        initialzeCatagoryItems();
    }

    /**
     * Binds the canvas, the two picture layers, the four horizontal menus and the tab buttons.
     * Registering this on main_background is what lets a tap on the picture toggle sticker locking
     * in onClick.
     */
    public void initializeItems(){

        bg_menu_allitems_layout=(RelativeLayout)findViewById(R.id.bg_menu_overall_layout);


        stickerView=(StickerView)findViewById(R.id.sticker_view);
        stickerView.setOnClickListener(this);
        effect_background=(ImageView)findViewById(R.id.effects_background);
        main_background=(ImageView)findViewById(R.id.items_background);
        main_background.setOnClickListener(this);
        bg_menu=(HorizontalScrollView)findViewById(R.id.bg_menu_items);
        logomenu=(HorizontalScrollView)findViewById(R.id.logo_menu_items);
        shapesmenu=(HorizontalScrollView)findViewById(R.id.shape_menu_items);
        textmenu=(HorizontalScrollView)findViewById(R.id.text_menu_items);

        openBG=(ImageView)findViewById(R.id.load_bg);
        openBG.setOnClickListener(this);
        openLogo=(ImageView)findViewById(R.id.load_logo);
        openLogo.setOnClickListener(this);
        openText=(ImageView)findViewById(R.id.load_text);
        openText.setOnClickListener(this);
        save=(ImageView)findViewById(R.id.load_save);
        save.setOnClickListener(this);

        loadTemplates=(TextView)findViewById(R.id.templates_bg);
        loadTemplates.setOnClickListener(this);
        loadBg=(TextView)findViewById(R.id.background_bg);
        loadBg.setOnClickListener(this);
        loadcolorsBg=(TextView)findViewById(R.id.colors_bg);
        loadcolorsBg.setOnClickListener(this);
        loadEffectsbg=(TextView)findViewById(R.id.effects_bg);
        loadEffectsbg.setOnClickListener(this);

        open_logoTypes=(ImageView)findViewById(R.id.logotypes);
        open_logoTypes.setOnClickListener(this);
        logo_types_layout=(RelativeLayout)findViewById(R.id.logoCatagory);

    }

    /**
     * Button that reveals logo_types_layout, the category overlay whose labels
     * initialzeCatagoryItems binds.
     */
    ImageView open_logoTypes;
    /**
     * Only five of the category labels are bound here. Each one maps to one logo array in
     * onClick.
     */
    public void initialzeCatagoryItems(){
        letter=(TextView)findViewById(R.id.letters);
        letter.setOnClickListener(this);
        animal=(TextView)findViewById(R.id.animals);
        animal.setOnClickListener(this);
        feather=(TextView)findViewById(R.id.feathers);
        feather.setOnClickListener(this);
        art=(TextView)findViewById(R.id.art);
        art.setOnClickListener(this);
        fasion=(TextView)findViewById(R.id.fasion);
        fasion.setOnClickListener(this);

    }
    /**
     * Builds one request and reuses it after each close, so a new ad starts loading as soon as the
     * previous one is dismissed. A failed load retries at once with a freshly built request.
     */
    private void loadInterstitialAd(){
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // An interstitial shows once per load, so reloading here is what lets isLoaded
                // become true again for the next tab switch.
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Binds the background browser: a gallery button, an opacity bar, and the two thumbnail rows
     * that loadTemplatesBackgrounds or loadBGBAckgrounds fill, plus their container.
     */
    public void initializeBGITems(){
        open_bg_gallery=(ImageView)findViewById(R.id.openGalleryImage);
        open_bg_gallery.setOnClickListener(this);

        opacity_bg=(SeekBar)findViewById(R.id.bg_opacity);
        // The range 0 to 255 matches ImageView.setImageAlpha, so onProgressChanged passes progress
        // straight through; starting at 255 means fully opaque.
        opacity_bg.setMax(255);
        opacity_bg.setProgress(255);
        opacity_bg.setOnSeekBarChangeListener(this);

        loadingBgITems=(LinearLayout)findViewById(R.id.LoadItemsBG);
        loadingBgItems2=(LinearLayout)findViewById(R.id.LoadItemsBG1);

        bg_allitems_layout=(RelativeLayout)findViewById(R.id.bgworking_layout);


    }



    /**
     * Binds the colour and gradient panel. Its create_color and create_gradient buttons call
     * applyColor(1) and applyGradient(1), which both target main_background.
     */
    public void initializeColorSegmat(){
        createColorGradientlayout=(RelativeLayout)findViewById(R.id.bgcolorgradient_layout);
        openGallery_bg=(ImageView)findViewById(R.id.openGalleryImage2);
        openGallery_bg.setOnClickListener(this);
        // Drives the same main_background alpha as opacity_bg. The two bars can sit at different
        // positions, and only the one moved last decides the alpha.
        bg_opacity_seekbar=(SeekBar)findViewById(R.id.bg_opacity2);
        bg_opacity_seekbar.setMax(255);
        bg_opacity_seekbar.setProgress(255);
        bg_opacity_seekbar.setOnSeekBarChangeListener(this);

        createColor=(ImageView)findViewById(R.id.create_color);
        createColor.setOnClickListener(this);
        createGradient=(ImageView)findViewById(R.id.create_gradient);
        createGradient.setOnClickListener(this);
    }

    /**
     * Binds the effects panel. Its colour and gradient buttons pass target 2, which routes the
     * results to effect_background.
     */
    public void iniliazingEffects(){

        effectspannellayout=(RelativeLayout)findViewById(R.id.bgeffects_layout);
        openGallery_bgeffects=(ImageView)findViewById(R.id.openGalleryImage3);
        openGallery_bgeffects.setOnClickListener(this);
        loadEffectsImages=(LinearLayout)findViewById(R.id.LoadItemsEffects);
        // Alpha bar for effect_background only, from 0 to 255.
        bg_opacity_effects=(SeekBar)findViewById(R.id.bg_opacity3);
        bg_opacity_effects.setMax(255);
        bg_opacity_effects.setProgress(255);
        bg_opacity_effects.setOnSeekBarChangeListener(this);

        createColoreff=(ImageView)findViewById(R.id.create_color1);
        createColoreff.setOnClickListener(this);
        createGradienteff=(ImageView)findViewById(R.id.create_gradient1);
        createGradienteff.setOnClickListener(this);
    }

    /**
     * Binds the logo panel: gallery import, the sticker opacity bar, and the two rows that
     * loadLogoITems fills with thumbnails and colour swatches.
     */
    public void inializeLogoItems(){
        logo_items_all_layout=(RelativeLayout)findViewById(R.id.loadlogoItemsLayout);
        open_logo_fromGallery=(ImageView)findViewById(R.id.openGallerylogo);
        open_logo_fromGallery.setOnClickListener(this);
        // Applies alpha only to the current sticker, and only when it is a DrawableSticker; see
        // onProgressChanged.
        logo_opacity=(SeekBar)findViewById(R.id.logo_opacity) ;
        logo_opacity.setMax(255);
        logo_opacity.setProgress(255);
        logo_opacity.setOnSeekBarChangeListener(this);

        logo_colors=(LinearLayout)findViewById(R.id.load_colors_logo);
        logo_data=(LinearLayout)findViewById(R.id.load_logo_items);
    }



    /**
     * Binds the text tab's category labels, the add-text button and the styling bars. The bar
     * maxima set each effect's range: shadow radius and offset up to 25, stroke width up to 10,
     * letter space up to 5, and opacity up to 255.
     */
    public void initializeTextITems(){
        textsimplefonts=(TextView)findViewById(R.id.text_simple_fonts);
        textsimplefonts.setOnClickListener(this);
        textthreedfonts=(TextView)findViewById(R.id.text_threedfonts);
        textthreedfonts.setOnClickListener(this);
        textcolor=(TextView)findViewById(R.id.text_color);
        textcolor.setOnClickListener(this);
        texttextures=(TextView)findViewById(R.id.text_texture);
        texttextures.setOnClickListener(this);
        textEditing=(TextView)findViewById(R.id.text_editing);
        textEditing.setOnClickListener(this);
        ad_new_text=(ImageView) findViewById(R.id.ad_new_text);
        ad_new_text.setOnClickListener(this);

        text_all_items_layout=(RelativeLayout)findViewById(R.id.loadtextItemsLayout);
        textseekbar=(SeekBar)findViewById(R.id.text_opacity);
        // The listener is attached before setMax and setProgress, so the move to 255 already
        // reaches onProgressChanged. With no sticker selected, the text branch there does nothing.
        textseekbar.setOnSeekBarChangeListener(this);
        textseekbar.setMax(255);
        textseekbar.setProgress(255);

        textDataLoading=(LinearLayout)findViewById(R.id.text_items_loading);
        textEditingToolsLayout=(RelativeLayout)findViewById(R.id.loadtexteditinglayout);

        shadowSeekbarUp=(SeekBar)findViewById(R.id.shadow_text_seekbar);
        shadowSeekbarUp.setOnSeekBarChangeListener(this);
        // The shadow bars start at 0, and onProgressChanged uses progress as both the blur radius
        // and the offset.
        shadowSeekbarUp.setMax(25);
        shadowSeekbarUp.setProgress(0);

        shadowSeekbarDn=(SeekBar)findViewById(R.id.shadow_textSeekbardn);
        shadowSeekbarDn.setMax(25);
        shadowSeekbarDn.setProgress(0);
        shadowSeekbarDn.setOnSeekBarChangeListener(this);

        strokeSeekbar=(SeekBar)findViewById(R.id.stroke_seekbar);
        // Width passed to MyTextSticker.setStroke, from 0 to 10.
        strokeSeekbar.setMax(10);
        strokeSeekbar.setProgress(0);
        strokeSeekbar.setOnSeekBarChangeListener(this);

        linespacingSeekbar=(SeekBar)findViewById(R.id.linespace_seekbar);
        linespacingSeekbar.setOnSeekBarChangeListener(this);
        // Value passed to setLetterSpace, from 0 to 5.
        linespacingSeekbar.setMax(5);
        linespacingSeekbar.setProgress(0);

        // Row of shadow swatches that loadShadowColors fills when the editing label is tapped.
        shadowColorLayout=(LinearLayout)findViewById(R.id.shadowColor_loading);

    }

    /**
     * Uses separate if blocks rather than else-if, so a view that matches no block is ignored.
     * Each tab block shows its own menu and layout, hides the others, empties rows that belong to
     * other tabs, and paints its own button black.
     */
    @Override
    public void onClick(View view) {

        //BACKGROUNDS
        if (view.equals(main_background)){
            // Each tap on the background picture flips StickerView's lock state.
            if (stickerView.isLocked()){
                stickerView.setLocked(false);
            }else {
                stickerView.setLocked(true);
            }
        }

        if (view.equals(openBG)){
            bg_menu_allitems_layout.setVisibility(View.VISIBLE);
            logo_items_all_layout.setVisibility(View.GONE);
            text_all_items_layout.setVisibility(View.GONE);
            textEditingToolsLayout.setVisibility(View.GONE);
            textDataLoading.removeAllViews();
            logo_colors.removeAllViews();
            logo_data.removeAllViews();
            bg_menu.setVisibility(View.VISIBLE);
            logomenu.setVisibility(View.GONE);
            shapesmenu.setVisibility(View.GONE);
            textmenu.setVisibility(View.GONE);
            openBG.setBackgroundColor(Color.BLACK);
            openLogo.setBackgroundColor(Color.TRANSPARENT);
            openText.setBackgroundColor(Color.TRANSPARENT);
            // The interstitial shows only when a load has finished; otherwise the tab switch goes
            // ahead without it.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }
        }

        // Templates: fills both thumbnail rows and hides the colour and effects panels, so only
        // the template rows show.
        if (view.equals(loadTemplates)){
            loadTemplates.setBackgroundColor(Color.BLACK);
            loadBg.setBackgroundColor(Color.TRANSPARENT);
            loadcolorsBg.setBackgroundColor(Color.TRANSPARENT);
            loadEffectsbg.setBackgroundColor(Color.TRANSPARENT);
            loadTemplatesBackgrounds();
            createColorGradientlayout.setVisibility(View.GONE);
            effectspannellayout.setVisibility(View.GONE);
        }
        // Works like the templates branch but uses the plain background images, and it also
        // empties the effects row.
        if (view.equals(loadBg)){
            loadBg.setBackgroundColor(Color.BLACK);
            loadTemplates.setBackgroundColor(Color.TRANSPARENT);
            loadcolorsBg.setBackgroundColor(Color.TRANSPARENT);
            loadEffectsbg.setBackgroundColor(Color.TRANSPARENT);
            createColorGradientlayout.setVisibility(View.GONE);
            effectspannellayout.setVisibility(View.GONE);
            loadEffectsImages.removeAllViews();
            loadBGBAckgrounds();
        }

        // Colours: hides the thumbnail container and empties all three image rows before showing
        // the colour panel. loadCreateColorGradient also swaps main_background to
        // R.drawable.trans.
        if (view.equals(loadcolorsBg)){
            loadcolorsBg.setBackgroundColor(Color.BLACK);
            loadTemplates.setBackgroundColor(Color.TRANSPARENT);
            loadBg.setBackgroundColor(Color.TRANSPARENT);
            loadEffectsbg.setBackgroundColor(Color.TRANSPARENT);
            bg_allitems_layout.setVisibility(View.GONE);
            effectspannellayout.setVisibility(View.GONE);
            loadEffectsImages.removeAllViews();
            loadingBgItems2.removeAllViews();
            loadingBgITems.removeAllViews();
            loadCreateColorGradient();
        }

        // Target 1 paints main_background and target 2 paints effect_background; applyColor and
        // its gradient dialogs all branch on this number.
        if (view.equals(createColor)){
            applyColor(1);
        }
        if (view.equals(createGradient)){
            applyGradient(1);
        }
        if (view.equals(createColoreff)){
            applyColor(2);
        }
        if (view.equals(createGradienteff)){
            applyGradient(2);
        }
        // Effects: hides the background rows and the colour panel, then rebuilds the effects row.
        if (view.equals(loadEffectsbg)){
            loadEffectsbg.setBackgroundColor(Color.BLACK);
            loadTemplates.setBackgroundColor(Color.TRANSPARENT);
            loadBg.setBackgroundColor(Color.TRANSPARENT);
            loadcolorsBg.setBackgroundColor(Color.TRANSPARENT);
            bg_allitems_layout.setVisibility(View.GONE);
            loadingBgItems2.removeAllViews();
            loadingBgITems.removeAllViews();
            createColorGradientlayout.setVisibility(View.GONE);
            loadEffectPannel();
        }

        //LOGOSSSSZZZ


        if (view.equals(openLogo)){
            // Opening the logo tab loads the letters category straight away, so the row shows
            // letters before any category is chosen.
            bg_menu_allitems_layout.setVisibility(View.GONE);
            logo_items_all_layout.setVisibility(View.VISIBLE);
            textEditingToolsLayout.setVisibility(View.GONE);
            bg_menu.setVisibility(View.GONE);
            logomenu.setVisibility(View.VISIBLE);
            shapesmenu.setVisibility(View.GONE);
            textmenu.setVisibility(View.GONE);
            openLogo.setBackgroundColor(Color.BLACK);
            openBG.setBackgroundColor(Color.TRANSPARENT);
            openText.setBackgroundColor(Color.TRANSPARENT);
            loadLogoITems(StaticValues.letters);
            text_all_items_layout.setVisibility(View.GONE);
            textDataLoading.removeAllViews();
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }
        }

        // Shows the category overlay. Each category label below hides it again and reloads the
        // logo row with that label's array.
        if (view.equals(open_logoTypes)){
            logo_types_layout.setVisibility(View.VISIBLE);
        }
        // Each category label closes the overlay and swaps the logo row. The colour row is rebuilt
        // too, because loadLogoITems refills both rows on every call.
        if (view.equals(letter)){
            logo_types_layout.setVisibility(View.GONE);
            loadLogoITems(StaticValues.letters);
        }
        if (view.equals(animal)){
            logo_types_layout.setVisibility(View.GONE);
            loadLogoITems(StaticValues.animals);
        }
        if (view.equals(feather)){
            logo_types_layout.setVisibility(View.GONE);
            loadLogoITems(StaticValues.feathers);
        }
        if (view.equals(art)){
            logo_types_layout.setVisibility(View.GONE);
            loadLogoITems(StaticValues.art);
        }
        if (view.equals(fasion)){
            logo_types_layout.setVisibility(View.GONE);
            loadLogoITems(StaticValues.fashion);
        }

        // The text tab shows the text menu and layout but does not fill textDataLoading; its row
        // fills only after a text category label is tapped.
        if (view.equals(openText)){
            bg_menu_allitems_layout.setVisibility(View.GONE);
            logo_items_all_layout.setVisibility(View.GONE);
            textEditingToolsLayout.setVisibility(View.GONE);
            logo_colors.removeAllViews();
            logo_data.removeAllViews();
            bg_menu.setVisibility(View.GONE);
            logomenu.setVisibility(View.GONE);
            shapesmenu.setVisibility(View.GONE);
            textmenu.setVisibility(View.VISIBLE);
            openText.setBackgroundColor(Color.BLACK);
            openBG.setBackgroundColor(Color.TRANSPARENT);
            openLogo.setBackgroundColor(Color.TRANSPARENT);
            text_all_items_layout.setVisibility(View.VISIBLE);
           if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }

        }


        // Adds a new text sticker through a dialog. The styling controls below then act on
        // whichever sticker is current.
        if (view.equals(ad_new_text)){
            loadAdTextDialog();
        }
        // The four item labels share one pattern: hide the tools layout, show the item row, paint
        // only the tapped label black, then refill textDataLoading.
        if (view.equals(textsimplefonts)){
            textEditingToolsLayout.setVisibility(View.GONE);
            textsimplefonts.setBackgroundColor(Color.BLACK);
            text_all_items_layout.setVisibility(View.VISIBLE);
            textthreedfonts.setBackgroundColor(Color.TRANSPARENT);
            textcolor.setBackgroundColor(Color.TRANSPARENT);
            texttextures.setBackgroundColor(Color.TRANSPARENT);
            textEditing.setBackgroundColor(Color.TRANSPARENT);
            textseekbar.setMax(255);
            loadtextFonts();
        }
        if (view.equals(textthreedfonts)){
            textEditingToolsLayout.setVisibility(View.GONE);
            textthreedfonts.setBackgroundColor(Color.BLACK);
            text_all_items_layout.setVisibility(View.VISIBLE);
            textsimplefonts.setBackgroundColor(Color.TRANSPARENT);
            textcolor.setBackgroundColor(Color.TRANSPARENT);
            texttextures.setBackgroundColor(Color.TRANSPARENT);
            textEditing.setBackgroundColor(Color.TRANSPARENT);
            loadTextFontsThreeD();
        }
        if (view.equals(textcolor)){
            textEditingToolsLayout.setVisibility(View.GONE);
            textcolor.setBackgroundColor(Color.BLACK);
            text_all_items_layout.setVisibility(View.VISIBLE);
            textthreedfonts.setBackgroundColor(Color.TRANSPARENT);
            textsimplefonts.setBackgroundColor(Color.TRANSPARENT);
            texttextures.setBackgroundColor(Color.TRANSPARENT);
            textEditing.setBackgroundColor(Color.TRANSPARENT);
            loadColorsText();
        }
        if (view.equals(texttextures)){
            textEditingToolsLayout.setVisibility(View.GONE);
            texttextures.setBackgroundColor(Color.BLACK);
            text_all_items_layout.setVisibility(View.VISIBLE);
            textcolor.setBackgroundColor(Color.TRANSPARENT);
            textthreedfonts.setBackgroundColor(Color.TRANSPARENT);
            textsimplefonts.setBackgroundColor(Color.TRANSPARENT);
            textEditing.setBackgroundColor(Color.TRANSPARENT);
            loadTextTextures();
        }
        // Editing swaps the item row for the tools layout and rebuilds the shadow swatches. A
        // swatch tap also sets the colour that the shadow and stroke bars use afterwards.
        if (view.equals(textEditing)){
            textEditingToolsLayout.setVisibility(View.VISIBLE);
            text_all_items_layout.setVisibility(View.GONE);
            textEditing.setBackgroundColor(Color.BLACK);
            textcolor.setBackgroundColor(Color.TRANSPARENT);
            textthreedfonts.setBackgroundColor(Color.TRANSPARENT);
            textsimplefonts.setBackgroundColor(Color.TRANSPARENT);
            texttextures.setBackgroundColor(Color.TRANSPARENT);
            loadShadowColors();
        }

        //SAVE AND GALLERY
        if (view.equals(save)){
            save.setBackgroundColor(Color.BLACK);
            final Dialog dialog = new Dialog(CreateLogo.this);
            dialog.setContentView(R.layout.save_dialog);
            dialog.setTitle("Choose?");
            dialog.setCancelable(true);
            ImageView png=(ImageView)dialog.findViewById(R.id.png);
            png.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before Save runs, the PNG choice clears main_background's colour filter
                        // and picture, and it sets R.drawable.trans on it afterwards.
                        main_background.setColorFilter(null);
                        main_background.setImageResource(0);
                        main_background.setImageBitmap(null);
                        try{
                            Save Save=new Save(stickerView);
                            Save.execute();
                            main_background.setImageResource(R.drawable.trans);
                            save.setBackgroundColor(Color.TRANSPARENT);
                            if (interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }
                        }catch (Exception e){

                        }

                        dialog.dismiss();
                    }
            });
            ImageView jpg=(ImageView)dialog.findViewById(R.id.jpg);
            jpg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The JPG choice runs the same export but leaves main_background exactly as it
                    // is.
                    try{
                        Save Save=new Save(stickerView);
                        Save.execute();
                        save.setBackgroundColor(Color.TRANSPARENT);
                        if (interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }

                    }catch (Exception e){

                    }
                        dialog.dismiss();


                }
            });
            dialog.show();
        }
        // Both background gallery buttons use request code 100, so onActivityResult puts either
        // pick on main_background; request code 101 is for the effects layer.
        if (view.equals(open_bg_gallery)){
            startPhotoPickIntent(100);
        }
        if (view.equals(openGallery_bg)){
            startPhotoPickIntent(100);
        }
        if (view.equals(openGallery_bgeffects)){
            startPhotoPickIntent(101);
        }

        // Logo import uses PICKFILE_REQUEST_CODE and JPEG output, and onActivityResult turns the
        // result into a new sticker rather than a background.
        if (view.equals(open_logo_fromGallery)){
            openGallery();
        }

    }


    /**
     * Request code for the logo import. It differs from 100 and 101, so onActivityResult can tell
     * the three pickers apart.
     */
    private static final int PICKFILE_REQUEST_CODE = 1001;

    /**
     * All three pickers write their crop into the same temp file, so each branch decodes that file
     * after its own request returns, and only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick fails every RESULT_OK test and changes nothing. The returned intent is
        // not read, because the image is taken from the temp file named in the picker's output
        // extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICKFILE_REQUEST_CODE) {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the
                // drawable and sticker are built from whatever it returns.
                BitmapDrawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(getTempFile().getAbsolutePath()));
                DrawableSticker ds = new DrawableSticker(d);
                stickerView.addSticker(ds);
            }
        }
        // The background branches test RESULT_OK again themselves, so they run independently of
        // the logo branch above.
        if (requestCode==100 && resultCode == RESULT_OK){
            // Replaces the main picture outright. A colour filter set earlier by applyColor stays
            // on the view and also tints the new picture.
            main_background.setImageBitmap(BitmapFactory.decodeFile(getTempFile().getAbsolutePath()));
        }
        if (requestCode==101 && resultCode == RESULT_OK){
            effect_background.setImageBitmap(BitmapFactory.decodeFile(getTempFile().getAbsolutePath()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives the same result as getTempFileUri; each call runs getTempFile again, which creates the
     * file if it is missing.
     */
    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Asks the image picker to crop and write its result to the temp file as JPEG.
     * onActivityResult reads that file, not the returned intent.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("crop", "true");
        photoPickerIntent.putExtra("output", getTempFileUri());
        photoPickerIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(photoPickerIntent,  PICKFILE_REQUEST_CODE);

    }

    private Uri getTempFileUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Always names the same file at the root of external storage, so each pick overwrites the
     * previous one. createNewFile leaves an existing file alone, and an IOException is only
     * printed; the File is returned either way.
     */
    private File getTempFile() {
        File file = new File(Environment
                .getExternalStorageDirectory(), "temp_file.jpeg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Same as openGallery except for PNG output and a caller-chosen request code, 100 or 101,
     * which onActivityResult uses to choose the target layer.
     */
    private void startPhotoPickIntent(int REQUEST_CODE) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", getTempUri());
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent,REQUEST_CODE);
    }


    //ONBACK PRESSED
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the exit dialog, and only that
        // dialog's yes button calls finish.
        adverTisementDialog();
    }

    /**
     * Cancelable exit dialog. Yes finishes the activity, while no or the back key just dismisses
     * it.
     */
    public void adverTisementDialog(){
        final Dialog dialog = new Dialog(CreateLogo.this);
        dialog.setContentView(R.layout.create_advertising);
        dialog.setTitle("Exit?");
        dialog.setCancelable(true);
        TextView yes=(TextView)dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
        TextView no=(TextView)dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    //BACKGROUND ITEMS
    public void loadTemplatesBackgrounds(){
        // Fills the two background rows with one thumbnail per entry of StaticValues.templates and
        // templates2, and a tap puts that resource on main_background.
        // ImageView.setColorFilter(int) uses SRC_ATOP, so a transparent colour replaces any
        // applyColor tint with one that leaves pixels unchanged.
        main_background.setColorFilter(Color.TRANSPARENT);
        bg_allitems_layout.setVisibility(View.VISIBLE);
        loadingBgItems2.removeAllViews();
        // Both rows are emptied before refilling, so repeated taps on the label do not stack
        // duplicate thumbnails.
        loadingBgITems.removeAllViews();

        for (int i=0;i<StaticValues.templates.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            // Each thumbnail is 120 by 120 raw pixels inside a centred wrapper of the same size.
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            // Glide loads the thumbnail asynchronously and binds it to this ImageView, while the
            // click handler sets the full resource directly on main_background.
            Glide.with(CreateLogo.this)
                    .load(StaticValues.templates[i])
                    .asBitmap()
                    .into(items_bg_icon);
            // The index is copied into a final local because the anonymous listener can capture
            // only final or effectively final variables.
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Invalidating stickerView after the picture changes redraws the stickers over
                    // the new background.
                    main_background.setImageResource(StaticValues.templates[finalI]);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            loadingBgITems.addView(linearLayout);
        }
        for (int i=0;i<StaticValues.templates2.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            Glide.with(CreateLogo.this)
                    .load(StaticValues.templates2[i])
                    .asBitmap()
                    .into(items_bg_icon);
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    main_background.setImageResource(StaticValues.templates2[finalI]);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            loadingBgItems2.addView(linearLayout);
        }

    }


    /**
     * Same layout as loadTemplatesBackgrounds, but using backgrounds_Images and
     * background_Images2; it also empties logo_data.
     */
    public void loadBGBAckgrounds(){
        main_background.setColorFilter(Color.TRANSPARENT);
        bg_allitems_layout.setVisibility(View.VISIBLE);
        loadingBgItems2.removeAllViews();
        loadingBgITems.removeAllViews();
        logo_data.removeAllViews();

        for (int i=0;i<StaticValues.backgrounds_Images.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            Glide.with(CreateLogo.this)
                    .load(StaticValues.backgrounds_Images[i])
                    .asBitmap()
                    .into(items_bg_icon);
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    main_background.setImageResource(StaticValues.backgrounds_Images[finalI]);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            loadingBgITems.addView(linearLayout);
        }
        for (int i=0;i<StaticValues.background_Images2.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            Glide.with(CreateLogo.this)
                    .load(StaticValues.background_Images2[i])
                    .asBitmap()
                    .into(items_bg_icon);
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    main_background.setImageResource(StaticValues.background_Images2[finalI]);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            loadingBgItems2.addView(linearLayout);
        }

    }

        //CREATE COLOR AND GRADIENT
    public void loadCreateColorGradient(){
        // Shows the colour panel and puts R.drawable.trans on main_background, so the colour and
        // gradient tools work on that drawable instead of the last picture.
        createColorGradientlayout.setVisibility(View.VISIBLE);
        main_background.setImageDrawable(null);
        main_background.setImageResource(R.drawable.trans);
    }

    /**
     * Opens a colour picker that starts at initialColor. On OK the colour is set as a SRC_ATOP
     * tint on the target layer (1 main_background, 2 effect_background), which recolours the
     * picture's pixels but keeps its transparency. Any other target only records bgColor, and
     * cancel changes nothing.
     */
    public void applyColor(final int target){
        final Dialog dialog = new Dialog(CreateLogo.this);
        dialog.setTitle("Chose Color");
        dialog.setContentView(R.layout.color_picker_dialog);
        final ColorPickerView colorPickerView =(ColorPickerView)dialog.findViewById(R.id.colorpickerview__color_picker_view);
        final ColorPanelView newcolorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_new);
        ColorPanelView oldColorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_old);
        colorPickerView.setColor(initialColor);

        newcolorPanelView.setColor(initialColor);
        oldColorPanelView.setColor(initialColor);
        Button ok=(Button)dialog.findViewById(R.id.okButton);
        Button cancel=(Button)dialog.findViewById(R.id.cancelButton);

        // The listener only mirrors the live pick into the new-colour panel. OK reads that panel,
        // so the committed value is the last one shown.
        colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                newcolorPanelView.setColor(colorPickerView.getColor());
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgColor=newcolorPanelView.getColor();
                if (target==1){
                    main_background.setColorFilter(newcolorPanelView.getColor());
                }else if (target==2){
                    effect_background.setColorFilter(newcolorPanelView.getColor());
                }
                stickerView.invalidate();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Opens two picker dialogs, one for each gradient end. Each dialog's OK stores its colour and
     * repaints the target at once, so confirming only one still produces a gradient.
     */
    public void applyGradient(final int target){
        // Without a picture on main_background there is no shape to paint, so nothing happens.
        // Its bitmap is captured once into mbitmap and used as the shape for both targets, even
        // when target 2, the effects overlay, is painted.
        if (!(main_background.getDrawable() instanceof BitmapDrawable)){
            return;
        }
        // The bitmap is captured once here, and later results replace main_background's drawable
        // but not mbitmap, so both OKs in a pair shape from the same source. A later applyGradient
        // call captures the gradient result instead, which has the same alpha shape because
        // addGradient keeps it.
        mbitmap= ((BitmapDrawable)main_background.getDrawable()).getBitmap();
        // gradient2 is shown first, so gradient1's dialog opens on top of it and the user answers
        // Color 1 before Color 2.
        gradient2(CreateLogo.this,target);
        gradient1(CreateLogo.this,target);


    }


    /**
     * Picker for the top colour. On OK it stores gradColor1 and rebuilds the gradient from mbitmap
     * with the current gradColor2. For target 1 it also resets main_background's tint, so an
     * earlier applyColor filter does not cover the new colours.
     */
    public void gradient1(final Context context,final int target){
                final Dialog dialog = new Dialog(context);
                dialog.setTitle("Chose Color 1");
                dialog.setContentView(R.layout.color_picker_dialog);
                final ColorPickerView colorPickerView =(ColorPickerView)dialog.findViewById(R.id.colorpickerview__color_picker_view);
                final ColorPanelView newcolorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_new);
                ColorPanelView oldColorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_old);
                colorPickerView.setColor(gradColor1);

                newcolorPanelView.setColor(gradColor1);
                oldColorPanelView.setColor(gradColor1);
                Button ok=(Button)dialog.findViewById(R.id.okButton);
                Button cancel=(Button)dialog.findViewById(R.id.cancelButton);

                colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        newcolorPanelView.setColor(colorPickerView.getColor());
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gradColor1=newcolorPanelView.getColor();
                        // With gradColor1 red and gradColor2 still black, b runs from red in the
                        // top row to black in the bottom row, and only where mbitmap has visible
                        // pixels.
                        Bitmap b=addGradient(mbitmap, gradColor1,gradColor2);
                        if (target==1){
                            main_background.setColorFilter(Color.TRANSPARENT);
                            main_background.setImageDrawable(new BitmapDrawable(context.getResources(),b));
                        }else if (target==2){
                            effect_background.setImageDrawable(new BitmapDrawable(context.getResources(),b));
                        }
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();


    }
    /**
     * Mirror of gradient1 for the bottom colour, except that its OK handler leaves
     * main_background's colour filter as it is.
     */
    public void gradient2(final Context context,final int target){

                final Dialog dialog = new Dialog(context);
                dialog.setTitle("Chose Color 2");
                dialog.setContentView(R.layout.color_picker_dialog);
                final ColorPickerView colorPickerView =(ColorPickerView)dialog.findViewById(R.id.colorpickerview__color_picker_view);
                final ColorPanelView newcolorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_new);
                ColorPanelView oldColorPanelView=(ColorPanelView)dialog.findViewById(R.id.colorpickerview__color_panel_old);
                colorPickerView.setColor(gradColor2);

                newcolorPanelView.setColor(gradColor2);
                oldColorPanelView.setColor(gradColor2);
                Button ok=(Button)dialog.findViewById(R.id.okButton);
                Button cancel=(Button)dialog.findViewById(R.id.cancelButton);

                colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        newcolorPanelView.setColor(colorPickerView.getColor());
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gradColor2=newcolorPanelView.getColor();
                        Bitmap b=addGradient(mbitmap, gradColor1,gradColor2);
                        if (target==1){
                            main_background.setImageDrawable(new BitmapDrawable(context.getResources(),b));
                        }else if (target==2){
                            effect_background.setImageDrawable(new BitmapDrawable(context.getResources(),b));
                        }
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
    }



    /**
     * Returns a new ARGB_8888 bitmap the size of src and leaves src untouched. src is copied in,
     * then a vertical gradient is drawn over it. For an opaque src 100 pixels tall, row 0 gets
     * gradColor1, row 50 about the midpoint of the two colours, and row 99 nearly gradColor2;
     * fully transparent pixels stay transparent.
     */
    public static Bitmap addGradient(Bitmap src, int gradColor1,int gradColor2) {
        int w = src.getWidth();
        int h = src.getHeight();

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();

        LinearGradient shader;
            // Running from (0,0) to (0,h) makes the gradient vertical, top to bottom. CLAMP holds
            // the end colours beyond the two end points.
            shader = new LinearGradient(0, 0, 0, h,
                    gradColor1, gradColor2, Shader.TileMode.CLAMP);


        paint.setShader(shader);
        // SRC_IN takes each pixel's alpha from what is already in result (scaled by the gradient
        // colour's own alpha) and its colour from the gradient. Without this mode, drawRect would
        // paint the full gradient rectangle and lose src's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, w, h, paint);
        return result;
    }

    //EFFECTS ITEMS
    public void loadEffectPannel(){
        // Rebuilds the effects row with one thumbnail per StaticValues.effectsImages entry. A tap
        // resets effect_background's filter to transparent and shows the chosen image, so an
        // earlier applyColor(2) tint does not carry over.
        logo_data.removeAllViews();
        effectspannellayout.setVisibility(View.VISIBLE);
        loadEffectsImages.removeAllViews();

        for (int i=0;i<StaticValues.effectsImages.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(120,120));
            Glide.with(CreateLogo.this)
                    .load(StaticValues.effectsImages[i])
                    .asBitmap()
                    .into(items_bg_icon);
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    effect_background.setColorFilter(Color.TRANSPARENT);
                    effect_background.setImageDrawable(null);
                    effect_background.setImageResource(StaticValues.effectsImages[finalI]);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            loadEffectsImages.addView(linearLayout);
        }
    }







//LOGOSSSSS ITEMS
public void loadLogoITems(final int[] items){
        // Fills logo_data with one thumbnail per drawable id in items, and logo_colors with one
        // swatch per entry of R.array.allcolors. The background and effects rows are emptied
        // first, so only logo content stays visible.
        loadEffectsImages.removeAllViews();
        loadingBgITems.removeAllViews();
        loadingBgItems2.removeAllViews();
    logo_data.removeAllViews();
            for (int i=0;i<items.length;i++){
                ImageView items_bg_icon=new ImageView(CreateLogo.this);
                LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
                // A 140 pixel cell around a centred 100 pixel icon leaves a margin between
                // thumbnails.
                linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(140,140));
                linearLayout.setGravity(Gravity.CENTER);
                items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
                Glide.with(CreateLogo.this)
                        .load(items[i])
                        .asBitmap()
                        .into(items_bg_icon);
                final int finalI = i;
                items_bg_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Each tap builds a new DrawableSticker, so the same item can be added
                       // several times.
                       Drawable d=ContextCompat.getDrawable(CreateLogo.this, items[finalI]);
                        DrawableSticker ds=new DrawableSticker(d);
                        stickerView.addSticker(ds);
                        stickerView.invalidate();
                    }
                });
                linearLayout.addView(items_bg_icon);
                logo_data.addView(linearLayout);

            }

            logo_colors.removeAllViews();

    // Declared final so the swatch listeners can read it; it is loaded once per call and shared by
    // every swatch in the row.
    final int[] allcolors=getResources().getIntArray(R.array.allcolors);

                for (int i=0;i<allcolors.length;i++){
                    RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
                    // Each swatch is ic_item_bg tinted with its colour, so the row previews the
                    // same palette that the click handler applies.
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView imageView=new ImageView(CreateLogo.this);
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
                    imageView.setImageResource(R.drawable.ic_item_bg);
                    imageView.setColorFilter(allcolors[i]);

                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a DrawableSticker is recoloured; with a text sticker or no
                            // selection, the swatch does nothing.
                            if (stickerView.getCurrentSticker() instanceof DrawableSticker){
                                Drawable d=null;
                                // ColorMatrix is 4 rows of 5. The red, green and blue rows have
                                // zero weights and a constant in the fifth, offset, column built
                                // from the swatch's channel bits, and the alpha row copies source
                                // alpha. Every visible pixel therefore gets one flat colour while
                                // the shape and transparency stay.
                                float[] matrix = new float[] { 0, 0, 0, 0, (allcolors[finalI]&0x00ff0000)/0x0000ffff, 0, 0, 0, 0, (allcolors[finalI]&0x0000ff00)/0x000000ff, 0, 0, 0, 0, (allcolors[finalI]&0x000000ff), 0, 0, 0, 1, 0, };
                                ColorFilter colorFilter= new ColorMatrixColorFilter(matrix);
                                // The filter is set on the sticker's own drawable, and then
                                // setDrawable and replace push that drawable back into the view
                                // before the redraw.
                                d=((DrawableSticker) stickerView.getCurrentSticker()).getDrawable();
                                d.setColorFilter(colorFilter);
                                ((DrawableSticker) stickerView.getCurrentSticker()).setDrawable(d);
                                stickerView.replace((DrawableSticker) stickerView.getCurrentSticker());
                                stickerView.invalidate();
                            }

                        }
                    });
                    relativeLayout.addView(imageView);
                    logo_colors.addView(relativeLayout);

                }



}

    /**
     * Same pattern as loadLogoITems for shape drawables. Thumbnails are 140 pixels and tinted
     * black for display, and only logo_data and logo_colors are emptied, not the background or
     * effects rows.
     */
    public void loadShapesITems(final int[] items){

        logo_data.removeAllViews();
        for (int i=0;i<items.length;i++){
            ImageView items_bg_icon=new ImageView(CreateLogo.this);
            LinearLayout linearLayout=new LinearLayout(CreateLogo.this);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(140,140));
            linearLayout.setGravity(Gravity.CENTER);
            items_bg_icon.setLayoutParams(new RelativeLayout.LayoutParams(140,140));
            // The black tint is set on the thumbnail view, not on the drawable that a tap gives to
            // a new sticker.
            items_bg_icon.setColorFilter(Color.BLACK);
            Glide.with(CreateLogo.this)
                    .load(items[i])
                    .asBitmap()
                    .into(items_bg_icon);
            final int finalI = i;
            items_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Drawable d=ContextCompat.getDrawable(CreateLogo.this, items[finalI]);
                    DrawableSticker ds=new DrawableSticker(d);
                    stickerView.addSticker(ds);
                    stickerView.invalidate();
                }
            });
            linearLayout.addView(items_bg_icon);
            logo_data.addView(linearLayout);
        }

        logo_colors.removeAllViews();

        final int[] allcolors=getResources().getIntArray(R.array.allcolors);

        for (int i=0;i<allcolors.length;i++){
            RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            relativeLayout.setGravity(Gravity.CENTER);

            ImageView imageView=new ImageView(CreateLogo.this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            imageView.setImageResource(R.drawable.ic_item_bg);
            imageView.setColorFilter(allcolors[i]);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stickerView.getCurrentSticker() instanceof DrawableSticker){
                        Drawable d=null;
                        float[] matrix = new float[] { 0, 0, 0, 0, (allcolors[finalI]&0x00ff0000)/0x0000ffff, 0, 0, 0, 0, (allcolors[finalI]&0x0000ff00)/0x000000ff, 0, 0, 0, 0, (allcolors[finalI]&0x000000ff), 0, 0, 0, 1, 0, };
                        ColorFilter colorFilter= new ColorMatrixColorFilter(matrix);
                        d=((DrawableSticker) stickerView.getCurrentSticker()).getDrawable();
                        d.setColorFilter(colorFilter);
                        ((DrawableSticker) stickerView.getCurrentSticker()).setDrawable(d);
                        stickerView.replace((DrawableSticker) stickerView.getCurrentSticker());
                        stickerView.invalidate();
                    }

                }
            });
            relativeLayout.addView(imageView);
            logo_colors.addView(relativeLayout);

        }

    }



    //TEXT ITEMS
    public void loadAdTextDialog(){
        // The dialog is not cancelable, so only add or cancel closes it. Add with text creates a
        // centred black MyTextSticker; empty input shows a toast and closes the dialog anyway.
        final Dialog dialog = new Dialog(CreateLogo.this);
        dialog.setContentView(R.layout.addtext_dialog);
        dialog.setCancelable(false);
        final EditText textArea=(EditText)dialog.findViewById(R.id.textarea);
            Button add=(Button)dialog.findViewById(R.id.add);
            add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Only length is tested, so text made of a single space counts as input.
                    if (textArea.getText().toString().length()>0){
                        MyTextSticker textSticker = new MyTextSticker(CreateLogo.this);
                        textSticker.setText(textArea.getText().toString());
                        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        textSticker.resizeText();
                        textSticker.setTextColor(Color.BLACK);
                        stickerView.addSticker(textSticker);
                        stickerView.invalidate();
                        textArea.setText("");
                        dialog.dismiss();
                    }else {
                        Toast.makeText(CreateLogo.this, "No Input", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                }
        });
        Button cancel=(Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows one "abc" preview per name in StaticValues.fonts, loaded from the fonts2d asset
     * folder, and a tap sets that typeface on the current sticker. A non-text sticker makes the
     * cast throw ClassCastException. With nothing selected, the null cast succeeds and the method
     * call throws NullPointerException. The catch shows the same toast for both.
     */
    public void loadtextFonts(){
        textDataLoading.removeAllViews();

            for (int i=0;i<StaticValues.fonts.length;i++){

                final TextView textView=new TextView(CreateLogo.this);
                final RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
                // A 160 pixel padded cell around a 140 pixel preview.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(160,160);
                relativeLayout.setLayoutParams(layoutParams);
                relativeLayout.setPadding(5,5,5,5);
                relativeLayout.setGravity(Gravity.CENTER);

                textView.setLayoutParams(new RelativeLayout.LayoutParams(140,140));
                textView.setGravity(Gravity.CENTER);
                textView.setText("abc");
                textView.setBackgroundResource(R.drawable.ic_item_bg);
                textView.setTextColor(Color.WHITE);
                // Each preview loads its own Typeface from assets, and the click handler loads it
                // again rather than reusing this one.
                textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts2d/"+StaticValues.fonts[i]));
                textView.setTextSize(15);

                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts2d/"+StaticValues.fonts[finalI]);
                            ((MyTextSticker) stickerView.getCurrentSticker())
                                    .setTypeface(typeface);
                            stickerView.invalidate();

                        }catch (Exception e){
                            Toast.makeText(CreateLogo.this, "Cant Aplly on Image", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                relativeLayout.addView(textView);
                textDataLoading.addView(relativeLayout);
            }


    }

    /**
     * Identical to loadtextFonts, except that the names come from StaticValues.fonts3d and the
     * files from the fonts3d asset folder.
     */
    public void loadTextFontsThreeD(){
        textDataLoading.removeAllViews();

        for (int i=0;i<StaticValues.fonts3d.length;i++){

            final TextView textView=new TextView(CreateLogo.this);
            final RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(160,160);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.setPadding(5,5,5,5);
            relativeLayout.setGravity(Gravity.CENTER);

            textView.setLayoutParams(new RelativeLayout.LayoutParams(140,140));
            textView.setGravity(Gravity.CENTER);
            textView.setText("abc");
            textView.setBackgroundResource(R.drawable.ic_item_bg);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts3d/"+StaticValues.fonts3d[i]));
            textView.setTextSize(15);

            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts3d/"+StaticValues.fonts3d[finalI]);
                        ((MyTextSticker) stickerView.getCurrentSticker())
                                .setTypeface(typeface);
                        stickerView.invalidate();
                    }catch (Exception e){
                        Toast.makeText(CreateLogo.this, "Cant Aplly on Image", Toast.LENGTH_LONG).show();
                    }

                }
            });
            relativeLayout.addView(textView);
            textDataLoading.addView(relativeLayout);
        }

    }

    /**
     * One swatch per R.array.allcolors entry. A tap first removes any texture set by
     * loadTextTextures, then applies the flat colour; the catch handles a missing or non-text
     * sticker as in loadtextFonts.
     */
    public void loadColorsText(){
        textDataLoading.removeAllViews();

        final int[] allcolors=getResources().getIntArray(R.array.allcolors);

        for (int i=0;i<allcolors.length;i++){
            RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setPadding(5,5,5,5);

            ImageView imageView=new ImageView(CreateLogo.this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            imageView.setImageResource(R.drawable.ic_item_bg);
            imageView.setColorFilter(allcolors[i]);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ((MyTextSticker) stickerView.getCurrentSticker())
                                .setShader(null);
                        ((MyTextSticker) stickerView.getCurrentSticker())
                                .setTextColor(allcolors[finalI]);
                        stickerView.invalidate();
                    }catch (Exception e){
                        Toast.makeText(CreateLogo.this, "Cant Aplly on Image", Toast.LENGTH_LONG).show();
                    }

                }
            });
            relativeLayout.addView(imageView);
            textDataLoading.addView(relativeLayout);

        }


    }

    /**
     * One Glide thumbnail per StaticValues.textturesitems entry. A tap decodes the full resource
     * and sets it as a BitmapShader on the current text sticker, mirrored horizontally and
     * repeated vertically, so the texture tiles across text larger than the image.
     */
    public void loadTextTextures(){
        textDataLoading.removeAllViews();

        for (int i=0;i<StaticValues.textturesitems.length;i++){
            RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            relativeLayout.setGravity(Gravity.CENTER);

            ImageView imageView=new ImageView(CreateLogo.this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            Glide.with(CreateLogo.this)
                    .load(StaticValues.textturesitems[i])
                    .asBitmap()
                    .into(imageView);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The full-size bitmap is decoded again on every tap, on the UI thread.
                        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), StaticValues.textturesitems[finalI]);
                        BitmapShader shader = new BitmapShader(bitmap,
                                Shader.TileMode.MIRROR, Shader.TileMode.REPEAT);
                        ((MyTextSticker) stickerView.getCurrentSticker())
                                .setShader(shader);
                        stickerView.invalidate();
                    }catch (Exception e){
                        Toast.makeText(CreateLogo.this, "Cant Aplly on Image", Toast.LENGTH_LONG).show();
                    }

                }
            });
            relativeLayout.addView(imageView);
            textDataLoading.addView(relativeLayout);

        }


    }

    /**
     * Shadow colour swatches. A tap applies setShadowLayer(5,5,5,colour) at once and stores the
     * colour in both shadowColor and strokeColor, so later moves of the shadow and stroke bars use
     * it. Until a swatch is picked, both stay transparent.
     */
    public void loadShadowColors(){
        // The row is emptied before refilling, so repeated taps on the editing label do not stack
        // duplicate swatches.
        shadowColorLayout.removeAllViews();
        final int[] allcolors=getResources().getIntArray(R.array.allcolors);

        for (int i=0;i<allcolors.length;i++){
            RelativeLayout relativeLayout=new RelativeLayout(CreateLogo.this);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setPadding(5,5,5,5);

            ImageView imageView=new ImageView(CreateLogo.this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(100,100));
            imageView.setImageResource(R.drawable.ic_item_bg);
            imageView.setColorFilter(allcolors[i]);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ((MyTextSticker) stickerView.getCurrentSticker())
                                .setShadowLayer(5,5,5,allcolors[finalI]);
                        stickerView.invalidate();
                        shadowColor=allcolors[finalI];
                        strokeColor=allcolors[finalI];
                    }catch (Exception e){
                        Toast.makeText(CreateLogo.this, "Cant Aplly on Image", Toast.LENGTH_LONG).show();
                    }

                }
            });
            relativeLayout.addView(imageView);
            shadowColorLayout.addView(relativeLayout);

        }


    }
    /**
     * Colour handed to the shadow bars. Only loadShadowColors' swatches set it, and it stays
     * transparent until then.
     */
    int shadowColor=Color.TRANSPARENT;


    /**
     * Called for user drags and for programmatic setProgress alike. The fromUser flag is not
     * checked, so setProgress calls also change the canvas.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //BG
        if (seekBar.equals(opacity_bg)){
            // opacity_bg and bg_opacity_seekbar both write this same alpha, from 0 (transparent)
            // to 255 (opaque).
            main_background.setImageAlpha(progress);
            main_background.invalidate();
            stickerView.invalidate();
        }
        if (seekBar.equals(bg_opacity_seekbar)){
            main_background.setImageAlpha(progress);
            main_background.invalidate();
            stickerView.invalidate();
        }

        if (seekBar.equals(bg_opacity_effects)){
            effect_background.setImageAlpha(progress);
            effect_background.invalidate();
            stickerView.invalidate();
        }

        //LOGOO
        if (seekBar.equals(logo_opacity)){
            // Affects only the selected sticker, and only when it is a DrawableSticker; with no
            // selection or a text sticker, the move is ignored.
            if (stickerView.getCurrentSticker() instanceof DrawableSticker){
                stickerView.getCurrentSticker().setAlpha(progress);
                stickerView.invalidate();
            }

        }

        //TEXTOPACITY
        if (seekBar.equals(textseekbar)){
            // Same rule for text: only a selected MyTextSticker takes the alpha.
            if (stickerView.getCurrentSticker() instanceof MyTextSticker){
                stickerView.getCurrentSticker().setAlpha(progress);
                stickerView.invalidate();
            }
        }

        //SHADOW
        if (seekBar.equals(shadowSeekbarUp)){
            // Radius and offset both equal progress, and the negative offset throws the shadow up
            // and to the left; at 10 the call is setShadowLayer(10,-10,-10,shadowColor). Both
            // shadow bars overwrite the same layer, so only the direction of the bar moved last
            // shows.
            try {
                ((MyTextSticker) stickerView.getCurrentSticker())
                        .setShadowLayer(progress,-progress,-progress,shadowColor);
                stickerView.invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // A positive offset moves the shadow down and to the right. At 0 the radius is zero, and
        // Paint.setShadowLayer removes the shadow layer at radius zero.
        if (seekBar.equals(shadowSeekbarDn)){
            try {
                ((MyTextSticker) stickerView.getCurrentSticker())
                        .setShadowLayer(progress,progress,progress,shadowColor);
                stickerView.invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        //STROKE SIZE
        if (seekBar.equals(strokeSeekbar)){
            // Uses strokeColor, which stays transparent until a shadow swatch sets it. resizeText
            // is called after each width change, and a missing or non-text sticker is caught and
            // printed.
            try {

                ((MyTextSticker) stickerView.getCurrentSticker()).setStroke(strokeColor,progress);
                ((MyTextSticker) stickerView.getCurrentSticker()).resizeText();
                stickerView.invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        //LETTER SPACING
        if (seekBar.equals(linespacingSeekbar)){
            // Calls setLetterSpace with progress from 0 to 5, then resizeText, in the same order
            // as the stroke bar.
            try {

                ((MyTextSticker) stickerView.getCurrentSticker()).setLetterSpace(progress);
                ((MyTextSticker) stickerView.getCurrentSticker()).resizeText();
                stickerView.invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Left empty because all seek bar work happens in onProgressChanged on each step.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
