// Stand-in for the GDT banner SDK's ad size: a banner's width and height in dp.
package com.qq.e.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
