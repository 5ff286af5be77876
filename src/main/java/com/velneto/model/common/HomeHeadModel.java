/*
 * Builds the fixed set of home header styles. Each style pairs an icon drawable, a color resource
 * and an image shape drawable. The three static arrays are parallel: getHead joins them by index
 * into one model per entry. Each call returns a new list of seven models in array order.
 */
package com.velneto.model.common;

import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadModel {

    /**
     * These int arrays hold resource ids, not pixel colors or bitmaps. Callers must resolve them
     * through Resources.
     */
    private static int[] imgList = new int[]{
            R.drawable.home_head1_icon,
            R.drawable.home_head2_icon,
            R.drawable.home_head3_icon,
            R.drawable.home_head4_icon,
            R.drawable.home_head5_icon,
            R.drawable.home_head6_icon,
            R.drawable.home_head7_icon
    };
    /**
     * The first and last entries are both home_head_zi, so styles 1 and 7 share a color.
     */
    private static int[] colorList = new int[]{
            R.color.home_head_zi,
            R.color.home_head_orange,
            R.color.home_head_fen,
            R.color.home_head_red,
            R.color.home_head_yellow,
            R.color.home_head_ye,
            R.color.home_head_zi
    };

    private static int[] imgColorList = new int[]{
            R.drawable.home_head_img_shape1,
            R.drawable.home_head_img_shape2,
            R.drawable.home_head_img_shape3,
            R.drawable.home_head_img_shape4,
            R.drawable.home_head_img_shape5,
            R.drawable.home_head_img_shape6,
            R.drawable.home_head_img_shape7
    };

    private int img;
    private int color;
    private int imgColor;

    public int getImgColor() {
        return imgColor;
    }

    public void setImgColor(int imgColor) {
        this.imgColor = imgColor;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }


    public HomeHeadModel(int img, int color, int imgColor) {
        this.img = img;
        this.color = color;
        this.imgColor = imgColor;
    }

    public static List<HomeHeadModel> getHead() {
        List<HomeHeadModel> list = new ArrayList<HomeHeadModel>();
        // The loop bound comes from imgList alone. colorList and imgColorList must be at least as
        // long, or indexing them throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < imgList.length; i++) {
            list.add(new HomeHeadModel(imgList[i], colorList[i], imgColorList[i]));
        }

        return list;
    }
}
