/*
 * Picasso transformation that crops a bitmap to its centred square and draws it as an anti-aliased
 * circle on a new bitmap of that size.
 */
package app.challenge

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {


  override fun transform(source: Bitmap): Bitmap {
    val size = Math.min(source.width, source.height)
    // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle square is taken.
    val x = (source.width - size) / 2
    val y = (source.height - size) / 2
    val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
    // The square can be the source itself, so the source is recycled only when it is a distinct
    // bitmap.
    if (squaredBitmap != source) {
      source.recycle()
    }
    val bitmap = Bitmap.createBitmap(size, size, source.config)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.shader = shader
    paint.isAntiAlias = true
    val r = size / 2f
    canvas.drawCircle(r, r, r, paint)
    squaredBitmap.recycle()
    return bitmap
  }

  /**
   * Picasso uses this key to tell cached outputs of this transformation apart.
   */
  override fun key(): String {
    return "circle"
  }
}
