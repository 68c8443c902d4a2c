/*
 * Loads remote URLs or bundled drawables into image views through two libraries: Fresco for
 * SimpleDraweeView targets and Glide for plain ImageView targets. The Fresco methods first build a
 * GenericDraweeHierarchy with placeholder, failure image, scale types and optional rounding, then
 * attach a controller carrying the URI. The Glide methods always start from the application
 * context. Every entry point returns silently on a null view, passes the URL strings it uses
 * through StringUtils.nullToEmpty, and catches and prints any exception instead of propagating it.
 * The numbered placeholder variants delegate to loadRoundedWithPlaceholder and differ only in the
 * drawable they pass.
 */
package common;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.television.all.R;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.util.StringUtils;

public class ImageLoader {

    /**
     * Shows a gray color resource as both placeholder and failure image and stretches it with
     * FIT_XY. The loaded image is stretched the same way, so it fills the view whatever its aspect
     * ratio.
     */
    public static void loadWithGrayPlaceholder(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(ivHead.getResources())
                            .setFailureImage(R.color.gary_20)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            builder.setPlaceholderImage(R.color.gary_20);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            ivHead.setHierarchy(builder.build());
            // Setting the controller starts the request; setAutoPlayAnimations(true) makes
            // animated images play automatically once loaded.
            ivHead.setController(Fresco.newDraweeControllerBuilder().setUri(StringUtils.nullToEmpty(headUrl)).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the team icon to a circle through RoundingParams.asCircle. The unknown-team drawable
     * is shown while loading and on failure, and placeholder, failure and loaded image all use
     * center-crop.
     */
    public static void loadTeamIcon(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            RoundingParams rp = RoundingParams.asCircle();
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(ivHead.getResources())
                            .setFailureImage(R.drawable.ic_world_cup_team_unknow)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setPlaceholderImage(R.drawable.ic_world_cup_team_unknow);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setRoundingParams(rp);
            ivHead.setHierarchy(builder.build());
            ivHead.setController(Fresco.newDraweeControllerBuilder().setUri(StringUtils.nullToEmpty(headUrl)).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片
     *
     * @param iv  控件
     * @param res 图片res
     */
    public static void loadResource(ImageView iv, int res) {
        if (iv == null) {
            return;
        }
        try {
            // Glide is bound to the application context, so this request follows the application
            // lifecycle rather than the hosting screen's and is not paused when that screen stops.
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(res)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片
     *
     * @param iv  控件
     * @param url url
     */
    public static void loadTitleIcon(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            // The same title drawable serves as the placeholder during loading and as the error
            // image.
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .error(R.drawable.ic_movie_title_tuijian)
                    .placeholder(R.drawable.ic_movie_title_tuijian)
                    .into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置图片
     *
     * @param iv  控件
     * @param url url
     */
    public static void loadWithErrorPlaceholder(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            // CenterCrop scales the decoded image to fill the view and trims the overflow; it is
            // applied through RequestOptions after the error and placeholder drawables are set.
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .error(R.drawable.ic_load_icon_erro)
                    .placeholder(R.drawable.ic_load_icon_erro)
                    .apply(options)
                    .into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds the corners by the movie_recommend_item_radius dimension, which getDimension returns
     * in pixels. The load-error drawable is used as both placeholder and failure image with
     * center-crop. Unlike the gray and black variants, no scale type is set for the loaded image
     * itself.
     */
    public static void loadRounded(SimpleDraweeView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            RoundingParams rp = RoundingParams.fromCornersRadius(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(iv.getResources())
                            .setFailureImage(R.drawable.ic_load_icon_erro)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setPlaceholderImage(R.drawable.ic_load_icon_erro);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setRoundingParams(rp);
            iv.setHierarchy(builder.build());
            // The URL string is parsed into a Uri here, whereas the FIT_XY variants hand the
            // string straight to the controller builder.
            Uri uri = Uri.parse(StringUtils.nullToEmpty(url));
            iv.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared body of the numbered placeholder variants. It matches loadRounded except that the
     * caller's drawable id serves as both placeholder and failure image. Example:
     * loadWithPlaceholderFour passes ic_loading_image_placeholder_four, so that drawable shows
     * until the image arrives and remains if loading fails.
     */
    public static void loadRoundedWithPlaceholder(SimpleDraweeView iv, String url, int placeDrawable) {
        if (iv == null) {
            return;
        }
        try {
            RoundingParams rp = RoundingParams.fromCornersRadius(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(iv.getResources())
                            .setFailureImage(placeDrawable)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setPlaceholderImage(placeDrawable);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setRoundingParams(rp);
            iv.setHierarchy(builder.build());
            Uri uri = Uri.parse(StringUtils.nullToEmpty(url));
            iv.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithPlaceholderFour(SimpleDraweeView ivHead, String headUrl) {
        loadRoundedWithPlaceholder(ivHead, headUrl, R.drawable.ic_loading_image_placeholder_four);
    }

    public static void loadWithPlaceholderSix(SimpleDraweeView ivHead, String headUrl) {
        loadRoundedWithPlaceholder(ivHead, headUrl, R.drawable.ic_loading_image_placeholder_six);
    }

    public static void loadWithPlaceholderThree(SimpleDraweeView ivHead, String headUrl) {
        loadRoundedWithPlaceholder(ivHead, headUrl, R.drawable.ic_loading_image_placeholder_three);
    }

    public static void loadWithPlaceholderTwo(SimpleDraweeView ivHead, String headUrl) {
        loadRoundedWithPlaceholder(ivHead, headUrl, R.drawable.ic_loading_image_placeholder_two);
    }

    /**
     * Same as loadWithGrayPlaceholder but uses black as the placeholder and failure fill, with all
     * layers stretched by FIT_XY.
     */
    public static void loadWithBlackPlaceholder(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(ivHead.getResources())
                            .setFailureImage(R.color.black)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            builder.setPlaceholderImage(R.color.black);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            ivHead.setHierarchy(builder.build());
            ivHead.setController(Fresco.newDraweeControllerBuilder().setUri(StringUtils.nullToEmpty(headUrl)).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same rounded hierarchy with the error placeholder, then loads the bundled
     * ic_sport_background drawable instead of a remote image.
     */
    public static void loadSportBackground(SimpleDraweeView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            RoundingParams rp = RoundingParams.fromCornersRadius(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(iv.getResources())
                            .setFailureImage(R.drawable.ic_load_icon_erro)
                            .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setPlaceholderImage(R.drawable.ic_load_icon_erro);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setRoundingParams(rp);
            iv.setHierarchy(builder.build());
            int id = R.drawable.ic_sport_background;
            // Fresco takes local resources through a URI with the res scheme; the drawable id,
            // converted to a decimal string, becomes its path.
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
            iv.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadHeadImage(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            // bitmapTransform with CircleCrop clips the loaded image to a circle, and head_default
            // fills in while loading and on error.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .error(R.drawable.head_default)
                    .placeholder(R.drawable.head_default)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
