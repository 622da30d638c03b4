/*
 * Draws a scrolling line graph of a progress fraction over a dark background, with a gray frame
 * 302 pixels tall and the current value printed as a percentage. init must run before the view
 * draws or receives samples. The constructors leave the paints, path, effect array and point list
 * null, and both onDraw and makeFollowPath use them. Each makeFollowPath call stores a sample,
 * rebuilds the path from all stored points and requests a redraw; onDraw then strokes that path.
 */
package chipmunk.com.phonetest.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import chipmunk.com.phonetest.Model.Point;

import java.util.ArrayList;
import java.util.List;

public class EffectView extends View {
    private Paint mPaint;
    private Paint mFramePaint;
    private Paint mTextPaint;
    private Path mPath;
    private float mPhase;
    private PathEffect[] mEffects;
    private int[] mColors;
    List<Point> list;

    public EffectView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    private static void makeEffects(PathEffect[] e, float phase){
        e[0] = null;
    }

    public EffectView(Context c) {
        super(c);
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    public EffectView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    int testType;
    Context context;
    public void init(int type,Context c) {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        testType = type;
        context = c;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);

        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(1.0f);
        mFramePaint.setColor(Color.GRAY);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(13);

        list = new ArrayList<>();


        // The single slot is left null, so onDraw strokes the path once with no effect, in
        // mColors[0], which is white.
        mEffects = new PathEffect[1];
        mPath = new Path();
        mColors = new int[] {
            Color.WHITE, Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA,
                Color.BLACK
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor(Constant.BLACK_GRAY));

            // Runs once per effect slot. The 28-pixel translate also applies to everything drawn
            // after the loop, so the frame and the percentage text land 28 pixels below their
            // given coordinates.
            for (int i = 0; i < mEffects.length; i++) {
                mPaint.setPathEffect(mEffects[i]);
                mPaint.setColor(mColors[i]);
                canvas.drawPath(mPath, mPaint);
                canvas.translate(0, 28);
            }
        canvas.drawLine(0,0,0,302,mFramePaint);
        canvas.drawLine(0,0,getWidth(),0,mFramePaint);
        canvas.drawLine(0,302,getWidth(),302,mFramePaint);
        canvas.drawLine(getWidth(),0,getWidth(),302,mFramePaint);
        // The int cast truncates toward zero: a progress of 0.456 prints "45 %".
        canvas.drawText((int) (progress*100)+" %",20,330,mTextPaint);
    }
    RectF bounds;

    Path linePath;

    float progress;

    // Keeps at most the last 50 samples; older points shift right on each call.
    public void makeFollowPath(float progress) {
        invalidate();
        linePath = new Path();
        this.progress = progress;

        System.out.println("BBBBB"+progress);
        int count = 50;
        if (list.size() < 50) {
            // Maps the value to a y coordinate so that higher progress is drawn higher: 1.0 gives
            // 25, 0.5 gives 175 and 0.0 gives 325.
            list.add(new Point(0,25 + (100-progress*100) * 3));
            count = list.size();
        } else {
            list.add(new Point(0,25 + (100-progress*100) * 3));
            list.remove(0);
        }
        // In both branches, count ends up equal to the list size, so this loop visits every stored
        // point, newest first.
        for (int i = list.size() - 1; i >= list.size() - count; i = i - 1) {
            if (i == list.size() - 1) {
                // The newest point stays at x 0 and starts the path.
                linePath.moveTo(list.get(i).getX(), list.get(i).getY());
            } else {
                // setX changes the stored point, so the shifts add up over calls. A sample added k
                // calls ago sits at x = 15k, and with 50 samples the oldest reaches 735.
                list.get(i).setX(list.get(i).getX() + 15);
                linePath.lineTo(list.get(i).getX(), list.get(i).getY());
            }
        }

        mPath = linePath;
    }
}
