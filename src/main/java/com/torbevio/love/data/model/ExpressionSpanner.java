/*
 * Turns emoticon codes in text into inline images. buildExpression compiles a case-insensitive
 * regex, wraps the text in a SpannableString and calls applyEmoticons. applyEmoticons treats each
 * match as the name of a static DrawableRes field, decodes that resource into a bitmap and sets an
 * ImageSpan over the match. Any exception ends the pass and is logged, and the span is returned
 * with whatever images were already set.
 */
package com.torbevio.love.data.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.torbevio.love.DrawableRes;
import com.torbevio.love.common.util.Logger;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionSpanner
{
  public static void applyEmoticons(Context context, SpannableString span, Pattern pattern, int start) throws IllegalAccessException, NoSuchFieldException
  {
    Matcher matcher = pattern.matcher(span);
    while (matcher.find())
    {
      String key = matcher.group();
      Logger.d("Key", key);
      // A recursive call rescans from the start of the text, so matches before start are skipped
      // to handle only text after the previous image.
      if (matcher.start() < start)
      {
        continue;
      }
      // the matched text names a drawable resource field
      Field field = DrawableRes.class.getDeclaredField(key);
      // The field's value is read through toString and parsed, so it must hold an integer. A value
      // of 0 sets no image, and the loop moves on to the next match.
      int resourceId = Integer.parseInt(field.get(null).toString());
      if (resourceId != 0)
      {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        start = matcher.start();
        // For a match at 4 with length 3, the span covers 4 to 7, and the recursive call starts at
        // 7.
        int startPoint = start + key.length();
        span.setSpan(imageSpan, matcher.start(), startPoint, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (startPoint < span.length())
        {
          applyEmoticons(context, span, pattern, startPoint);
        }
        // The recursion has already handled the rest of the text, so this loop stops after one
        // image. Each image adds one call depth.
        break;
      }
    }
  }

  public static SpannableString buildExpression(Context context, String source, String regex)
  {
    SpannableString span = new SpannableString(source);
    Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    try
    {
      applyEmoticons(context, span, pattern, 0);
    }
    catch (Exception e)
    {
      // Only the message is logged, and the partly spanned text is still returned to the caller.
      Logger.error("dealExpression", e.getMessage());
    }
    return span;
  }
}
