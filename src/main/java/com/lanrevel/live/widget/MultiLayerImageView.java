/*
 * Extends ImageView with an ordered list of Layer objects kept alongside the normal image. Each
 * method that changes the list also calls postInvalidate, which may be called from any thread, to
 * request a redraw. onDraw draws the base image through super and installs an antialiasing and
 * bitmap-filtering draw filter. It then copies the view's colour filter onto each layer's paint
 * between a canvas save and restore. Layer is an abstract holder for bounds, paint, alpha, scale
 * and rotation, with Property objects that map those values to animator property names.
 */
package com.lanrevel.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class MultiLayerImageView extends AppCompatImageView {

    private List<Layer> layerList;
    private Rect canvasBounds;
    /**
     * Turns on antialiasing and bitmap filtering for everything drawn on the canvas in onDraw.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MultiLayerImageView(Context context) {
        super(context);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        layerList = new ArrayList<>();
        canvasBounds = new Rect(0, 0, 0, 0);
    }

    public int getLayerCount() {
        return layerList.size();
    }

    public void addLayer(Layer layer) {
        layerList.add(layer);
        // postInvalidate rather than invalidate, so the list can be changed off the main thread.
        postInvalidate();
    }

    public void addLayer(int index, Layer layer) {
        layerList.add(index, layer);
        postInvalidate();
    }

    public void addLayers(List<? extends Layer> layerList) {
        this.layerList.addAll(layerList);
        postInvalidate();
    }

    public void removeLayer(Layer layer) {
        layerList.remove(layer);
        postInvalidate();
    }

    public void removeLayer(int index) {
        // Unlike getLayerAt, an out-of-range index reaches List.remove and throws
        // IndexOutOfBoundsException.
        layerList.remove(index);
        postInvalidate();
    }

    public void removeAllLayers() {
        // An empty list causes no redraw.
        if (layerList.size() > 0) {
            layerList.clear();
            postInvalidate();
        }
    }

    public Layer getLayerAt(int index) {
        if (index >= 0 && index < getLayerCount()) {
            return layerList.get(index);
        }
        return null;
    }

    public List<Layer> getAllLayers() {
        // Returns the live list; changes made through it bypass postInvalidate, so the caller must
        // request a redraw.
        return layerList;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);
        ColorFilter colorFilter = getColorFilter();
        // Each layer's paint ends up with the view's colour filter, or with none when the view has
        // no colour filter.
        for (Layer layer : layerList) {
            canvas.save();
            if (colorFilter != null) {
                layer.paint.setColorFilter(colorFilter);
            } else {
                layer.paint.setColorFilter(null);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Kept equal to the view's own size, with its origin at 0,0.
        canvasBounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Skips the call when the same bitmap is already shown, so the drawable is not replaced
        // for no change.
        if (bm != null && bm == getBitmap()) {
            return;
        }
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        // Any other drawable type, or no drawable at all, gives null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }


    /**
     * Subclasses must set bounds and paint before any setter is called, because the setters use
     * them directly.
     */
    public static abstract class Layer {
        protected Rect bounds;
        protected Paint paint;
        float alpha;
        float scaleX;
        float scaleY;
        float rotation;

        public final void setAlpha(float alpha) {
            // The field is clamped to 0..1, and the paint receives alpha times 255 cast to int, so
            // 0.5 gives 127.
            float newAlpha = Math.min(Math.max(0, alpha), 1);
            this.alpha = newAlpha;
            paint.setAlpha((int) (alpha * 0xff));
        }

        private void offsetBounds(int dx, int dy) {
            bounds.offset(dx, dy);
        }

        public final int getTranslationX() {
            return bounds.left;
        }

        public final void setTranslationX(int tx) {
            // Moves the bounds so their left edge equals tx while keeping their width: with left
            // 10, tx 30 offsets by 20.
            offsetBounds(tx - bounds.left, 0);
        }

        public final void setTranslationY(int ty) {
            offsetBounds(0, ty - bounds.top);
        }

        /**
         * Lets an animator drive the layer's alpha by name; set goes through setAlpha, so clamping
         * and the paint update apply.
         */
        private static final Property<MultiLayerImageView.Layer, Float> ALPHA = new Property<MultiLayerImageView.Layer, Float>(Float.class, "alpha") {
            @Override
            public Float get(MultiLayerImageView.Layer layer) {
                return layer.alpha;
            }

            @Override
            public void set(MultiLayerImageView.Layer layer, Float alpha) {
                layer.setAlpha(alpha);
            }
        };

        private static final Property<MultiLayerImageView.Layer, Float> TRANSLATION_X = new Property<MultiLayerImageView.Layer, Float>(Float.class, "translationX") {
            @Override
            public Float get(MultiLayerImageView.Layer layer) {
                return (float) layer.getTranslationX();
            }

            @Override
            public void set(MultiLayerImageView.Layer layer, Float translation) {
                // intValue truncates, so 12.7 moves the left edge to 12.
                layer.setTranslationX(translation.intValue());
            }
        };

        // Property<View, Float> TRANSLATION_Y
        private static final Property<MultiLayerImageView.Layer, Float> TRANSLATION_Y =
                new Property<MultiLayerImageView.Layer, Float>(Float.class, "translationY") {
                    @Override
                    public Float get(MultiLayerImageView.Layer layer) {
                        return null;
                    }

                    @Override
                    public void set(MultiLayerImageView.Layer layer, Float translation) {
                        // Truncated the same way, then the top edge is moved to the value.
                        layer.setTranslationY(translation.intValue());
                    }
                };


        // Property<View, Float> SCALE_X
        private static final Property<MultiLayerImageView.Layer, Float> SCALE_X = new Property<MultiLayerImageView.Layer, Float>(Float.class, "scaleX") {
            @Override
            public Float get(MultiLayerImageView.Layer layer) {
                return layer.scaleX;
            }

            @Override
            public void set(MultiLayerImageView.Layer layer, Float scaleX) {
                // Only stores the value; nothing in this class reads it to scale drawing.
                layer.scaleX = scaleX;
            }
        };

        // Property<View, Float> SCALE_Y (Property that affects a view's scale in the y direction)
        private static final Property<MultiLayerImageView.Layer, Float> SCALE_Y =
                new Property<MultiLayerImageView.Layer, Float>(Float.class, "scaleY") {
                    @Override
                    public Float get(MultiLayerImageView.Layer layer) {
                        return layer.scaleY;
                    }

                    @Override
                    public void set(MultiLayerImageView.Layer layer, Float scaleY) {
                        layer.scaleY = scaleY;
                    }
                };

        // Property<View, Float> ROTATION
        private static final Property<MultiLayerImageView.Layer, Float> ROTATION = new Property<MultiLayerImageView.Layer, Float>(Float.class, "rotation") {
            @Override
            public Float get(MultiLayerImageView.Layer layer) {
                return layer.rotation;
            }

            @Override
            public void set(MultiLayerImageView.Layer layer, Float rotation) {
                // Only stores the value; nothing in this class reads it to rotate drawing.
                layer.rotation = rotation;
            }
        };

    }


}
