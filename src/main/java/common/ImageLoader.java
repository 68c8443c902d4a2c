package common;

import android.net.Uri;
import android.widget.ImageView;

import b2.f_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.television.all.R;

import m3.q_2;

import s1.i_2;
import s1.k_2;

import util.StringUtils;

public class ImageLoader {

    public static void loadWithGrayPlaceholder(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            n3.b_2 builder =
                    n3.b_2.u(ivHead.getResources())
                            .z(R.color.gary_20)
                            .B(q_2.b_2.a);
            builder.D(R.color.gary_20);
            builder.F(q_2.b_2.a);
            builder.v(q_2.b_2.a);
            ivHead.setHierarchy(builder.a());
            ivHead.setController(e3.c_2.e().L(StringUtils.nullToEmpty(headUrl)).z(true).a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadTeamIcon(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            n3.e_2 rp = n3.e_2.a();
            n3.b_2 builder =
                    n3.b_2.u(ivHead.getResources())
                            .z(R.drawable.ic_world_cup_team_unknow)
                            .B(q_2.b_2.i);
            builder.D(R.drawable.ic_world_cup_team_unknow);
            builder.F(q_2.b_2.i);
            builder.v(q_2.b_2.i);
            builder.L(rp);
            ivHead.setHierarchy(builder.a());
            ivHead.setController(e3.c_2.e().L(StringUtils.nullToEmpty(headUrl)).z(true).a());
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
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .g(R.drawable.ic_movie_title_tuijian)
                    .R(R.drawable.ic_movie_title_tuijian)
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
            f_2 options = new f_2().e0(new i_2());
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .g(R.drawable.ic_load_icon_erro)
                    .R(R.drawable.ic_load_icon_erro)
                    .apply(options)
                    .into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRounded(SimpleDraweeView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            n3.e_2 rp = n3.e_2.b(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            n3.b_2 builder =
                    n3.b_2.u(iv.getResources())
                            .z(R.drawable.ic_load_icon_erro)
                            .B(q_2.b_2.i);
            builder.D(R.drawable.ic_load_icon_erro);
            builder.F(q_2.b_2.i);
            builder.L(rp);
            iv.setHierarchy(builder.a());
            Uri uri = Uri.parse(StringUtils.nullToEmpty(url));
            iv.setController(e3.c_2.e().b(uri).z(true).a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedWithPlaceholder(SimpleDraweeView iv, String url, int placeDrawable) {
        if (iv == null) {
            return;
        }
        try {
            n3.e_2 rp = n3.e_2.b(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            n3.b_2 builder =
                    n3.b_2.u(iv.getResources())
                            .z(placeDrawable)
                            .B(q_2.b_2.i);
            builder.D(placeDrawable);
            builder.F(q_2.b_2.i);
            builder.L(rp);
            iv.setHierarchy(builder.a());
            Uri uri = Uri.parse(StringUtils.nullToEmpty(url));
            iv.setController(e3.c_2.e().b(uri).z(true).a());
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

    public static void loadWithBlackPlaceholder(SimpleDraweeView ivHead, String headUrl) {
        if (ivHead == null)
            return;
        try {
            n3.b_2 builder =
                    n3.b_2.u(ivHead.getResources())
                            .z(R.color.black)
                            .B(q_2.b_2.a);
            builder.D(R.color.black);
            builder.F(q_2.b_2.a);
            builder.v(q_2.b_2.a);
            ivHead.setHierarchy(builder.a());
            ivHead.setController(e3.c_2.e().L(StringUtils.nullToEmpty(headUrl)).z(true).a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSportBackground(SimpleDraweeView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            n3.e_2 rp = n3.e_2.b(iv.getResources().getDimension(R.dimen.movie_recommend_item_radius));
            n3.b_2 builder =
                    n3.b_2.u(iv.getResources())
                            .z(R.drawable.ic_load_icon_erro)
                            .B(q_2.b_2.i);
            builder.D(R.drawable.ic_load_icon_erro);
            builder.F(q_2.b_2.i);
            builder.L(rp);
            iv.setHierarchy(builder.a());
            int id = R.drawable.ic_sport_background;
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
            iv.setController(e3.c_2.e().b(uri).z(true).a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadHeadImage(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        try {
            f_2 options = f_2.j0(new k_2());
            com.bumptech.glide.Glide.with(MyApplication.getAppContext())
                    .load(StringUtils.nullToEmpty(url))
                    .g(R.drawable.head_default)
                    .R(R.drawable.head_default)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
