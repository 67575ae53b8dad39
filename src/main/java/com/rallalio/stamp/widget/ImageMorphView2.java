/*
 * Shows a bitmap stretched over a four-corner mesh that the user can move, resize, warp by
 * dragging corners, or erase with a finger, and that can also be tinted and faded. setBitmap must
 * run first: it copies the image into a mutable buffer, creates the erase and tint paints, and
 * centres the corners in the view. onDraw then stretches that buffer across verts. move, setZoom
 * and setDistortion keep verts and the bounding box lpMin/lpMax in step, and the box drives hit
 * tests, icon placement and the mapping of erase strokes into buffer pixels. editType limits what
 * a touch may do, ACTION_DOWN picks moveType, and ACTION_MOVE acts on it.
 */
package com.rallalio.stamp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallalio.stamp.R;
import com.rallalio.stamp.util.DeviceUtils;

/**
 * 可移动、缩放、变形和涂抹的图片View
 */
public class ImageMorphView2 extends AppCompatImageView {

    /**
     * The code relies on this being 4: setBitmap fills a 2x2 grid (count - 2) and onDraw asks for
     * a 1x1 mesh (count - 3), which also needs exactly 4 vertices.
     */
    private int count = 4;
    /**
     *网格四个顶点在画布中的位置
     */
    private float[] verts = new float[count * 2];
    /**
     *变形的图片
     */
    private Bitmap mBitmap;
    /**
     *当前选中的点
     */
    private int selectIndex = -1;
    /**
     *变形模式下选中点的样式
     */
    private int circle = DeviceUtils.dip2px(8);
    /**
     *变形模式选中的半径范围
     */
    private int selectRadius = DeviceUtils.dip2px(16);
    /**
     *边框间距
     */
    private int spacing = DeviceUtils.dip2px(10);
    /**
     *移动的区域框
     */
    private float lpMaxX, lpMaxY, lpMinX, lpMinY;
    /**
     * 缩放的最大大小
     */
    private int maxW = DeviceUtils.dip2px(250);
    /**
     * 缩放的最小大小
     */
    private int minW = DeviceUtils.dip2px(25);
    /**
     *编辑模式 1移动模式 2 变形模式 3 涂抹模式
     */
    private int editType=1;
    /**
     *操作类型 1 缩放 2移动  3变形  4 涂抹
     */
    private int moveType=-1;
    /**
     * 移动变换的坐标
     */
    float oldX,oldY;


    /**
     * Icons drawn on the top-left and bottom-right corners in move mode. Their bitmap sizes also
     * set the tap areas in isEditType1.
     */
    private Bitmap delete,zoom;

    /**
     * bufferPaint erases strokes from the buffer, bjPaint draws the dashed box and icons in its
     * default black, and paint draws the corner handles and edges.
     */
    private Paint bufferPaint,bjPaint, paint;

    /**
     * bufferBitmap is a mutable copy of mBitmap at the source's own pixel size. Erase strokes
     * change it and onDraw draws it, so mBitmap itself is never drawn.
     */
    private Canvas bufferCanvas;
    private Bitmap bufferBitmap;
    private Path bufferPath;
    /**
     * Carries the tint filter and the alpha used by drawBitmapMesh. Both this and cm are built or
     * used only after setBitmap, so setColorPaint and setBitmapAlpha need setBitmap called first.
     */
    private Paint  colorPaint;
    private ColorMatrix cm = new ColorMatrix();
    private float bufferX,bufferY;


    public ImageMorphView2(Context context) {
        this(context,null);
    }

    public ImageMorphView2(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Dashes are 15 px on and 15 px off with a phase of 1, in pixels rather than dp.
     */
    public ImageMorphView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setStrokeWidth(DeviceUtils.dip2px(1.5f));
        paint.setAntiAlias(true);

        bjPaint = new Paint();
        bjPaint.setAntiAlias(true);
        bjPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 1));
        bjPaint.setStyle(Paint.Style.STROKE);

        delete = BitmapFactory.decodeResource(getResources(), R.mipmap.shanchu_cha);
        zoom = BitmapFactory.decodeResource(getResources(), R.mipmap.chicun);
    }

    /**
     * viewWidth and viewHeight are used only to centre the image. The displayed width is always
     * 140 dp, whatever the bitmap size.
     */
    public void setBitmap(Bitmap bitmap, int viewWidth, int viewHeight){
        mBitmap = bitmap;

        bufferBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
        bufferCanvas.drawBitmap(mBitmap, 0, 0, null);
        bufferPaint = new Paint();
        bufferPaint.setAntiAlias(true);
        // With alpha 0 and DST_IN, every pixel a stroke covers is multiplied by zero source alpha,
        // so it becomes transparent. The 30 px width is in buffer pixels, so it looks thinner or
        // thicker on screen as the box scales.
        bufferPaint.setAlpha(0);
        bufferPaint.setStrokeCap(Paint.Cap.ROUND);
        bufferPaint.setStrokeJoin(Paint.Join.ROUND);
        bufferPaint.setStyle(Paint.Style.STROKE);
        bufferPaint.setStrokeWidth(30);
        bufferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bufferPath = new Path();
        colorPaint = new Paint();


        float bitmapWidth = DeviceUtils.dip2px(140);
        // Keeps the aspect ratio with integer arithmetic, which truncates. For example, a 400x300
        // bitmap and a 420 px width give 300*420/400 = 315.
        float bitmapHeight = mBitmap.getHeight() * DeviceUtils.dip2px(140)/ mBitmap.getWidth();

        // bufferX and bufferY are the image's first top-left corner. Smudge touches are mapped
        // through the current box instead, so they follow later moves and zooms.
        bufferX = spacing + (viewWidth/2f - bitmapWidth/2);
        bufferY = spacing + (viewHeight/2f - bitmapHeight/2);

        // Fills row-major: index 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right. The
        // inner counter steps x and the outer counter steps y, matching the vertex order
        // drawBitmapMesh expects.
        int index = 0;
        for (int height = 0; height < count - 2; height++) {
            float y = (bitmapHeight ) * (height );
            for (int width = 0; width < count - 2; width++) {
                verts[index * 2] = bufferX + (bitmapWidth ) * (width );
                verts[index * 2 + 1] = bufferY + y;
                index += 1;
            }
        }
        // The box starts as the top-left and bottom-right corners, because the mesh is still an
        // unwarped rectangle.
        lpMinX = verts[0];
        lpMinY = verts[1];
        lpMaxX = verts[(count - 1)*2];
        lpMaxY = verts[(count - 1)*2+1];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmapMesh(bufferBitmap, count - 3, count - 3, verts, 0, null, 0, colorPaint);

        if(editType == 1){
            //移动模式下需要绘制框和两个按钮
            canvas.drawRect(lpMinX, lpMinY, lpMaxX, lpMaxY, bjPaint);
            // Each icon's top-left sits spacing up and left of its corner, so the icon straddles
            // the corner. The hit rectangles in isEditType1 use the same offsets.
            canvas.drawBitmap(delete,lpMinX - spacing,lpMinY - spacing, bjPaint);
            canvas.drawBitmap(zoom, lpMaxX - spacing,lpMaxY - spacing, bjPaint);
        }else if(editType == 2){
            //变形模式 需要绘制形状和四个选中点
            drawLine(0,1,canvas);
            drawLine(0,2,canvas);
            drawLine(2,3,canvas);
            drawLine(1,3,canvas);
            for(int i=0;i<count;i++){
                canvas.drawCircle(verts[i*2],verts[i*2+1], circle, paint);
            }
        }
    }

    private void drawLine(int one,int two,Canvas canvas){
        canvas.drawLine(verts[one*2],verts[one*2+1],verts[two*2],verts[two*2+1],paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored. The switch reads getAction unmasked, and ACTION_UP is
        // not handled, so moveType keeps its value until the next ACTION_DOWN.
        super.onTouchEvent(event);

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //变形模式下 先检查是否是选中四个选中点
                oldX = event.getX();
                oldY = event.getY();
                // Move and zoom work with raw screen deltas, so the start point is switched to raw
                // coordinates. A tap on the delete icon removes the view and leaves moveType at
                // -1.
                if(editType == 1 && isEditType1(oldX,oldY)){
                    if (moveType == 2 || moveType == 1) {
                        oldX = event.getRawX();
                        oldY = event.getRawY();
                    }
                }else if(editType == 2 && setSelectIndex(oldX,oldY)){
                   //变形
                    if (moveType == 2) {
                        oldX = event.getRawX();
                        oldY = event.getRawY();
                    }
                }else if(editType == 3 && oldX >= lpMinX && oldX <= lpMaxX && oldY >= lpMinY && oldY <= lpMaxY){
                    //涂抹
                    moveType = 4;
                    // The touch is mapped into buffer pixels through the bounding box, not through
                    // the warped mesh. For example, with the box spanning x 100 to 380 and a 560
                    // px wide buffer, x = 240 maps to 140*560/280 = 280.
                    bufferPath.moveTo((event.getX() - lpMinX) * bufferBitmap.getWidth() / (lpMaxX - lpMinX), (event.getY() - lpMinY) * bufferBitmap.getHeight() / (lpMaxY - lpMinY));
                }else if(oldX >= lpMinX && oldX <= lpMaxX && oldY >= lpMinY && oldY <= lpMaxY){
                    //移动
                    editType = 1;
                    moveType = 2;
                    oldX = event.getRawX();
                    oldY = event.getRawY();
                    if(listener!=null){
                        listener.select(this);
                    }
                    invalidate();
                }else{
                    //清空edit
                    clearEdit();
                    // Returning false on ACTION_DOWN means this view gets no further events from
                    // the gesture.
                    return false;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if(moveType == 2){
                    //移动
                    move(event.getRawX() - oldX, event.getRawY() - oldY);
                    // Resetting the start point after each step means the next ACTION_MOVE applies
                    // only the new increment.
                    oldX = event.getRawX();
                    oldY = event.getRawY();
                    invalidate();
                }else if(moveType == 3){
                    //变形
                    setDistortion(event.getX(), event.getY());
                }else if(moveType == 1){
                    //缩放
                    setZoom(event.getRawX() - oldX, event.getRawY() - oldY);
                    // The start point resets even when setZoom rejects the step, so rejected
                    // movement is dropped instead of saved up.
                    oldX = event.getRawX();
                    oldY = event.getRawY();
                }else if(moveType == 4){
                    //涂抹

                    bufferPath.lineTo((event.getX() - lpMinX) * bufferBitmap.getWidth() / (lpMaxX - lpMinX), (event.getY() - lpMinY) * bufferBitmap.getHeight() / (lpMaxY - lpMinY));
                }
                break;
        }

        // The whole path so far is replayed on every event while moveType is 4. Erasing to zero
        // alpha gives the same result when repeated, so replaying it is harmless.
        if(moveType == 4){
            bufferCanvas.drawPath(bufferPath, bufferPaint);
            invalidate();
        }

        return true;
    }


    /**
     * 缩放
     */
    private void setZoom(float xx, float yy){
        // Uses the larger signed delta, so dragging 10 right and 4 down grows each side by 10,
        // while 10 left and 2 down still grows by 2.
        float mm = xx > yy ? xx : yy;

        // The whole step is refused if the box would end up narrower than minW or wider than maxW
        // on either axis. This includes a warped box, whose bounding size is what gets checked.
        if((lpMaxX - lpMinX + mm + mm) < minW){
            return;
        }

        if((lpMaxX - lpMinX + mm + mm) > maxW){
            return;
        }

        if((lpMaxY - lpMinY + mm + mm) < minW){
            return;
        }

        if((lpMaxY - lpMinY + mm + mm) > maxW){
            return;
        }
        // Pushes each corner outward along its own diagonal, by mm on both axes. The shape grows
        // by 2*mm per axis around a fixed centre.
        verts[0] -= mm;
        verts[1] -= mm;
        verts[2] += mm;
        verts[3] -= mm;
        verts[4] -= mm;
        verts[5] += mm;
        verts[6] += mm;
        verts[7] += mm;
        lpMaxX += mm;
        lpMinX -= mm;
        lpMinY -=mm;
        lpMaxY += mm;
        invalidate();
    }


    /**
     * 如果是移动模式 需要先判断是不是按钮 不是就是判断是不是在框内
     */
    private boolean isEditType1(float x,float y){
        // The delete icon is checked first, then zoom, then the box, so an icon wins where it
        // overlaps the box corner. Removal casts the parent to ViewGroup.
        if(x >= lpMinX - spacing && x <= (lpMinX - spacing) + delete.getWidth() && y >= lpMinY - spacing && y <= (lpMinY - spacing) + delete.getHeight()){
            //删除
            ((ViewGroup)getParent()).removeView(this);
            if(listener!=null){
                listener.delete(this);
            }
            moveType = -1;

            return true;
        }

        if(x >= lpMaxX - spacing && x <= (lpMaxX - spacing) + zoom.getWidth() && y >= lpMaxY - spacing && y <= (lpMaxY - spacing) + zoom.getHeight()){
            //缩放
            moveType = 1;
            return true;
        }

        if(x >= lpMinX && x <= lpMaxX && y >= lpMinY && y <= lpMaxY){
            //移动
            moveType = 2;
            return true;
        }

        moveType = -1;
        return false;
    }

    /**
     * 移动
     */
    private void move(float mx, float my){
        // Shifts all four vertices and the box by the same delta, so warping is kept.
        for(int i=0;i<count;i++){
            verts[i*2] = verts[i*2] + mx;
            verts[i*2+1] = verts[i*2+1] + my;
        }
        lpMaxX += mx;
        lpMinX += mx;
        lpMinY += my;
        lpMaxY += my;
    }

    /**
     * 变形查询是不是点击的四个小点
     */
    private boolean setSelectIndex(float x,float y){
        // The first vertex within selectRadius on both axes wins, in index order. Otherwise a touch
        // inside the box starts a move.
        for(int i=0;i<count;i++){
            if(x >= verts[i*2] - selectRadius && x <= verts[i*2] + selectRadius
                    && y >= verts[i*2+1] - selectRadius && y <= verts[i*2+1] + selectRadius){
                selectIndex = i;
                moveType = 3;
                return true;
            }
        }

        if(x >= lpMinX && x <= lpMaxX && y >= lpMinY && y <= lpMaxY){
            moveType = 2;
            return true;
        }
        return false;
    }

    /**
     * 清空所有编辑
     */
    public void clearEdit(){
        // With -1, onDraw draws only the mesh, and the next touch inside the box selects the view
        // again in move mode.
        editType = -1;
        moveType = -1;
        invalidate();
    }

    public void setEditType(int editType){
        this.editType = editType;
        invalidate();
    }

    public void setColorPaint(int color){
        // Every pixel takes the chosen colour and keeps its own alpha.
        cm.set(new float[]{0, 0, 0, 0, Color.red(color), 0, 0, 0, 0, Color.green(color), 0, 0, 0, 0, Color.blue(color), 0, 0, 0, 1, 0});
        colorPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        invalidate();
    }

    public void setBitmapAlpha(int alpha){
        // Converts a percentage to 0–255 with integer division, for example 50 gives 12750/100 =
        // 127.
        colorPaint.setAlpha(alpha*255/100);
        invalidate();
    }

    public int getEditType() {
        return editType;
    }

    private void setDistortion(float cX, float cY) {
        // oldX/oldY are reused here to hold the vertex's previous position. No touch delta depends
        // on them during a corner drag.
        oldX = verts[selectIndex*2];
        oldY = verts[selectIndex*2+1];
        float minX = lpMinX, maxX = lpMaxX, minY = lpMinY, maxY = lpMaxY;

        verts[selectIndex*2] = cX;
        verts[selectIndex*2+1] = cY;

        // The box is rebuilt from scratch around the new point. else-if is enough, because min
        // never exceeds max while scanning.
        lpMinX = cX;
        lpMaxX = cX;
        lpMinY = cY;
        lpMaxY = cY;

        for(int i=0;i<count;i++){
            if(lpMinX > verts[i*2]){
                lpMinX = verts[i*2];
            }else if(lpMaxX < verts[i*2]){
                lpMaxX = verts[i*2];
            }
            if(lpMinY > verts[i*2+1]){
                lpMinY = verts[i*2+1];
            }else if(lpMaxY < verts[i*2+1]){
                lpMaxY = verts[i*2+1];
            }
        }

        // Each axis is reverted on its own, box included, so a drag can keep its valid direction
        // while the other is rejected.
        if(lpMaxX - lpMinX < minW || lpMaxX - lpMinX > maxW){
            verts[selectIndex * 2] = oldX;
            lpMinX = minX;
            lpMaxX = maxX;
        }
        if(lpMaxY - lpMinY < minW || lpMaxY - lpMinY > maxW){
            verts[selectIndex * 2 + 1] = oldY;
            lpMinY = minY;
            lpMaxY = maxY;
        }
        invalidate();
    }

    public void setUpdateListener(onUpdateListener listener){
        this.listener = listener;
    }

    private onUpdateListener listener;
    /**
     * The code here calls select when a touch re-selects the view and delete after the view
     * removes itself from its parent.
     */
    public interface onUpdateListener{
        public void copy(ImageMorphView2 v, int copyLeft);
        public void delete(ImageMorphView2 v);
        public void select(ImageMorphView2 v);
    }

}
