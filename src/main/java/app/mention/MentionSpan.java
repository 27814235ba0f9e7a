/*
 * Clickable span that styles mention text. By default it is bold dark gray on a transparent
 * background; it is never underlined, and a click does nothing.
 */
package app.mention;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public class MentionSpan extends ClickableSpan {
	public int textStyle ;
	public int textColor;
	public int backgroundColor;
	
	public MentionSpan() {
        textStyle = Typeface.BOLD;
		textColor = ResourceUtils.getColor(R.color.music_font_dark_gray);
		backgroundColor = ResourceUtils.getColor(R.color.transparent);
	}

	public MentionSpan(int textColor, int style) {
		this();

		// A color of 0 keeps the default dark gray, while the given style always replaces bold.
		if (textColor != 0)
			this.textColor = textColor;
		this.backgroundColor = ResourceUtils.getColor(R.color.transparent);
		this.textStyle = style;
	}

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The base class applies the link color and underline first; the lines below override
		// both.
		super.updateDrawState(ds);
		ds.bgColor = backgroundColor;
		ds.setUnderlineText(false);
		ds.setTypeface(Typeface.create(ds.getTypeface(), textStyle));
		ds.setColor(textColor);
	}

}
