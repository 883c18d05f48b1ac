package com.peltero.libfaceapi;

/**
 * The circle the face must be in, in preview-frame pixels: centre (x, y) and radius.
 */
public class FaceBound {

    private int x;
    private int y;
    private int radius;

    public FaceBound(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "FaceBound{x=" + x + ", y=" + y + ", radius=" + radius + "}";
    }
}
