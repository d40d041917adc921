/*
 * Builds a 300x300 dp tile view for the native ad held by a VmaxAdView and reports the result
 * through a NativeViewListener. The constructor captures the ad and context, setNativeViewListener
 * supplies the callback target, and setNativeAd creates the container and runs the attach step.
 * AttachNativeAd picks a branch from the string returned by getNativeAdPartner(). A typical branch
 * inflates a layout by resource name and fills title, call-to-action and image, or moves the ad's
 * media view into the layout. It then calls registerViewForInteraction and either reports
 * onAttachSuccess or cancels rendering and reports onAttachFailed.
 */
package com.dorvero.android.ads.nativeHelper.Tile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.nativeads.NativeViewListener;
import com.dorvero.android.ads.nativeads.VmaxNativeMediaView;
import com.dorvero.android.ads.util.Utility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tile renderer for one VmaxAdView. The fields parentView, nativeTileView and mainImageView are
 * rewritten on each attach, so one instance holds the views of its most recent attach only.
 */
public class VmaxNativeTile {
    private Context context;
    private VmaxAdView vmaxAdView;
    /**
     * Inflated tile layout that gets added into parentView. It stays null on failure paths and in
     * the express and carousel branches, which build their own containers.
     */
    private View nativeTileView = null;
    private NativeAd nativeAd;
    private NativeViewListener nativeViewListener;
    /**
     * Written by the attach branches as they fill the layout; iconImageView is set only in the
     * app-install path of displayAdMobTileAd.
     */
    private ImageView iconImageView, mainImageView;
    /**
     * Fixed-size RelativeLayout that wraps the tile; most branches hand it to the listener.
     */
    private ViewGroup parentView;
    /**
     * Media view taken from the ad in the "Vmax" branch, moved into the tile when it is present.
     */
    private VmaxNativeMediaView vmaxNativeMediaView;


    /**
     * The ad and context are read once here, so the ad rendered later is the one the view held at
     * construction time.
     */
    public VmaxNativeTile(VmaxAdView vmaxAdView) {
        nativeAd = vmaxAdView.getNativeAd();
        this.context = vmaxAdView.getContext();
        this.vmaxAdView = vmaxAdView;
    }

    /**
     * Set this before setNativeAd, because almost every callback fires synchronously inside that
     * call. The only delayed one is the express-ad success, posted one second later.
     */
    public void setNativeViewListener(NativeViewListener nativeViewListener) {
        this.nativeViewListener = nativeViewListener;
    }

    /**
     * Each call makes a new container, so repeated calls produce separate tile views rather than
     * reusing the old one.
     */
    public void setNativeAd() {
        // Both sides are Utility.convertDpToPixel(300), which gives a square container of 300 dp
        // per side.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                Utility.convertDpToPixel(300), Utility.convertDpToPixel(300));
        this.parentView = new RelativeLayout(context);
        parentView.setLayoutParams(params);
        parentView.setTag("Tile");
        AttachNativeAd();
    }

    /**
     * Dispatches on the partner string: "Vmax", "admob", "facebook" or "inmobi". Any other value
     * fails with the insufficient-elements message.
     */
    private void AttachNativeAd() {
        // Stays null when no button is found, and the null is passed to registerViewForInteraction
        // as the clickable list.
        List<View> clickableViews = null;
        if (nativeAd.getNativeAdPartner() == "Vmax") {
            vmaxNativeMediaView = (VmaxNativeMediaView) nativeAd.getMediaView();
            Button button = null;
            // Image priority for Vmax ads is tile image first, then main image, then medium image;
            // the first one present picks the layout.
            if (nativeAd.getImageTile() != null && nativeAd.getImageTile().getImageView() != null) {
                Log.i("vmax", "vmax_tile_300x300");
                // With a tile image and a media view, the 300x157 media layout is used instead of
                // the pure tile layout, so the video wins over the static tile.
                if (vmaxNativeMediaView != null) {
                    nativeTileView = getLayoutWithName("vmax_tile_native_300x157");
                    mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_main_img_cs");
                    RelativeLayout mediaView = (RelativeLayout) getViewWithName(nativeTileView, "fb_media_view");
                    TextView title = (TextView) getViewWithName(nativeTileView, "vmax_iv_title_cs");
                    button = (Button) getViewWithName(nativeTileView, "vmax_iv_cta_cs");
                    title.setText(nativeAd.getTitle());
                    button.setText(nativeAd.getCtaText());

                    if (vmaxNativeMediaView != null) {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException otherwise. The media view is therefore detached
                        // from wherever it currently sits before it is moved in.
                        if (vmaxNativeMediaView.getParent() != null) {
                            ((ViewGroup) vmaxNativeMediaView.getParent()).removeView(vmaxNativeMediaView);
                        }
                        mediaView.removeAllViews();
                        mediaView.addView(vmaxNativeMediaView);
                        mediaView.setVisibility(View.VISIBLE);
                        // The media view replaces the picture, so the main image is hidden rather
                        // than filled.
                        mainImageView.setVisibility(View.GONE);
                    } else {
                        mainImageView.setImageDrawable(nativeAd.getImageMain().getImageView().getDrawable());
                        mainImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Tile-image-only layout with no button lookup, so button stays null and no
                    // clickable list is registered.
                    nativeTileView = getLayoutWithName("vmax_tile_300x300");
                    mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_tile_img_cs");
                    mainImageView.setImageDrawable(nativeAd.getImageTile().getImageView().getDrawable());
                }
            } else if (nativeAd.getImageMain() != null && nativeAd.getImageMain().getImageView() != null) {
                Log.i("vmax", "vmax_tile_native_300x157");
                nativeTileView = getLayoutWithName("vmax_tile_native_300x157");
                mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_main_img_cs");
                RelativeLayout mediaView = (RelativeLayout) getViewWithName(nativeTileView, "fb_media_view");
                TextView title = (TextView) getViewWithName(nativeTileView, "vmax_iv_title_cs");
                button = (Button) getViewWithName(nativeTileView, "vmax_iv_cta_cs");
                title.setText(nativeAd.getTitle());
                button.setText(nativeAd.getCtaText());

                // vmaxNativeMediaView was read at the top of the "Vmax" branch; here it is present
                // only when no tile image exists.
                if (vmaxNativeMediaView != null) {
                    if (vmaxNativeMediaView.getParent() != null) {
                        ((ViewGroup) vmaxNativeMediaView.getParent()).removeView(vmaxNativeMediaView);
                    }
                    mediaView.removeAllViews();
                    mediaView.addView(vmaxNativeMediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    mainImageView.setImageDrawable(nativeAd.getImageMain().getImageView().getDrawable());
                    mainImageView.setVisibility(View.VISIBLE);
                }
            } else if (nativeAd.getImageMedium() != null && nativeAd.getImageMedium().getImageView() != null) {
                Log.i("vmax", "vmax_tile_300x250");
                nativeTileView = getLayoutWithName("vmax_tile_300x250");
                mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_medium_img_cs");
                TextView title = (TextView) getViewWithName(nativeTileView, "vmax_iv_title_cs");
                RelativeLayout mediaView = (RelativeLayout) getViewWithName(nativeTileView, "vmax_media_view");
                button = (Button) getViewWithName(nativeTileView, "vmax_iv_cta_cs");
                // Shows either the CTA button or the title, never both. For example, a CTA text of
                // "" gives the title visible and the button GONE, and "Install" gives the button
                // visible and the title GONE.
                if (TextUtils.isEmpty(nativeAd.getCtaText()) == false) {
                    button.setText(nativeAd.getCtaText());
                    title.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                } else {
                    title.setText(nativeAd.getTitle());
                    title.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                }
                // Re-reads the media view from the ad, which gives the same source as the read at
                // the top of the branch.
                vmaxNativeMediaView = (VmaxNativeMediaView) nativeAd.getMediaView();
                if (vmaxNativeMediaView != null) {
                    if (vmaxNativeMediaView.getParent() != null) {
                        ((ViewGroup) vmaxNativeMediaView.getParent()).removeView(vmaxNativeMediaView);
                    }
                    mediaView.removeAllViews();
                    mediaView.addView(vmaxNativeMediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    mainImageView.setImageDrawable(nativeAd.getImageMedium().getImageView().getDrawable());
                    mainImageView.setVisibility(View.VISIBLE);
                }
            } else {
                if (nativeViewListener != null) {
                    if (nativeAd != null) {
                        nativeAd.cancelRenderingNativeAd(vmaxAdView);
                    }
                    nativeViewListener.onAttachFailed("Cannot display Tile,Insufficient native elements.");
                }
                return;
            }

            if (button != null) {
                clickableViews = new ArrayList<>();
                clickableViews.add(button);
            }
            parentView.addView(nativeTileView);
            // parentView is passed both as the container and as the click target, with the CTA
            // button as the only extra clickable view.
            nativeAd.registerViewForInteraction(vmaxAdView, parentView, parentView, clickableViews);
            if (nativeViewListener != null) {
                nativeViewListener.onAttachSuccess(parentView);
            }
        } else if (nativeAd.getNativeAdPartner() == "admob") {
            // Express ads are not inflated from a layout here; an empty container is registered
            // and the ad fills it.
            if (nativeAd.getNativeAdType() != null && nativeAd.getNativeAdType().equalsIgnoreCase("EXPRESS_AD")) {

                if (vmaxAdView != null) {
                    // Only an exact 300x300 configured size is accepted. For example, a 320x50
                    // setting fails with the size message.
                    if (vmaxAdView.nativeAdWidth == 300 && vmaxAdView.nativeAdHeight == 300) {

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                Utility.convertDpToPixel(300), Utility.convertDpToPixel(300));
                        final RelativeLayout express = new RelativeLayout(context);
                        express.setLayoutParams(params);
                        express.setTag("Express");
                        // Registered with null click view and null clickable list, so no
                        // tile-level click handling is set up here.
                        nativeAd.registerViewForInteraction(vmaxAdView, express, null, null);

                        // Handler() binds to the calling thread's Looper, so setNativeAd must run
                        // on a thread that has one. Success is reported 1000 ms after
                        // registration.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (nativeViewListener != null) {
                                    nativeViewListener.onAttachSuccess(express);
                                }
                            }
                        }, 1000);
                    } else {
                        if (nativeViewListener != null) {
                            if (nativeAd != null) {
                                nativeAd.cancelRenderingNativeAd(vmaxAdView);
                            }
                            Log.e("vmax", "Cannot Display Tile 300x300. Check your native Ad size settings.");
                            nativeViewListener.onAttachFailed("Cannot Display Tile 300x300. Check your native Ad size settings.");
                        }
                    }

                }
            } else {
                // Every admob type other than EXPRESS_AD goes to the layout-based path.
                displayAdMobTileAd();
            }

        } else if (nativeAd.getNativeAdPartner() == "facebook") {
            nativeTileView = getLayoutWithName("vmax_tile_native_300x157");
            mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_main_img_cs");
            ImageView adChoice = (ImageView) getViewWithName(nativeTileView, "vmax_adchoice");
            // Tapping the ad-choice icon opens getAdChoiceUrl() with an ACTION_VIEW intent started
            // from the stored context.
            adChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(nativeAd.getAdChoiceUrl());
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(launchBrowser);
                }
            });
            TextView title = (TextView) getViewWithName(nativeTileView, "vmax_iv_title_cs");
            Button button = (Button) getViewWithName(nativeTileView, "vmax_iv_cta_cs");
            RelativeLayout mediaView = (RelativeLayout) getViewWithName(nativeTileView, "fb_media_view");
            title.setText(nativeAd.getTitle());
            button.setText(nativeAd.getCtaText());

            RelativeLayout fbMediaView = null;
            Class<?> mediaViewClass = null;

            Object fbmediaView = null;

            // The media class is loaded by name via reflection. If it is absent, or the ad's media
            // view is not a RelativeLayout, the exception is only logged and fbMediaView stays
            // null, which selects the image fallback below.
            try {
                mediaViewClass = Class.forName("com.facebook.ads.MediaView");
                fbmediaView = mediaViewClass.getConstructor(Context.class).newInstance(context);
                fbMediaView = (RelativeLayout) nativeAd.getMediaView();

            } catch (Exception e) {
                Log.i("vmax", "VmaxNativeInfeed check mediaview class exception: " + e.getMessage());
            }

            if (fbMediaView != null) {
                if (fbMediaView.getParent() != null) {
                    ((ViewGroup) fbMediaView.getParent()).removeView(fbMediaView);
                }
                mediaView.removeAllViews();
                mediaView.addView(fbMediaView);

                // Looks up setAutoplay(boolean) on the reflected class and invokes it with true on
                // the instance created in the try block above. Failures are printed and do not
                // stop the attach.
                Class<?>[] booleanparams = new Class[1];
                booleanparams[0] = Boolean.TYPE;

                try {
                    Method method = mediaViewClass.getDeclaredMethod("setAutoplay", booleanparams);
                    method.invoke(fbmediaView, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mediaView.setVisibility(View.VISIBLE);
                mainImageView.setVisibility(View.GONE);
            } else {
                mediaView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);

                // Fallback order is main image, then medium image. Without either, the attach
                // fails even though title and CTA were already set.
                if (nativeAd.getImageMain() != null && nativeAd.getImageMain().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMain().getImageView().getDrawable());
                } else if (nativeAd.getImageMedium() != null && nativeAd.getImageMedium().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMedium().getImageView().getDrawable());
                } else {
                    if (nativeViewListener != null) {
                        if (nativeAd != null) {
                            nativeAd.cancelRenderingNativeAd(vmaxAdView);
                        }
                        nativeViewListener.onAttachFailed("Cannot display Tile,Insufficient native elements.");
                    }
                    return;
                }
            }

            // The ad-choice icon only gets an image and becomes visible when the ad supplies one;
            // otherwise it keeps the layout's default state.
            if (adChoice != null) {
                if (nativeAd.getImageAdChoice() != null && nativeAd.getImageAdChoice().getImageView() != null) {
                    adChoice.setImageDrawable(nativeAd.getImageAdChoice().getImageView().getDrawable());
                    adChoice.setVisibility(View.VISIBLE);
                }
            }
            if (button != null) {
                clickableViews = new ArrayList<>();
                clickableViews.add(button);
            }
            parentView.addView(nativeTileView);
            // Unlike the other layout branches, the button itself is passed as the click view here
            // instead of parentView.
            nativeAd.registerViewForInteraction(vmaxAdView, parentView, button, clickableViews);
            if (nativeViewListener != null) {
                nativeViewListener.onAttachSuccess(parentView);
            }
        } else if (nativeAd.getNativeAdPartner() == "inmobi") {
            // Carousel ads get a WRAP_CONTENT container instead of the 300 dp parentView, and that
            // container is reported on success.
            if (nativeAd.getNativeAdType() != null && nativeAd.getNativeAdType().equalsIgnoreCase("Inmobi Carousel")) {
                Log.i("vmax", "Attach Inmobi Carousel");
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final RelativeLayout carousel = new RelativeLayout(context);
                carousel.setLayoutParams(params);
                nativeAd.registerViewForInteraction(vmaxAdView, carousel, carousel, null);
                if (nativeViewListener != null) {
                    nativeViewListener.onAttachSuccess(carousel);
                }
            } else {
                // Static tile for other inmobi types. The main image is shown up front, and the
                // same main-then-medium fallback as the "facebook" branch applies.
                nativeTileView = getLayoutWithName("vmax_tile_native_300x157");
                mainImageView = (ImageView) getViewWithName(nativeTileView, "vmax_iv_main_img_cs");
                mainImageView.setVisibility(View.VISIBLE);
                TextView title = (TextView) getViewWithName(nativeTileView, "vmax_iv_title_cs");
                Button button = (Button) getViewWithName(nativeTileView, "vmax_iv_cta_cs");
                title.setText(nativeAd.getTitle());
                button.setText(nativeAd.getCtaText());

                if (nativeAd.getImageMain() != null && nativeAd.getImageMain().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMain().getImageView().getDrawable());
                } else if (nativeAd.getImageMedium() != null && nativeAd.getImageMedium().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMedium().getImageView().getDrawable());
                } else {
                    if (nativeViewListener != null) {
                        if (nativeAd != null) {
                            nativeAd.cancelRenderingNativeAd(vmaxAdView);
                        }
                        nativeViewListener.onAttachFailed("Cannot display Tile,Insufficient native elements.");
                    }
                    return;
                }

                if (button != null) {
                    clickableViews = new ArrayList<>();
                    clickableViews.add(button);
                }
                parentView.addView(nativeTileView);
                nativeAd.registerViewForInteraction(vmaxAdView, parentView, parentView, clickableViews);
                if (nativeViewListener != null) {
                    nativeViewListener.onAttachSuccess(parentView);
                }
            }
        } else {
            if (nativeViewListener != null) {
                if (nativeAd != null) {
                    nativeAd.cancelRenderingNativeAd(vmaxAdView);
                }
                nativeViewListener.onAttachFailed("Cannot display Tile,Insufficient native elements.");
            }
            return;
        }
    }

    /**
     * Resolves the layout by name in the app's package. getIdentifier returns 0 for an unknown
     * name, and inflating 0 throws Resources.NotFoundException. With a null parent, the root's
     * layout_* attributes are not applied.
     */
    View getLayoutWithName(String layoutName) {
        int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        View layoutView = (View) LayoutInflater.from(context).inflate(layoutId, null, false);
        return layoutView;
    }

    /**
     * Returns null when the id name is unknown or the view is not inside sourceView, so callers
     * that dereference the result need the id to exist in the inflated layout.
     */
    View getViewWithName(View sourceView, String viewName) {
        int id = context.getResources().getIdentifier(viewName, "id", context.getPackageName());
        View view = sourceView.findViewById(id);
        return view;
    }

    /**
     * Renders admob non-express ads. If an exception is thrown before the listener is reached, it
     * is only printed and no listener callback runs.
     */
    private void displayAdMobTileAd() {
        try {
            String nativeAdType = null;
            if (nativeAd != null && nativeAd.getNativeAdType() != null) {
                try {
                    nativeAdType = nativeAd.getNativeAdType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only "APP_INSTALL_AD" is rendered, compared case-sensitively; every other type goes
            // to the failure branch.
            if (nativeAdType != null && nativeAdType.equals("APP_INSTALL_AD")) {
                Log.i("vmax", "load native intall tile ad");
                // The root of this layout is cast to NativeAppInstallAdView; a different root type
                // throws ClassCastException, which the outer catch absorbs.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutWithName("vmax_tile_admob_native");
                mainImageView = (ImageView) getViewWithName(adView, "vmax_iv_main_img_cs");

                iconImageView = (ImageView) getViewWithName(adView, "vmax_tile_iv_icon");
                TextView title = (TextView) getViewWithName(adView, "vmax_iv_title_cs");
                Button button = (Button) getViewWithName(adView, "vmax_iv_cta_cs");
                title.setText(nativeAd.getTitle());
                button.setText(nativeAd.getCtaText());

                // Unlike the other branches, a missing main and medium image is not treated as
                // failure here; the image view is just left unfilled.
                if (nativeAd.getImageMain() != null && nativeAd.getImageMain().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMain().getImageView().getDrawable());
                } else if (nativeAd.getImageMedium() != null && nativeAd.getImageMedium().getImageView() != null) {
                    mainImageView.setImageDrawable(nativeAd.getImageMedium().getImageView().getDrawable());
                }

                // The icon is read with no presence check, so an ad without one ends in the outer
                // catch.
                iconImageView.setImageDrawable(nativeAd.getIcon().getImageView().getDrawable());

                // Tells the app-install ad view which child is its call-to-action view, alongside
                // the registration below.
                adView.setCallToActionView(button);
                nativeTileView = adView;
                parentView.addView(nativeTileView);
                // The inflated ad view is the click target and no clickable list is passed.
                nativeAd.registerViewForInteraction(vmaxAdView, parentView, nativeTileView, null);
                if (nativeViewListener != null) {
                    nativeViewListener.onAttachSuccess(parentView);
                }
            } else {
                if (nativeViewListener != null) {
                    if (nativeAd != null) {
                        nativeAd.cancelRenderingNativeAd(vmaxAdView);
                    }
                    nativeViewListener.onAttachFailed("Cannot display Tile,Insufficient native elements.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
