/*
 * Draws a mention nickname as a filled chip: a light background rectangle with the name centered
 * over it. The intrinsic size is fixed at construction from the measured text plus margins taken
 * from dimension resources. Alpha and color filter apply to the single paint used for both the
 * fill and the text.
 */
package app.mention;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public class MentionDrawable extends Drawable {
	public final Paint paint;
	public final int width;
	public final int height;
	public final CharSequence text;

	public MentionDrawable(CharSequence nickName) {
		text = nickName;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ResourceUtils.getColor(R.color.music_font_strong));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.mention_font_size));

		// Width is the measured text plus the side margin, truncated to int; for example, 80.6px
		// of text and a 20px margin give 100.
		width = (int) (paint.measureText(nickName, 0, nickName.length()) + ResourceUtils.getDimensionPixelSize(R.dimen.mention_font_margin_width));
		// getFontMetricsInt(null) returns the font's line spacing, and the top margin is added to
		// it.
		height = paint.getFontMetricsInt(null) + ResourceUtils.getDimensionPixelSize(R.dimen.mention_font_margin_top);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bound = getBounds();
		// The shared paint switches to the fill color and then back, so the text always draws in
		// the strong font color.
		paint.setColor(ResourceUtils.getColor(R.color.music_ebebeb));
		canvas.drawRect(0, 0, bound.right, bound.bottom, paint);
		paint.setColor(ResourceUtils.getColor(R.color.music_font_strong));
		// CENTER alignment centers the text horizontally; the baseline sits at the vertical
		// center, moved down by the top margin.
		canvas.drawText(text, 0, text.length(), bound.centerX(), bound.centerY() + ResourceUtils.getDimensionPixelSize(R.dimen.mention_font_margin_top), paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
