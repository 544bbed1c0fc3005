@file:JvmName("InitialAvatarGenerator")

package app.challenge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import kotlin.math.abs

/**
 * s must not be empty, since s[0] throws otherwise; the result is a 200x200 circle with one
 * letter.
 */
fun createInitialAvatar(s: String): Bitmap {
  val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
  var firstChar = s[0] // first character of the string
  val canvas = Canvas().apply { setBitmap(bitmap) }
  val bounds = Rect()

  // Use '?' as a placeholder character if it's not an ASCII letter or digit
  if (firstChar !in 'A'..'Z' && firstChar !in 'a'..'z' && firstChar !in '0'..'9')
    firstChar = '?'

  firstChar = firstChar.uppercaseChar()

  val textPaint = TextPaint().apply {
    this.typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
    color = Color.WHITE
    textAlign = Paint.Align.CENTER
    isAntiAlias = true
    style = Paint.Style.FILL
    textSize = 100f
  }

  // we need those bounds to count y offset of the text
  textPaint.getTextBounds(firstChar.toString(), 0, 1, bounds)

  val paint = Paint().apply {
    style = Paint.Style.FILL
  }

  // here I count a semi random color value based on the first three characters of the string
  val r: Int = abs(255 - s[0].toInt() * 9 % 255)
  paint.color =
    if (s.length >= 3) {
      val g: Int = abs(255 - s[1].toInt() * 9 % 255)
      val b: Int = abs(255 - s[2].toInt() * 9 % 255)
      Color.argb(255, r, g, b)
    } else {
      // Strings shorter than three characters get a grey shade from the first character alone.
      Color.argb(255, r, r, r)
    }

  val radius = bitmap.width / 2f
  canvas.drawCircle(radius, radius, radius, paint)
  canvas.drawText(
    firstChar.toString(),
    0,
    1,
    radius,
    radius + (bounds.bottom - bounds.top) / 2,
    textPaint
  )

  return bitmap
}
