/*
 * ImageView that can paint a flat translucent colour over its image and offers RenderScript blurs
 * of bitmaps. showMask and hideMask flip a flag and invalidate, and onDraw paints overlayColor
 * after the image whenever the flag is set. getBlurTransformation hands Glide a centre-crop
 * transformation that feeds its result through blurBitmap at a fifth of the output size.
 */
package com.jalmeria.study.a25175Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

@SuppressLint("AppCompatCustomView")
public class MaskImageView extends ImageView {

    /**
     * The default overlay is white with partial alpha, so the image stays visible beneath it.
     */
    private int overlayColor = Color.parseColor("#81FFFFFF");
    /**
     * Kept for RenderScript creation in blurInPlace and for the Glide transformation built in
     * getBlurTransformation.
     */
    private Context context;
    private boolean maskVisible = false;

    public MaskImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public Bitmap blurBitmap(Context context, Bitmap input, float blurRadius, int width, int height) {
        // Below API 17 the input is returned as is, neither scaled nor blurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Scale the input to the given size and copy it as the output bitmap
            Bitmap inputBitmap = Bitmap.createScaledBitmap(input, width, height, false);
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            //Instantiate a new Renderscript
            RenderScript renderScript = RenderScript.create(context);

            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allocationIn = Allocation.createFromBitmap(renderScript, inputBitmap);
            Allocation allocationOut = Allocation.createFromBitmap(renderScript, outputBitmap);

            //Set the radius of the blur
            blurScript.setRadius(blurRadius);

            //Perform the Renderscript
            blurScript.setInput(allocationIn);
            // The blur reads from the scaled bitmap and writes to the output allocation, which
            // copyTo then writes back into outputBitmap. The RenderScript context is destroyed
            // before returning.
            blurScript.forEach(allocationOut);

            //Copy the final bitmap created by the out Allocation to the outBitmap
            allocationOut.copyTo(outputBitmap);
            renderScript.destroy();

            return outputBitmap;
        }
        return input;
    }

    public void hideMask() {
        maskVisible = false;
        invalidate();
    }

    public com.bumptech.glide.request.RequestOptions getBlurTransformation() {
        return com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(context));
    }

    public class BlurTransformation extends CenterCrop {
        /**
         * ID feeds both the disk cache key and hashCode, so Glide treats every instance as the
         * same transformation.
         */
        private static final String ID = "com.jalmeria.study.a25175Utils.MaskImageView.BlurTransformation";
        private Context context;

        BlurTransformation(Context context) {
            this.context = context;
        }

        // Blurs a downscaled copy of the transformed bitmap
        @Override
        protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Centre-crops first, then blurs at 20% size with radius 25. A 500 by 300 target
            // yields a 100 by 60 blurred bitmap, smaller than the requested size.
            Bitmap blurBitmap = super.transform(pool, toTransform, outWidth, outHeight);
            return blurBitmap(context, blurBitmap, 25f, (int) (outWidth * 0.2), (int) (outHeight * 0.2));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Any two instances compare equal, which matches the constant hashCode.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }

    /**
     * Blurs the given bitmap's pixels in place through a temporary output allocation of the same
     * type, and returns that same bitmap. Below API 17 the bitmap is returned unchanged.
     */
    public Bitmap blurInPlace(int blurRadius, Bitmap inout) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final RenderScript renderScript = RenderScript.create(context);

            final Allocation input = Allocation.createFromBitmap(renderScript, inout);
            final Allocation output = Allocation.createTyped(renderScript, input.getType());

            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            script.setInput(input);
            script.setRadius(blurRadius);
            script.forEach(output);

            output.copyTo(inout);
            renderScript.destroy();
            return inout;
        }
        return inout;
    }

    /**
     * Returns this for chaining; the new colour shows at the next draw, since nothing is
     * invalidated here.
     */
    public MaskImageView setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public void showMask() {
        maskVisible = true;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawColor covers the whole canvas after the image is drawn, so the overlay sits on top
        // of it.
        if (maskVisible)
            canvas.drawColor(overlayColor);
    }
}
