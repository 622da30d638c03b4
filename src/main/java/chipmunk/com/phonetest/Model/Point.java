/*
 * Holds two floats; only x can change after construction, through setX, while y stays as given.
 */
package chipmunk.com.phonetest.Model;

/**
 * A point in view coordinates, in pixels.
 */
public class Point {
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
