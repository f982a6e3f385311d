/*
 * Holds a card's text fields, a verified flag and the avatar bitmap as state. Each setCard
 * overload maps its bean onto show, which stores the fields, drops the old avatar, redraws, and
 * starts an asynchronous Glide load that redraws again when the bitmap arrives. drawCard is the
 * single painter: onDraw calls it at the view's size and getCard at a fixed 500x400, so the screen
 * and the exported image share one layout. Every position and text size is a fraction of the width
 * or height, so the layout scales to any size.
 */
package com.talbetix.xiaolingtong.tool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.io.ByteArrayOutputStream;

/**
 * A business card drawn from a card, an employee or the user's own info: name, job, company,
 * phone, address and avatar on the verified or plain background, 5:4. getCard gives the same
 * drawing as a Base64 JPEG, the share thumbnail.
 */
public class CardView extends View {
    /**
     * One paint serves the avatar, its placeholder and all the text; drawCard sets color, typeface
     * and size before each use because settings carry over between draws.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The avatar clip path is reused so that drawing allocates no new Path.
     */
    private final Path clip = new Path();
    private String name, job, company, phone, address;
    private boolean verified;
    private Bitmap head;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCard(UserCardBean.CardBean b) {
        show(b.getName(), b.getJob(), b.getCompany(), b.getPhone(), b.getAddress(), b.getHead(), b.getVerification());
    }

    public void setCard(EmployeeBean b) {
        // Employees carry no verification value, so 0 is passed and the plain background is drawn;
        // tags fill the job line.
        show(b.getName(), b.getTags(), b.getEnterprice_name(), b.getTelephone(), b.getLocation(), b.getHead(), 0);
    }

    public void setCard(UserinfoBean bean) {
        UserinfoBean.UserBean b = bean.getUser();
        show(b.getName(), b.getJob(), b.getCompany(), b.getPhone(), b.getAddress(), b.getHead(), b.getVerification());
    }

    private void show(String name, String job, String company, String phone, String address, String headUrl, int verification) {
        this.name = name;
        this.job = job;
        this.company = company;
        this.phone = phone;
        this.address = address;
        // Only bit 0 of verification counts: 1 or 3 give the verified background, 0 or 2 the plain
        // one.
        verified = (verification & 1) > 0;
        // The previous avatar is dropped at once, so it is neither shown during the new load nor
        // kept when headUrl is empty.
        head = null;
        invalidate();
        if (!TextUtils.isEmpty(headUrl)) {
            // The load goes through Glide.with(getContext()), so the request follows that
            // context's lifecycle.
            Glide.with(getContext()).asBitmap().load(PublicUtils.getGlideImage(headUrl)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    head = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Glide may reuse the cleared bitmap, so the reference is dropped; the next
                    // draw shows the grey placeholder.
                    head = null;
                }
            });
        }
    }

    /** Base64 (DEFAULT flags) of a 500x400 JPEG of the card. */
    public String getCard() {
        // Drawn offscreen at 5:4 whatever the view's current size. The bitmap is recycled after
        // compressing because only the JPEG bytes are kept.
        Bitmap bitmap = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
        drawCard(new Canvas(bitmap), 500, 400);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for a height of 4/5 of the width, so 1000 px wide asks for 800. resolveSize lets an
        // EXACTLY spec override this and an AT_MOST spec cap it.
        setMeasuredDimension(w, resolveSize(w * 4 / 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCard(canvas, getWidth(), getHeight());
    }

    private void drawCard(Canvas canvas, int w, int h) {
        // White goes down first so that a transparent or missing background drawable still leaves
        // a white card.
        canvas.drawColor(Color.WHITE);
        Drawable bg = ContextCompat.getDrawable(getContext(), verified ? R.drawable.card_verification_10 : R.drawable.white_bg_10);
        if (bg != null) {
            bg.setBounds(0, 0, w, h);
            bg.draw(canvas);
        }
        // For the 500x400 image: pad 31.25 and avatar size 100, so the avatar square spans x
        // 368.75–468.75 and y 31.25–131.25 in the top-right corner.
        float pad = w / 16f, size = h / 4f;
        RectF avatar = new RectF(w - pad - size, pad, w - pad, pad + size);
        if (head != null) {
            clip.reset();
            clip.addOval(avatar, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            // A null source rect scales the whole bitmap into the avatar square; the oval clip
            // makes it round, and save/restore keeps the clip to this one draw.
            canvas.drawBitmap(head, null, avatar, paint);
            canvas.restore();
        } else {
            paint.setColor(0xFFE8E8E8);
            canvas.drawOval(avatar, paint);
        }
        // The name and job lines stop before the avatar: width minus left pad, gap, right pad and
        // avatar. At 500 wide that is 500 - 93.75 - 100 = 306.25.
        float textWidth = w - 3 * pad - size;
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(h / 10f);
        // Baselines at a height of 400: name at 71.25, job 50 lower at 121.25.
        float y = pad + h / 10f;
        line(canvas, name, pad, y, textWidth);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(h / 16f);
        line(canvas, job, pad, y += h / 8f, textWidth);
        paint.setColor(0xFF555555);
        paint.setTextSize(h / 18f);
        float wide = w - 2 * pad;
        // The bottom block starts at h - pad - h/5, and each line is h/10 below the last. At
        // 500x400 that gives 288.75, 328.75 and 368.75, at full width below the avatar.
        line(canvas, company, pad, y = h - pad - h / 5f, wide);
        line(canvas, phone, pad, y += h / 10f, wide);
        line(canvas, address, pad, y + h / 10f, wide);
    }

    private void line(Canvas canvas, String text, float x, float y, float width) {
        if (!TextUtils.isEmpty(text)) {
            // Text wider than width is cut with a trailing ellipsis, measured with the paint's
            // current size; null or empty text draws nothing.
            canvas.drawText(TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString(), x, y, paint);
        }
    }
}
